/*
 * Handles the OkHttp response listing trims for the make, year and model captured in
 * makeYearModel, for CarInfoSelectionFragment. Each object in "trims" supplies a "trim" name and a
 * "vehicle_id", which go into two parallel lists on the fragment, so index i of one belongs with
 * index i of the other. On success TrimsUpdateRunnable is posted to the UI thread. A non-2xx
 * status, a false "success" flag or a parse error shows the generic error, as does a network
 * failure while the fragment is active.
 */
package com.renbevia.autopartsz.carInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class TrimsCallback implements Callback {
    final CarInfoSelectionFragment fragment;
    /**
     * The make-year-model key this request was made for; TrimsUpdateRunnable records it after a
     * successful load.
     */
    final String makeYearModel;

    TrimsCallback(CarInfoSelectionFragment fragment, String makeYearModel) {
        this.fragment = fragment;
        this.makeYearModel = makeYearModel;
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
                        JSONArray trims = json.getJSONArray("trims");
                        // Both lists are cleared together so their indexes stay aligned; e.g.
                        // [{"trim":"LX","vehicle_id":12},{"trim":"EX","vehicle_id":15}] gives
                        // trims [LX, EX] and vehicleIds [12, 15].
                        fragment.trims.clear();
                        fragment.vehicleIds.clear();
                        for (int i = 0; i < trims.length(); i++) {
                            JSONObject trim = trims.getJSONObject(i);
                            fragment.trims.add(trim.getString("trim"));
                            fragment.vehicleIds.add(trim.getLong("vehicle_id"));
                        }

                        fragment.host.getHostActivity().runOnUiThread(new TrimsUpdateRunnable(TrimsCallback.this));
                    } else {
                        fragment.showGenericError();
                    }
                } catch (Exception ex) {
                    // A malformed body or a missing "trim" or "vehicle_id" key is logged and
                    // shown as an error.
                    AppUtils.logError("CarInfoSelectionFragment", ex);
                    fragment.showGenericError();
                }
            } else {
                fragment.showGenericError();
            }
        }
    }
}
