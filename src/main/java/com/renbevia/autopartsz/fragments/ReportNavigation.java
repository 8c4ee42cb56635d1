/*
 * Runs on the UI thread once a report request succeeds. It hides the fragment's loader and
 * replaces the current screen with a DownloadReportPaymentFragment built from the stored tag and
 * vehicle attributes.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.DownloadReport.fragments.DownloadReportPaymentFragment;
import com.renbevia.autopartsz.model.VehicleInfo;

class ReportNavigation implements Runnable {

    final ReportCallback parent;

    final String tag;

    final VehicleInfo attributes;

    ReportNavigation(ReportCallback parent, String tag, VehicleInfo attributes) {
        this.parent = parent;
        this.tag = tag;
        this.attributes = attributes;
    }

    @Override
    public void run() {
        parent.fragment.loader.hide();
        parent.fragment.parentHost.replaceFragment(DownloadReportPaymentFragment
                .newInstance(tag, attributes));
    }
}
