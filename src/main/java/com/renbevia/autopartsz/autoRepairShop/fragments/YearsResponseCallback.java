/*
 * OkHttp callback for the years request of FindRepairShopFragment. It resets the loading flag.
 * While the fragment is active, a successful body with success true refills fragment.years, and
 * YearsUpdateTask then applies them on the UI thread. Transport failure, a non-2xx status or
 * success false show the default error. The year string given to the constructor travels with the
 * callback so the update task can record it.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class YearsResponseCallback implements Callback {
    final FindRepairShopFragment fragment;
    final String year;

    YearsResponseCallback(FindRepairShopFragment fragment, String year) {
        this.fragment = fragment;
        this.year = year;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The flag is cleared before the isActive check, so it resets even when the fragment is no
        // longer active.
        fragment.loading = false;
        AppUtils.logError("FindRepairShopFragment", e);

        if (fragment.isActive()) {
            fragment.showDefaultError();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Reset before the isActive check so the flag clears even when the result is dropped.
        fragment.loading = false;

        AppUtils.logDebug("FindRepairShopFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String body = response.body().string();
                    AppUtils.logDebug("FindRepairShopFragment", "" + body);

                    JSONObject json = new JSONObject(body);
                    if (json.getBoolean("success")) {
                        JSONArray jsonYears = json.getJSONArray("years");

                        // fragment.years is refilled here on the network thread before
                        // YearsUpdateTask reads it on the UI thread; clearing first replaces the
                        // previous list.
                        fragment.years.clear();

                        String yearStr;
                        for (int i = 0; i < jsonYears.length(); i++) {
                            yearStr = jsonYears.getString(i);
                            fragment.years.add(yearStr);
                        }

                        // This callback is passed along so YearsUpdateTask can read both the
                        // fragment and the requested year.
                        fragment.host.getHostActivity().runOnUiThread(new YearsUpdateTask(this));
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
