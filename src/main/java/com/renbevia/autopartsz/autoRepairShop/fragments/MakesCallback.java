/*
 * Handles the network reply for the make list. On an HTTP success with success true in the JSON,
 * fragment.makes is replaced with the makes array and MakesUiUpdater is posted to the UI thread.
 * An HTTP failure or a success of false calls showDefaultError() while the fragment is active.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class MakesCallback implements Callback {

    final FindRepairShopFragment fragment;

    MakesCallback(FindRepairShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The loading flag is cleared first, even when the fragment is no longer active, so a
        // failed request does not leave it set.
        fragment.loading = false;
        AppUtils.logError("FindRepairShopFragment", e);
        if(fragment.isActive()) {
            fragment.showDefaultError();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("FindRepairShopFragment", response.toString());
        if(fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    // Bad JSON or a missing success or makes key throws, and the catch only logs
                    // it. No error is shown to the user in that case.
                    String data = response.body().string();
                    AppUtils.logDebug("FindRepairShopFragment", "" + data);
                    JSONObject root = new JSONObject(data);
                    if(root.getBoolean("success")) {
                        JSONArray makes = root.getJSONArray("makes");
                        // The list is cleared and refilled on this callback's thread before the UI
                        // task is posted, so the updater reads the full new list.
                        fragment.makes.clear();
                        for (int i=0; i<makes.length(); i++) {
                            fragment.makes.add(makes.getString(i));
                        }
                        fragment.host.getHostActivity().runOnUiThread(new MakesUiUpdater(this));
                    } else {
                        fragment.showDefaultError();
                    }
                } catch (Exception e) {
                    AppUtils.logError("FindRepairShopFragment", e);
                }
            } else {
                fragment.showDefaultError();
            }
        }
    }
}
