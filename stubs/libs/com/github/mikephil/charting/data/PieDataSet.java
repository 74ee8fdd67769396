// Stand-in for MPAndroidChart's PieDataSet (library not served): the slices of a pie and their spacing and value settings.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float sliceSpace;
    private float selectionShift = 18f;
    private boolean automaticallyDisableSliceSpacing;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /**
     * Stored as given, unlike the library, which clamps the space to between 0 and 20 dp and
     * converts it to px.
     */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public void setAutomaticallyDisableSliceSpacing(boolean automaticallyDisableSliceSpacing) {
        this.automaticallyDisableSliceSpacing = automaticallyDisableSliceSpacing;
    }

    public void setYValuePosition(ValuePosition yValuePosition) {
        this.yValuePosition = yValuePosition;
    }
}
