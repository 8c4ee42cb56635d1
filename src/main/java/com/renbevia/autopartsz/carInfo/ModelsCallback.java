/*
 * Handles the OkHttp response listing models for the make and year captured in makeYear, for
 * CarInfoSelectionFragment. The loading flag is cleared on every outcome. While the fragment is
 * active, a good body with "success" true replaces the fragment's models list and posts
 * ModelsUpdateRunnable to the UI thread. A non-2xx status, a false flag or a parse error shows the
 * generic error; a network failure does so only while the fragment is active.
 */
package com.renbevia.autopartsz.carInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class ModelsCallback implements Callback {
    final CarInfoSelectionFragment fragment;
    /**
     * The make-year key this request was made for; ModelsUpdateRunnable records it only after a
     * successful load.
     */
    final String makeYear;

    ModelsCallback(CarInfoSelectionFragment fragment, String makeYear) {
        this.fragment = fragment;
        this.makeYear = makeYear;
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
                        JSONArray models = json.getJSONArray("models");
                        // Cleared before refilling so that earlier models do not linger; e.g.
                        // ["Civic","Accord"] leaves exactly those two entries, filled on OkHttp's
                        // thread before the UI runnable reads them.
                        fragment.models.clear();
                        for (int i = 0; i < models.length(); i++) {
                            fragment.models.add(models.getString(i));
                        }

                        fragment.host.getHostActivity().runOnUiThread(new ModelsUpdateRunnable(ModelsCallback.this));
                    } else {
                        fragment.showGenericError();
                    }
                } catch (Exception ex) {
                    // A malformed body or a missing "success" or "models" key is logged and shown as an error.
                    AppUtils.logError("CarInfoSelectionFragment", ex);
                    fragment.showGenericError();
                }
            } else {
                fragment.showGenericError();
            }
        }
    }
}
