/*
 * Passes the string that the details fragment's report returns from getReportDate to
 * UiUtils.openUrl in the host activity, and does nothing when the report or that string is
 * missing.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.text.TextUtils;
import android.view.View;

import com.renbevia.autopartsz.util.UiUtils;

class CopyClickListener implements View.OnClickListener {

    final ReportDetailsFragment fragment;


    CopyClickListener(ReportDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.vinReport != null && !TextUtils.isEmpty(fragment.vinReport.getReportDate())) {
            UiUtils.openUrl(fragment.host.getHostActivity(), fragment.vinReport.getReportDate());
        }
    }
}
