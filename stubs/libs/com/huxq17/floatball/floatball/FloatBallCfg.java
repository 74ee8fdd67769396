// Stand-in for the floating-ball library's ball configuration (library not served): the ball's
// size in px, its icon and where on the screen it sits.
package com.huxq17.floatball.floatball;

import android.graphics.drawable.Drawable;

public class FloatBallCfg {
    /** Where the ball sits on the screen. */
    public enum Gravity {
        RIGHT_CENTER(android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL);

        private final int gravity;

        Gravity(int gravity) {
            this.gravity = gravity;
        }

        /** The android.view.Gravity value for the window. */
        public int getGravity() {
            return gravity;
        }
    }

    private final int size;
    private final Drawable icon;
    private final Gravity gravity;

    public FloatBallCfg(int size, Drawable icon, Gravity gravity) {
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

    public Gravity getGravity() {
        return gravity;
    }
}
