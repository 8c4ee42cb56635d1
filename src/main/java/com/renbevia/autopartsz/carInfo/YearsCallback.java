/*
 * Handles the OkHttp response listing years for the make captured in make, for
 * CarInfoSelectionFragment. The loading flag is cleared on every outcome. While the fragment is
 * active, a good body with "success" true replaces the fragment's years list and posts
 * YearsUpdateRunnable to the UI thread. A non-2xx status, a false flag or a parse error shows the
 * generic error, as does a network failure while the fragment is active.
 */
package com.renbevia.autopartsz.carInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class YearsCallback implements Callback {
    final CarInfoSelectionFragment fragment;
    /**
     * The make this request was made for; YearsUpdateRunnable records it only after a successful
     * load.
     */
    final String make;

    YearsCallback(CarInfoSelectionFragment fragment, String make) {
        this.fragment = fragment;
        this.make = make;
    }

    @Override
    public void onFailure(Call call, IOException ex) {
        fragment.loading = false;
        AppUtils.logError("CarInfoSelectionFragment", ex);
        if (fragment.isActive()) {
            fragment.showGenericError();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("CarInfoSelectionFragment", response.toString());
        // Responses for a fragment that is no longer active are ignored, with no error shown.
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String responseStr = response.body().string();
                    AppUtils.logDebug("CarInfoSelectionFragment", "" + responseStr);
                    JSONObject json = new JSONObject(responseStr);
                    if (json.getBoolean("success")) {
                        JSONArray years = json.getJSONArray("years");
                        // Cleared before refilling, so the list holds only this response's years;
                        // e.g. ["2014","2015"] leaves exactly those two strings.
                        fragment.years.clear();
                        for (int i = 0; i < years.length(); i++) {
                            fragment.years.add(years.getString(i));
                        }

                        fragment.host.getHostActivity().runOnUiThread(new YearsUpdateRunnable(YearsCallback.this));
                    } else {
                        fragment.showGenericError();
                    }
                } catch (Exception ex) {
                    // A malformed body or a missing "success" or "years" key is logged and shown as an error.
                    AppUtils.logError("CarInfoSelectionFragment", ex);
                    fragment.showGenericError();
                }
            } else {
                fragment.showGenericError();
            }
        }
    }
}
