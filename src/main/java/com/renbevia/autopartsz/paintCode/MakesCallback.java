/*
 * Handles the makes response on the HTTP client's callback thread. A JSON body with a true success
 * flag has its makes array copied into the fragment's shared makes list, and then
 * MakesLoadedRunnable is posted to the UI thread. Network failures, non-2xx statuses, a false flag
 * and parse errors all end in fragment.refresh() instead.
 */
package com.renbevia.autopartsz.paintCode;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class MakesCallback implements Callback {
    final PaintCodeVehicleSelectionFragment fragment;

    MakesCallback(PaintCodeVehicleSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The flag is reset before anything else, so it is cleared whatever the outcome.
        fragment.loading = false;
        AppUtils.logError("PaintCodeVehicleSelectionFragment", e);

        if (fragment.isActive())
            fragment.refresh();
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("PaintCodeVehicleSelectionFragment", response.toString());

        // Nothing is touched once the fragment is no longer active.
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    // A response body can be read only once, so it is kept as a string for both
                    // logging and parsing.
                    String body = response.body().string();
                    AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "" + body);
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing success key makes getBoolean throw, and the catch below handles
                    // it.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray array = jsonObject.getJSONArray("makes");
                        // Clearing first replaces the old list instead of appending to it, so a
                        // second load of 40 makes leaves 40 entries, not 80.
                        fragment.makes.clear();
                        for (int i = 0; i < array.length(); i++) {
                            fragment.makes.add(array.getString(i));
                        }
                        fragment.host.getHostActivity().runOnUiThread(new MakesLoadedRunnable(this));
                    } else {
                        fragment.refresh();
                    }
                } catch (Exception e) {
                    AppUtils.logError("PaintCodeVehicleSelectionFragment", e);
                    fragment.refresh();
                }
            } else {
                fragment.refresh();
            }
        }
    }
}
