/*
 * Handles the reply to a tire option request for TireByVehicleFragment; key identifies what the
 * options were requested for. Both callbacks clear loading first, and they act only while the
 * fragment is active. A successful reply with "success" true replaces the fragment's options with
 * the "options" strings and posts OptionsApplyRunnable to the UI thread, which records key. A
 * failure, HTTP error, false flag or parse error calls resetResults instead.
 */
package com.renbevia.autopartsz.fragments;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class TireOptionsCallback implements Callback {

    final TireByVehicleFragment fragment;
    /**
     * OptionsApplyRunnable copies this into optionFetchedForMakeYearModel when these options are
     * shown.
     */
    final String key;

    TireOptionsCallback(TireByVehicleFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.loading = false;
        AppUtils.logError("TireByVehicleFragment", e);
        if (fragment.isActive()) {
            fragment.resetResults();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        final String responseData;
        AppUtils.logDebug("TireByVehicleFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                JSONObject json;
                try {
                    responseData = response.body().string();
                    AppUtils.logDebug("TireByVehicleFragment", "" + responseData);
                    json = new JSONObject(responseData);
                    boolean success = json.getBoolean("success");
                    if (success) {
                        final JSONArray array = json.getJSONArray("options");
                        // Clearing first replaces the previous options instead of appending to
                        // them.
                        fragment.options.clear();
                        for (int i = 0; i < array.length(); i++) {
                            String value = array.getString(i);
                            fragment.options.add(value);
                        }
                        fragment.host.getHostActivity().runOnUiThread(new OptionsApplyRunnable(this));
                    } else {
                        fragment.resetResults();
                    }
                } catch (Exception ex) {
                    AppUtils.logError("TireByVehicleFragment", ex);
                    fragment.resetResults();
                }
            } else {
                fragment.resetResults();
            }
        }
    }
}
