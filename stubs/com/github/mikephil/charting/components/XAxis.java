// Stand-in for MPAndroidChart XAxis (the real library is not served here).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public XAxisPosition position = XAxisPosition.TOP;

    /**
     * Unlike the library, which stores it, force is ignored here.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
