/*
 * Opens ReportResultsDialog for a tapped BrandRecord row in the problem-check list, passing the
 * adapter's fragment manager, the record's display date and the record itself.
 */
package com.renbevia.autopartsz.DownloadReport.adapters;

import android.view.View;

import com.renbevia.autopartsz.DownloadReport.fragments.ReportResultsDialog;
import com.renbevia.autopartsz.DownloadReport.model.BrandRecord;

class ReportDateClickListener implements View.OnClickListener {
    final ProblemCheckAdapter adapter;
    final BrandRecord report;

    ReportDateClickListener(ProblemCheckAdapter problemCheckAdapter, BrandRecord brandRecord) {
        this.adapter = problemCheckAdapter;
        this.report = brandRecord;
    }

    @Override
    public void onClick(View view) {
        ReportResultsDialog.show(this.adapter.fragmentManager, this.report.getDateForAdapter(), this.report);
    }

}
