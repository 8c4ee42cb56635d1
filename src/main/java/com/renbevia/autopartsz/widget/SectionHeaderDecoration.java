/*
 * RecyclerView decoration for section headers. getItemOffsets opens a gap of headerHeight above
 * each row the callback marks as a section start. onDrawOver then paints the header background and
 * title into that gap after the rows are drawn. The callback answers both questions, whether a
 * position starts a section and what its title is, so the adapter owns the section data.
 */
package com.renbevia.autopartsz.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;

/**
 * Draws a header of headerHeight pixels above each row where a section starts. When sticky, the
 * first visible row's section title stays pinned at the top until the next header covers it.
 */
public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height in pixels of both the reserved gap and the painted header; the title size is derived
     * from it.
     */
    private final int headerHeight;
    private final boolean sticky;
    private final SectionCallback callback;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionHeaderDecoration(int headerHeight, boolean sticky, SectionCallback callback) {
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.callback = callback;
        backgroundPaint.setColor(AppUtils.getColorCompat(R.color.white));
        textPaint.setColor(AppUtils.getColorCompat(R.color.textColor));
        // The text is 40 percent of the header, so a 50 px header gets 20 px text.
        textPaint.setTextSize(headerHeight * 0.4f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Rows without an adapter position, such as rows being removed during an animation, get no
        // gap.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && callback.isSectionStart(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // Walks only the attached children, top to bottom; later headers are drawn over earlier
        // ones.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (i == 0 && sticky) {
                // The first visible row always shows its section's title. With a 48 px header, a
                // row top of 20 draws at 0, pinned, and a row top of 100 draws at 52. The else-if
                // keeps this from being drawn twice when the first row also starts a section.
                drawHeader(canvas, parent, Math.max(0, child.getTop() - headerHeight), callback.getSectionTitle(position));
            } else if (callback.isSectionStart(position)) {
                // Non-first section starts draw into the gap that getItemOffsets reserved, and so
                // cover the pinned header as they scroll up into it.
                drawHeader(canvas, parent, child.getTop() - headerHeight, callback.getSectionTitle(position));
            }
        }
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, int top, CharSequence title) {
        // Rows without a title (e.g. a leading summary row) get no header.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        canvas.drawRect(0, top, parent.getWidth(), top + headerHeight, backgroundPaint);
        // The text is indented by half a header past the left padding, and the baseline centers
        // it, since ascent is negative. With a 40 px header, ascent -30 and descent 8, the
        // baseline is at top plus 31.
        canvas.drawText(title.toString(), parent.getPaddingLeft() + headerHeight / 2f,
                top + (headerHeight - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
    }

    /**
     * Both methods take adapter positions. A section start whose title is empty still gets its
     * gap, but nothing is painted in it.
     */
    public interface SectionCallback {
        boolean isSectionStart(int position);

        CharSequence getSectionTitle(int position);
    }
}
