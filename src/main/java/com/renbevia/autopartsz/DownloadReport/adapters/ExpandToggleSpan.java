/*
 * Makes the report source inside a summary title clickable. A tap flips the summary's complete
 * flag and shows or hides that row's message text, without changing the adapter's row list or
 * notifying it.
 */
package com.renbevia.autopartsz.DownloadReport.adapters;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renbevia.autopartsz.DownloadReport.model.ReportSummary;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.UiUtils;

class ExpandToggleSpan extends ClickableSpan {
    final ProblemCheckAdapter adapter;
    final ReportSummary item;
    final ProblemCheckAdapter.ProblemViewHolder holder;

    ExpandToggleSpan(ProblemCheckAdapter problemCheckAdapter, ReportSummary reportSummary, ProblemCheckAdapter.ProblemViewHolder problemViewHolder) {
        this.adapter = problemCheckAdapter;
        this.item = reportSummary;
        this.holder = problemViewHolder;
    }

    @Override
    public void onClick(View view) {
        this.item.setComplete(!this.item.isComplete());
        // 0 and 8 are View.VISIBLE and View.GONE. The view changed is the holder's detailsText
        // that was captured when the title was built at bind time.
        UiUtils.setVisibilityIfChanged(this.holder.detailsText, this.item.isComplete() ? 0 : 8);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Draws the clickable source in the hint color with no underline, instead of the default
        // link look.
        textPaint.setColor(AppUtils.getColorCompat(R.color.textColorHint));
        textPaint.setUnderlineText(false);
    }

}
