// Stand-in for the floating-ball library's menu item (library not served): an icon and the
// action() run when the item is clicked.
package com.huxq17.floatball.menu;

import android.graphics.drawable.Drawable;

public abstract class MenuItem {
    private final Drawable icon;

    public MenuItem(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }

    /** Runs when the item is clicked. */
    public abstract void action();
}
