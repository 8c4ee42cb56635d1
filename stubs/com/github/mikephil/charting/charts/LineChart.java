// Stand-in for MPAndroidChart LineChart: each data set drawn as a line (straight or cubic), optionally filled
// down to its fill formatter's line, with circles and value labels (the real library is not served here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

public class LineChart extends Chart implements LineDataProvider {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** In px. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsets[0] = left;
        offsets[1] = top;
        offsets[2] = right;
        offsets[3] = bottom;
        fixedOffsets = true;
    }

    /**
     * Ignored, like the drag, scale and highlight-distance setters below, since this stub handles
     * no touch. In MPAndroidChart they switch touch, dragging and scaling on or off and limit how
     * far a tap may land from a value to highlight it.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setMaxHighlightDistance(float distance) {
    }

    /**
     * Unlike MPAndroidChart, this draws no legend and no left or right axis labels, only lines,
     * fills, circles, value labels and the x labels.
     */
    @Override
    void draw(Canvas canvas, RectF content) {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Object o : data.sets) {
            LineDataSet set = (LineDataSet) o;
            for (Entry e : set.values) {
                minX = Math.min(minX, e.x);
                maxX = Math.max(maxX, e.x);
                minY = Math.min(minY, e.y);
                maxY = Math.max(maxY, e.y);
            }
            if (set.drawFilled && set.fillFormatter != null) {
                minY = Math.min(minY, set.fillFormatter.getFillLinePosition(set, this));
            }
        }
        if (minX > maxX) {
            return;
        }
        float spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
        for (int s = 0; s < data.sets.size(); s++) {
            LineDataSet set = (LineDataSet) data.sets.get(s);
            Path path = new Path();
            float px = 0, py = 0, firstX = 0;
            for (int i = 0; i < set.values.size(); i++) {
                Entry e = set.values.get(i);
                float x = content.left + (e.x - minX) / spanX * content.width();
                float y = content.bottom - (e.y - minY) / spanY * content.height();
                if (i == 0) {
                    path.moveTo(x, y);
                    firstX = x;
                } else if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                    float d = (x - px) * set.cubicIntensity;
                    path.cubicTo(px + d, py, x - d, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                px = x;
                py = y;
            }
            if (set.drawFilled) {
                float fill = set.fillFormatter != null ? set.fillFormatter.getFillLinePosition(set, this) : minY;
                Path area = new Path(path);
                float fy = content.bottom - (fill - minY) / spanY * content.height();
                area.lineTo(px, fy);
                area.lineTo(firstX, fy);
                area.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.fillColor);
                paint.setAlpha(set.fillAlpha);
                canvas.drawPath(area, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.lineWidth * dp);
            paint.setColor(set.color(0));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : set.values) {
                float x = content.left + (e.x - minX) / spanX * content.width();
                float y = content.bottom - (e.y - minY) / spanY * content.height();
                if (set.drawCircles) {
                    paint.setColor(set.circleColor);
                    canvas.drawCircle(x, y, set.circleRadius * dp, paint);
                }
                if (set.drawValues) {
                    text(canvas, label(set, e, s, e.y), x, y - set.circleRadius * dp - paint.descent(), data.textColor, Paint.Align.CENTER);
                }
            }
        }
        int n = Math.max(2, xAxis.labelCount);
        float[] values = new float[n], positions = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = minX + spanX * i / (n - 1);
            positions[i] = content.left + content.width() * i / (n - 1);
        }
        paint.setStrokeWidth(0);
        xLabels(canvas, content, values, positions);
    }
}
