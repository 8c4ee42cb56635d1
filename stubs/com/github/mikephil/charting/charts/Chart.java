// Stand-in for MPAndroidChart Chart: a View holding its data and settings and drawing them plainly (the real
// library is not served here). Touch gestures and highlighting are not handled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public abstract class Chart extends View {
    /**
     * Kept only so callers can configure it. This stub never draws the description, while
     * MPAndroidChart draws its text in a corner of the chart when it is enabled.
     */
    final ComponentBase description = new ComponentBase();
    final Legend legend = new Legend();
    final XAxis xAxis = new XAxis();
    final AxisBase axisLeft = new AxisBase(), axisRight = new AxisBase();
    final ViewPortHandler viewPort = new ViewPortHandler();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final DecimalFormat numbers = new DecimalFormat("###,###,##0.#");
    final float dp = getResources().getDisplayMetrics().density;
    /** Offsets of the content area in px; set by a chart they replace the room kept for labels. */
    final float[] offsets = new float[4];
    boolean fixedOffsets, drawGridBackground;
    ChartData<?> data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentBase getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public AxisBase getAxisLeft() {
        return axisLeft;
    }

    public AxisBase getAxisRight() {
        return axisRight;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    /**
     * Ignored because this stub handles no gestures. In MPAndroidChart it lets a pinch scale both
     * axes together.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Ignored, whereas MPAndroidChart highlights the value nearest a tap when this is on.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public ChartData<?> getData() {
        return data;
    }

    public void setData(ChartData<?> data) {
        this.data = data;
        invalidate();
    }

    /**
     * Here this only schedules a redraw. MPAndroidChart instead recomputes the data bounds and
     * offsets and leaves the redraw to a separate invalidate call.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize((data == null ? 12f : data.textSize) * dp);
        if (data == null) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float room = fixedOffsets ? 0 : paint.getTextSize() * 2;
        viewPort.content.set(offsets[0] + room, offsets[1] + room,
                getWidth() - offsets[2] - room, getHeight() - offsets[3] - room);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(viewPort.content, paint);
        }
        draw(canvas, viewPort.content);
    }

    abstract void draw(Canvas canvas, RectF content);

    /** A value's label, from the set's formatter when it has one. */
    String label(DataSet<?> set, Entry entry, int setIndex, float value) {
        return set.formatter != null ? set.formatter.getFormattedValue(value, entry, setIndex, viewPort) : numbers.format(value);
    }

    /** An axis label, from the axis formatter when it has one. */
    String label(AxisBase axis, float value) {
        return axis.formatter != null ? axis.formatter.getFormattedValue(value, axis) : numbers.format(value);
    }

    void text(Canvas canvas, String text, float x, float y, int color, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
    }

    /** X axis labels at the given values and positions, below or above the content. */
    void xLabels(Canvas canvas, RectF content, float[] values, float[] positions) {
        if (!xAxis.enabled) {
            return;
        }
        boolean top = xAxis.position == XAxis.XAxisPosition.TOP;
        float y = top ? content.top - paint.descent() : content.bottom + paint.getTextSize();
        for (int i = 0; i < values.length; i++) {
            text(canvas, label(xAxis, values[i]), positions[i], y, xAxis.textColor, Paint.Align.CENTER);
            if (xAxis.drawGridLines) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(positions[i], content.top, positions[i], content.bottom, paint);
            }
        }
        paint.setColor(xAxis.axisLineColor);
        canvas.drawLine(content.left, top ? content.top : content.bottom, content.right, top ? content.top : content.bottom, paint);
    }
}
