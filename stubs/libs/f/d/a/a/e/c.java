// Stand-in for the floating-ball library's menu item (library not served): an icon and the action
// a() run when the item is clicked.
package f.d.a.a.e;

import android.graphics.drawable.Drawable;

public abstract class c {
    private final Drawable icon;

    public c(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }

    /** Runs when the item is clicked. */
    public abstract void a();
}
