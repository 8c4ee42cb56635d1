// Stand-in for MPAndroidChart BarChart: stacked bars with axis labels and a legend of the stack labels (the
// real library is not served here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart {
    private int maxVisibleValues = 100;
    private boolean valueAboveBar = true, fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValues = count;
    }

    /**
     * Ignored: no shadow is drawn. MPAndroidChart paints a shadow behind each bar when this is on.
     */
    public void setDrawBarShadow(boolean draw) {
    }

    public void setDrawValueAboveBar(boolean above) {
        valueAboveBar = above;
    }

    /**
     * Ignored because this stub highlights nothing. In MPAndroidChart this chooses whether a tap
     * on a stacked bar highlights the whole stack.
     */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    /**
     * Ignored, whereas MPAndroidChart moves the highlight along as the finger drags across the
     * chart.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setFitBars(boolean fit) {
        fitBars = fit;
    }

    @Override
    void draw(Canvas canvas, RectF content) {
        content.bottom -= legend(canvas, content, false);
        float max = 0, maxX = 0, min = Float.isNaN(axisLeft.minimum) ? 0 : axisLeft.minimum;
        int count = 0;
        for (Object o : data.sets) {
            for (BarEntry e : ((BarDataSet) o).values) {
                max = Math.max(max, e.y);
                maxX = Math.max(maxX, e.x);
                count++;
            }
        }
        float range = max > min ? max - min : 1, slot = content.width() / (maxX + 1);
        float width = slot * (fitBars ? 0.85f : 0.7f);
        float[] xs = new float[(int) maxX + 1], positions = new float[xs.length];
        for (int s = 0; s < data.sets.size(); s++) {
            BarDataSet set = (BarDataSet) data.sets.get(s);
            for (BarEntry e : set.values) {
                float left = content.left + e.x * slot + (slot - width) / 2, base = 0;
                xs[(int) e.x] = e.x;
                positions[(int) e.x] = left + width / 2;
                for (int v = 0; v < e.values.length; v++) {
                    float bottom = content.bottom - (base - min) / range * content.height();
                    float top = content.bottom - (base + e.values[v] - min) / range * content.height();
                    paint.setColor(set.color(v));
                    canvas.drawRect(left, top, left + width, bottom, paint);
                    if (set.drawValues && count < maxVisibleValues) {
                        text(canvas, label(set, e, s, e.values[v]), left + width / 2,
                                valueAboveBar ? top - paint.descent() : (top + bottom) / 2, data.textColor, Paint.Align.CENTER);
                    }
                    base += e.values[v];
                }
            }
        }
        for (int side = 0; side < 2; side++) {
            AxisBase axis = side == 0 ? axisLeft : axisRight;
            for (int t = 0; axis.enabled && t < axis.labelCount; t++) {
                float value = min + range * t / (axis.labelCount - 1);
                text(canvas, label(axis, value), side == 0 ? content.left - 4 : content.right + 4,
                        content.bottom - (value - min) / range * content.height(), axis.textColor,
                        side == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
            }
        }
        xLabels(canvas, content, xs, positions);
        legend(canvas, content, true);
    }

    /** The stack labels with their colours, wrapped in rows under the content; returns the height used. */
    private float legend(Canvas canvas, RectF content, boolean draw) {
        if (!legend.enabled || data.sets.isEmpty()) {
            return 0;
        }
        BarDataSet set = (BarDataSet) data.sets.get(0);
        float size = legend.formSize * dp, line = paint.getTextSize() * 1.5f;
        float x = content.left, y = content.bottom + paint.getTextSize() * 2 + line, height = line;
        for (int i = 0; i < set.stackLabels.length; i++) {
            float w = size + legend.formToTextSpace * dp + paint.measureText(set.stackLabels[i]);
            if (x + w > content.right && x > content.left) {
                x = content.left;
                y += line;
                height += line;
            }
            if (draw) {
                paint.setColor(set.color(i));
                canvas.drawRect(x, y - size, x + size, y, paint);
                text(canvas, set.stackLabels[i], x + size + legend.formToTextSpace * dp, y, legend.textColor, Paint.Align.LEFT);
            }
            x += w + legend.xEntrySpace * dp;
        }
        return height;
    }
}
