/*
 * Handles the HTTP response for the repair-shop list. On success it parses the JSON body into
 * shops and hands them to the list fragment on the UI thread; otherwise it asks the fragment to
 * show its default error. Both paths clear the fragment's loading flag first, even if the fragment
 * is no longer active.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.renbevia.autopartsz.map.RepairShopHelper;
import com.renbevia.autopartsz.util.AppUtils;

class ShopListCallback implements Callback {
    final RepairShopListFragment listFragment;

    ShopListCallback(RepairShopListFragment repairShopListFragment) {
        this.listFragment = repairShopListFragment;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listFragment.loading = false;
        AppUtils.logError("RepairShopListFragment", iOException);
        if (this.listFragment.isActive()) {
            this.listFragment.showError(null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.listFragment.loading = false;
        AppUtils.logDebug("RepairShopListFragment", response.toString());
        if (this.listFragment.isActive()) {
            // A non-2xx response, or any exception while reading or parsing the body, ends in
            // showError(null).
            if (response.isSuccessful()) {
                try {
                    String body = response.body().string();
                    AppUtils.logDebug("RepairShopListFragment", "" + body);
                    ArrayList parseBusinesses = RepairShopHelper.parseBusinesses("RepairShopListFragment", new JSONObject(body));
                    // Parsing happens on the callback's thread; only the update is posted to the
                    // UI thread through ShopListUpdater.
                    this.listFragment.host.getHostActivity().runOnUiThread(new ShopListUpdater(this, parseBusinesses));
                    return;
                } catch (Exception e) {
                    AppUtils.logError("RepairShopListFragment", e);
                    this.listFragment.showError(null);
                    return;
                }
            }
            this.listFragment.showError(null);
        }
    }
}
