// Stand-in for MPAndroidChart PieDataSet (the real library is not served here).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public float sliceSpace, linePart1Offset = 75f, linePart1Length = 0.3f, linePart2Length = 0.4f;
    public ValuePosition valuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** In dp. */
    public void setSliceSpace(float space) {
        // Stored as given here; the library clamps it to 0 to 20 dp.
        sliceSpace = space;
    }

    /** Selection is not drawn by the stand-in. */
    public void setSelectionShift(float shift) {
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
        linePart1Offset = percent;
    }

    public void setValueLinePart1Length(float length) {
        linePart1Length = length;
    }

    public void setValueLinePart2Length(float length) {
        linePart2Length = length;
    }

    public void setYValuePosition(ValuePosition position) {
        valuePosition = position;
    }

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }
}
