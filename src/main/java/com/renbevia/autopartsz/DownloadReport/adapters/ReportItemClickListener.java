/*
 * Sends a tap on a download-history row to a ResultListener, along with the position and
 * ReportInfo captured when the row was bound.
 */
package com.renbevia.autopartsz.DownloadReport.adapters;

import android.view.View;

import com.renbevia.autopartsz.model.ReportInfo;
import com.renbevia.autopartsz.search.ResultListener;

final class ReportItemClickListener implements View.OnClickListener {
    final ResultListener listener;
    final int position;
    final ReportInfo report;

    ReportItemClickListener(ResultListener resultListener, int i, ReportInfo reportInfo) {
        this.listener = resultListener;
        this.position = i;
        this.report = reportInfo;
    }

    @Override
    public void onClick(View view) {
        ResultListener resultListener = this.listener;
        // A null listener is allowed, and taps are then ignored.
        if (resultListener != null) {
            resultListener.onResult(this.position, this.report);
        }
    }

}
