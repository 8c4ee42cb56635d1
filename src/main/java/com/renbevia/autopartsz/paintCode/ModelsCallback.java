/*
 * Handles the models response off the UI thread. A JSON body with a true success flag fills the
 * fragment's shared models list from its models array, and ModelsLoadedRunnable then applies it on
 * the UI thread, carrying the makeYear this request was made for. Any failure, error status, false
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

class ModelsCallback implements Callback {
    final PaintCodeVehicleSelectionFragment fragment;
    /**
     * Names the make and year selection this request belongs to. It is passed on unchanged to
     * ModelsLoadedRunnable.
     */
    final String makeYear;

    ModelsCallback(PaintCodeVehicleSelectionFragment fragment, String makeYear) {
        this.fragment = fragment;
        this.makeYear = makeYear;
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

        // Responses that arrive after the fragment stops being active are dropped.
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String body = response.body().string();
                    AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "" + body);
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing success key or models array throws, and the catch below handles
                    // it.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray array = jsonObject.getJSONArray("models");
                        // Emptying the list first means the models of an earlier make or year
                        // never mix with the new ones.
                        fragment.models.clear();
                        for (int i = 0; i < array.length(); i++) {
                            fragment.models.add(array.getString(i));
                        }
                        fragment.host.getHostActivity().runOnUiThread(new ModelsLoadedRunnable(this));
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
