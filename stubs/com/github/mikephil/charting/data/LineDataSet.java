// Stand-in for MPAndroidChart LineDataSet (the real library is not served here). Highlighting is not drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public Mode mode = Mode.LINEAR;
    public c.b.a.a.e.e_2 fillFormatter;
    public float cubicIntensity = 0.2f, lineWidth = 1f, circleRadius = 4f;
    public boolean drawFilled, drawCircles = true;
    public int circleColor = Color.rgb(140, 234, 255), fillColor = Color.rgb(140, 234, 255), fillAlpha = 85;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** setDrawValues */
    public void a(boolean draw) {
        drawValues = draw;
    }

    /** setFillFormatter */
    public void a(c.b.a.a.e.e_2 formatter) {
        fillFormatter = formatter;
    }

    /** setCubicIntensity */
    public void e(float intensity) {
        cubicIntensity = intensity;
    }

    /** setDrawFilled */
    public void e(boolean filled) {
        drawFilled = filled;
    }

    /** setDrawCircles */
    public void f(boolean circles) {
        drawCircles = circles;
    }

    /** setLineWidth (dp) */
    public void c(float width) {
        lineWidth = width;
    }

    /** setCircleRadius (dp) */
    public void d(float radius) {
        circleRadius = radius;
    }

    /** setCircleColor */
    public void j(int color) {
        circleColor = color;
    }

    /** setHighLightColor */
    public void g(int color) {
    }

    /** setColor */
    public void f(int color) {
        colors = new int[]{color};
    }

    /** setFillColor */
    public void i(int color) {
        fillColor = color;
    }

    /** setFillAlpha */
    public void h(int alpha) {
        fillAlpha = alpha;
    }

    /** setDrawHorizontalHighlightIndicator */
    public void c(boolean draw) {
    }

    /** setDrawVerticalHighlightIndicator */
    public void d(boolean draw) {
    }

    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }
}
