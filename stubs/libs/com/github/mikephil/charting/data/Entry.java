// Stand-in for MPAndroidChart's Entry (library not served): one point (x, y) plus an optional payload object.
package com.github.mikephil.charting.data;

public class Entry {
    /**
     * Unlike the library's Entry, x and y have no setters here.
     */
    private final float x;
    private final float y;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
