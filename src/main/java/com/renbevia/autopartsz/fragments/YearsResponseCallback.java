/*
 * Parses the OkHttp reply to a vehicle years request for VehicleSelectionFragment. A 2xx JSON
 * reply with success true becomes a list of type 1 VehicleOption entries, one per year. That list
 * is posted to the UI thread through YearsListUpdateRunnable. Every other outcome shows a message
 * through showMessage with false, and the loading flag is cleared first on each path.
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

class YearsResponseCallback implements Callback {

    final VehicleSelectionFragment fragment;

    YearsResponseCallback(VehicleSelectionFragment fragment) {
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
                    if (responseJson.getBoolean("success")) {
                        ArrayList<VehicleOption> options = new ArrayList<>();
                        // A missing success key or years array throws JSONException, which ends in
                        // the same catch.
                        JSONArray years = responseJson.getJSONArray("years");
                        for (int i = 0; i < years.length(); i++) {
                            VehicleOption vehicleOption = new VehicleOption();
                            vehicleOption.setType(1);
                            // getInt accepts numbers and numeric strings such as "2015", but an
                            // entry like "n/a" throws and sends the whole reply to the generic
                            // error.
                            vehicleOption.setYear(years.getInt(i));
                            options.add(vehicleOption);
                        }
                        // Handed to the UI thread because OkHttp runs this callback off the main
                        // thread.
                        fragment.host.getHostActivity().runOnUiThread(new YearsListUpdateRunnable(this, options));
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
