/*
 * Handles the years response off the UI thread. A JSON body with a true success flag refills the
 * fragment's shared years list from its years array, and YearsLoadedRunnable then applies it on
 * the UI thread along with the make this request was for. A network failure, non-2xx status, false
 * flag or parse exception calls fragment.refresh() instead.
 */
package com.renbevia.autopartsz.paintCode;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class YearsCallback implements Callback {
    final PaintCodeVehicleSelectionFragment fragment;
    /**
     * The make this request was sent for. YearsLoadedRunnable stores it as yearFetchedForMake.
     */
    final String make;

    YearsCallback(PaintCodeVehicleSelectionFragment fragment, String make) {
        this.fragment = fragment;
        this.make = make;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.loading = false;
        AppUtils.logError("PaintCodeVehicleSelectionFragment", e);

        if (fragment.isActive())
            fragment.refresh();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The flag is reset before any branch, so it is cleared on every outcome.
        fragment.loading = false;
        AppUtils.logDebug("PaintCodeVehicleSelectionFragment", response.toString());

        // Late responses are ignored once the fragment is inactive.
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String body = response.body().string();
                    AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "" + body);
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing success key or years array throws, and the catch below handles it.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray array = jsonObject.getJSONArray("years");
                        // Emptying the list first means the years of a previously chosen make do
                        // not carry over.
                        fragment.years.clear();
                        for (int i = 0; i < array.length(); i++) {
                            fragment.years.add(array.getString(i));
                        }
                        fragment.host.getHostActivity().runOnUiThread(new YearsLoadedRunnable(this));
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
