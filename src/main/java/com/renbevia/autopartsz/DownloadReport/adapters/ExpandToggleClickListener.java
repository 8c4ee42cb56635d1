/*
 * Expands or collapses a problem-check summary row on tap through
 * ProblemCheckAdapter.toggleExpanded. It does this only when the summary has records, so taps on
 * summaries with no records do nothing.
 */
package com.renbevia.autopartsz.DownloadReport.adapters;

import android.view.View;

import com.renbevia.autopartsz.DownloadReport.model.ReportSummary;
import com.renbevia.autopartsz.util.ListUtils;

class ExpandToggleClickListener implements View.OnClickListener {
    final ProblemCheckAdapter adapter;
    final ReportSummary item;

    ExpandToggleClickListener(ProblemCheckAdapter problemCheckAdapter, ReportSummary reportSummary) {
        this.adapter = problemCheckAdapter;
        this.item = reportSummary;
    }

    @Override
    public void onClick(View view) {
        if (ListUtils.isNotEmpty(this.item.getRecords())) {
            this.adapter.toggleExpanded(this.item);
        }
    }

}
