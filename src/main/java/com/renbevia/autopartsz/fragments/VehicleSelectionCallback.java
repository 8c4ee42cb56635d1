/*
 * OkHttp callback for the VehicleSelectionFragment request that lists engines or options. Every
 * outcome first clears the fragment's loading flag and then stops if the fragment is inactive.
 * When success is true, each array entry becomes a VehicleOption, and the list is posted to the UI
 * thread through UpdateVehicleOptionsRunnable. Server-reported failures show the server message or
 * a generic error; network and parse errors show the generic error, and non-2xx responses show a
 * no-part-types message, each through showMessage with false.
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

class VehicleSelectionCallback implements Callback {
    final VehicleSelectionFragment fragment;

    VehicleSelectionCallback(VehicleSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.loading = false;
        AppUtils.logError("VehicleSelectionFragment", e);
        if (fragment.isActive()) {
            String message = AppUtils.getStringResource(R.string.errorOccurred);
            fragment.showMessage(message, false);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("VehicleSelectionFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String resBody = response.body().string();
                    AppUtils.logDebug("VehicleSelectionFragment", "" + resBody);

                    JSONObject jResponse = new JSONObject(resBody);

                    if (jResponse.getBoolean("success")) {
                        // search type 2 lists options, anything else lists engines
                        String optionsKeyFile = fragment.searchType == 2 ? "options" : "engines";
                        // For example, {"success":true,"engines":["2.0L","V6"]} with a searchType
                        // other than 2 gives two options whose engines are "2.0L" and "V6"; an
                        // empty array gives an empty list.
                        ArrayList results = new ArrayList();
                        // A missing array key throws and ends in the catch, which shows the
                        // generic error.
                        JSONArray jOptions = jResponse.getJSONArray(optionsKeyFile);
                        for (int i = 0; i < jOptions.length(); i++) {
                            VehicleOption vehicleOption = new VehicleOption();
                            // Every entry gets type 5. Its engine is the raw array string.
                            vehicleOption.setType(5);
                            vehicleOption.setEngine(jOptions.getString(i));
                            results.add(vehicleOption);
                        }
                        // The adapter has to change on the UI thread, but OkHttp runs this
                        // callback on a background thread.
                        fragment.host.getHostActivity().runOnUiThread(new UpdateVehicleOptionsRunnable(this, results));
                    } else {
                        String message = jResponse.optString("message", AppUtils.getStringResource(R.string.errorOccurred));
                        fragment.showMessage(message, false);
                    }
                } catch (Exception e) {
                    AppUtils.logError("VehicleSelectionFragment", e);
                    String message = AppUtils.getStringResource(R.string.errorOccurred);
                    fragment.showMessage(message, false);
                }
            } else {
                String message = AppUtils.getStringResource(R.string.f_sc_no_partTypes_found);
                fragment.showMessage(message, false);
            }
        }
    }
}
