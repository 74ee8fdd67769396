// Stand-in for the floating-ball library's menu configuration (library not served): the menu's
// size in px.
package com.huxq17.floatball.menu;

public class FloatMenuCfg {
    private final int width;
    private final int height;

    public FloatMenuCfg(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
