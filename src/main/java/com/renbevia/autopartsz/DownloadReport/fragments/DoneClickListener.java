/*
 * Click listener that closes the ReportResultsDialog it holds by calling dismiss on it whenever
 * its view is tapped.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.view.View;

class DoneClickListener implements View.OnClickListener {

    final ReportResultsDialog dialog;

    DoneClickListener(ReportResultsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
