/*
 * Opens the results dialog for one dated row of the VIN details list, passing the owning adapter's
 * fragment manager, the row's display date and the row itself.
 */
package com.renbevia.autopartsz.DownloadReport.adapters;

import android.os.Parcelable;
import android.view.View;

import com.renbevia.autopartsz.DownloadReport.fragments.ReportResultsDialog;
import com.renbevia.autopartsz.DownloadReport.model2.DateAdaptable;

class DetailDateClickListener implements View.OnClickListener {
    final VinDetailsAdapter adapter;
    final DateAdaptable detail;

    DetailDateClickListener(VinDetailsAdapter vinDetailsAdapter, DateAdaptable dateAdaptable) {
        this.adapter = vinDetailsAdapter;
        this.detail = dateAdaptable;
    }

    @Override
    public void onClick(View view) {
        // The cast requires every DateAdaptable bound here to also be Parcelable; any other type
        // throws ClassCastException on tap.
        ReportResultsDialog.show(this.adapter.fragmentManager, this.detail.getDateForAdapter(), (Parcelable) this.detail);
    }

}
