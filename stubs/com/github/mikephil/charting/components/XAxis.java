// Stand-in for MPAndroidChart XAxis, the real name of c.b.a.a.c.i (the real library is not served here).
package com.github.mikephil.charting.components;

public class XAxis extends c.b.a.a.c.i {

    /** setLabelCount */
    public void a(int count, boolean force) {
        labelCount = count;
    }

    /** setTextColor */
    public void a(int color) {
        textColor = color;
    }

    public void setPosition(XAxisPosition position) {
        a(a_2.valueOf(position.name()));
    }

    /** setDrawGridLines */
    public void b(boolean draw) {
        drawGridLines = draw;
    }

    /** setAxisLineColor */
    public void c(int color) {
        axisLineColor = color;
    }

    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
