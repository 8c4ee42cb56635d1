/*
 * Parses the OkHttp reply to a vehicle makes request for VehicleSelectionFragment. A 2xx JSON
 * reply with success true becomes a list of type 2 VehicleOption entries, one per make string.
 * That list is posted to the UI thread through MakesListUpdateRunnable. Every other outcome shows
 * a message through showMessage with false, and the loading flag is cleared first on each path.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.VehicleOption;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class MakesResponseCallback implements Callback {

    final VehicleSelectionFragment fragment;

    MakesResponseCallback(VehicleSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Cleared before the isActive check, so the flag is reset even when nothing is shown.
        fragment.loading = false;
        AppUtils.logError("VehicleSelectionFragment", e);
        if (fragment.isActive()) {
            fragment.showMessage(AppUtils.getStringResource(R.string.errorOccurred), false);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("VehicleSelectionFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    // string() reads the body once. A missing body or invalid JSON throws into the
                    // catch, which shows the generic error.
                    String bodyResponse = response.body().string();
                    AppUtils.logDebug("VehicleSelectionFragment", "" + bodyResponse);
                    JSONObject responseJson = new JSONObject(bodyResponse);
                    // A missing success key or makes array throws JSONException, which ends in the
                    // same catch.
                    if (responseJson.getBoolean("success")) {
                        ArrayList<VehicleOption> options = new ArrayList<>();
                        JSONArray makes = responseJson.getJSONArray("makes");
                        for (int i = 0; i < makes.length(); i++) {
                            VehicleOption vehicleOption = new VehicleOption();
                            // Type 2 is used for make entries here, while YearsResponseCallback
                            // uses type 1 for years.
                            vehicleOption.setType(2);
                            vehicleOption.setMake(makes.getString(i));
                            options.add(vehicleOption);
                        }
                        // Handed to the UI thread because OkHttp runs this callback off the main
                        // thread.
                        fragment.host.getHostActivity().runOnUiThread(new MakesListUpdateRunnable(this, options));
                    } else {
                        // The server message is shown when present, otherwise the generic error
                        // string.
                        String msg = responseJson.optString("message", AppUtils.getStringResource(R.string.errorOccurred));
                        fragment.showMessage(msg, false);
                    }
                } catch (Exception ex) {
                    AppUtils.logError("VehicleSelectionFragment", ex);
                    fragment.showMessage(AppUtils.getStringResource(R.string.errorOccurred), false);
                }
            } else {
                // A non-2xx status shows the f_sc_no_partTypes_found string without reading the
                // body.
                fragment.showMessage(AppUtils.getStringResource(R.string.f_sc_no_partTypes_found), false);
            }
        }
    }
}
