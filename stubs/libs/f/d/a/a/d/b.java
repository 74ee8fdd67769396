// Stand-in for the floating-ball library's ball configuration (library not served): the ball's
// size in px, its icon and where on the screen it sits.
package f.d.a.a.d;

import android.graphics.drawable.Drawable;
import android.view.Gravity;

public class b {
    /** Where the ball sits on the screen. */
    public enum a {
        LEFT_TOP(Gravity.START | Gravity.TOP),
        LEFT_CENTER(Gravity.START | Gravity.CENTER_VERTICAL),
        LEFT_BOTTOM(Gravity.START | Gravity.BOTTOM),
        RIGHT_TOP(Gravity.END | Gravity.TOP),
        RIGHT_CENTER(Gravity.END | Gravity.CENTER_VERTICAL),
        RIGHT_BOTTOM(Gravity.END | Gravity.BOTTOM);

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
