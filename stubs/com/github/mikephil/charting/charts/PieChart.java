// Stand-in for MPAndroidChart PieChart: slices drawn as arcs with their value labels (the real library is not
// served here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart {
    private boolean usePercentValues, drawHole = true;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean percent) {
        usePercentValues = percent;
    }

    /** In dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsets[0] = left * dp;
        offsets[1] = top * dp;
        offsets[2] = right * dp;
        offsets[3] = bottom * dp;
    }

    /**
     * Ignored, like the centre-text and rotation setters, because nothing here spins or writes
     * text in the hole. In MPAndroidChart these set fling friction, centre text drawing and
     * rotation by touch.
     */
    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    public void setDrawHoleEnabled(boolean draw) {
        drawHole = draw;
    }

    public void setDrawCenterText(boolean draw) {
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    /** Nothing is highlighted by the stand-in. */
    public void highlightValues(Object[] highlights) {
    }

    /**
     * No legend is drawn here, while MPAndroidChart draws one for the slices by default.
     */
    @Override
    void draw(Canvas canvas, RectF content) {
        PieDataSet set = (PieDataSet) data.sets.get(0);
        float total = 0;
        for (PieEntry e : set.values) {
            total += e.y;
        }
        boolean outside = set.valuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(content.width(), content.height()) / 2 * (outside ? 0.7f : 1f);
        float cx = content.centerX(), cy = content.centerY(), angle = rotationAngle;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        for (int i = 0; total > 0 && i < set.values.size(); i++) {
            PieEntry e = set.values.get(i);
            float sweep = e.y / total * 360f, mid = (float) Math.toRadians(angle + sweep / 2);
            paint.setColor(set.color(i));
            canvas.drawArc(oval, angle, Math.max(0, sweep - set.sliceSpace), true, paint);
            if (set.drawValues) {
                String text = label(set, e, 0, usePercentValues ? e.y / total * 100f : e.y);
                float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
                if (outside) {
                    float r1 = radius * set.linePart1Offset / 100f, r2 = radius * (1 + set.linePart1Length);
                    float x2 = cx + r2 * cos, end = x2 + Math.signum(cos) * radius * set.linePart2Length;
                    paint.setColor(set.color(i));
                    canvas.drawLine(cx + r1 * cos, cy + r1 * sin, x2, cy + r2 * sin, paint);
                    canvas.drawLine(x2, cy + r2 * sin, end, cy + r2 * sin, paint);
                    text(canvas, text, end, cy + r2 * sin, data.textColor, cos < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                } else {
                    text(canvas, text, cx + radius * 0.7f * cos, cy + radius * 0.7f * sin, data.textColor, Paint.Align.CENTER);
                }
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius / 2, paint);
        }
    }
}
