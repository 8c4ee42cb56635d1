/*
 * Opens or closes a group title row of the VIN details list by passing its KeyValuePair to
 * VinDetailsAdapter.toggleGroup.
 */
package com.renbevia.autopartsz.DownloadReport.adapters;

import android.view.View;

import com.renbevia.autopartsz.model.KeyValuePair;

class VinDetailGroupClickListener implements View.OnClickListener {
    final VinDetailsAdapter adapter;
    final KeyValuePair group;

    VinDetailGroupClickListener(VinDetailsAdapter vinDetailsAdapter, KeyValuePair keyValuePair) {
        this.adapter = vinDetailsAdapter;
        this.group = keyValuePair;
    }

    @Override
    public void onClick(View view) {
        this.adapter.toggleGroup(this.group);
    }

}
