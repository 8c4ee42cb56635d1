/*
 * Handles the OkHttp response listing car makes for CarInfoSelectionFragment. The loading flag is
 * cleared on every outcome. While the fragment is active, a good body with "success" true replaces
 * the fragment's makes list and posts MakesUpdateRunnable to the UI thread; any other outcome
 * shows the generic error. A network failure while the fragment is inactive is only logged.
 */
package com.renbevia.autopartsz.carInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class MakesCallback implements Callback {
    final CarInfoSelectionFragment fragment;

    MakesCallback(CarInfoSelectionFragment fragment) {
        this.fragment = fragment;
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
                        JSONArray makes = json.getJSONArray("makes");
                        // Cleared before refilling, so a response replaces the list rather than
                        // adding to it; e.g. ["Audi","BMW"] leaves exactly those two entries. The
                        // list is filled here on OkHttp's thread, before the posted runnable reads
                        // it.
                        fragment.makes.clear();
                        for (int i = 0; i < makes.length(); i++) {
                            fragment.makes.add(makes.getString(i));
                        }

                        // Adapter and view updates are posted because they must happen on the main
                        // thread.
                        fragment.host.getHostActivity().runOnUiThread(new MakesUpdateRunnable(MakesCallback.this));
                    } else {
                        fragment.showGenericError();
                    }
                } catch (Exception ex) {
                    // A malformed body or a missing "success" or "makes" key is logged and shown as an error.
                    AppUtils.logError("CarInfoSelectionFragment", ex);
                    fragment.showGenericError();
                }
            } else {
                fragment.showGenericError();
            }
        }
    }
}
