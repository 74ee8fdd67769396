// Stand-in for MPAndroidChart's Highlight (library not served): which value is selected (x, y and data set index).
package com.github.mikephil.charting.highlight;

public class Highlight {
    /**
     * Unlike the library, x and y have no getters here.
     */
    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
