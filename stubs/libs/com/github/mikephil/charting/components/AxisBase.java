// Stand-in for MPAndroidChart's AxisBase (library not served): keeps the axis settings shared by XAxis and YAxis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    /**
     * This stub stores grid lines, label count and grid dash but never reads them, while
     * MPAndroidChart draws grid lines and spaces labels by them.
     */
    private boolean drawGridLines = true;
    private boolean customAxisMinimum;
    private float axisMinimum;
    private float granularity;
    private ValueFormatter valueFormatter;
    private int labelCount = 6;
    private float[] gridDash;

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.customAxisMinimum = true;
        this.axisMinimum = axisMinimum;
    }

    /** Whether setAxisMinimum was called; otherwise the chart takes the minimum from the data. */
    public boolean isAxisMinCustom() {
        return customAxisMinimum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.gridDash = new float[]{lineLength, spaceLength, phase};
    }
}
