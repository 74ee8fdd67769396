// Stand-in for the floating-ball library's ball configuration (library not served): the ball's
// size in px, its icon and where on the screen it sits.
package f.d.a.a.d;

import android.graphics.drawable.Drawable;
import android.view.Gravity;

public class b {
    /** Where the ball sits on the screen. */
    public enum a {
        RIGHT_CENTER(Gravity.END | Gravity.CENTER_VERTICAL);

        private final int gravity;

        a(int gravity) {
            this.gravity = gravity;
        }

        /** The android.view.Gravity value for the window. */
        public int getGravity() {
            return gravity;
        }
    }

    private final int size;
    private final Drawable icon;
    private final a gravity;

    public b(int size, Drawable icon, a gravity) {
        this.size = size;
        this.icon = icon;
        this.gravity = gravity;
    }

    /** Width and height of the ball in px. */
    public int getSize() {
        return size;
    }

    public Drawable getIcon() {
        return icon;
    }

    public a getGravity() {
        return gravity;
    }
}
