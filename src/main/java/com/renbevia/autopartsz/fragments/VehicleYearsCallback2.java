/*
 * Handles the vehicle years reply for VehicleSelectionFragment. Each entry of the JSON "years"
 * array is read as an int and stored in a VehicleOption of type 1. The list is handed to
 * SubCategoryUpdateRunnable on the UI thread. A false "success", a non-2xx status, a network
 * failure or an exception shows a message through showMessage instead. This happens only while the
 * fragment is active, and the loading flag is cleared on every outcome.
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

class VehicleYearsCallback2 implements Callback {
    final VehicleSelectionFragment fragment;

    VehicleYearsCallback2(VehicleSelectionFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.loading = false;
        AppUtils.logError("VehicleSelectionFragment", e);
        if (fragment.isActive()) {
            fragment.showMessage(AppUtils.getStringResource(R.string.errorOccurred), false);
        }
    }

    @Override
    public void onResponse(Call call, final Response response) {
        // Cleared before any other step, so the flag is reset even for an inactive fragment or a
        // failed parse.
        fragment.loading = false;

        AppUtils.logDebug("VehicleSelectionFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String result = response.body().string();
                    AppUtils.logDebug("VehicleSelectionFragment", "" + result);
                    JSONObject ob = new JSONObject(result);
                    if (ob.getBoolean("success")) {
                        ArrayList<VehicleOption> vehicleOptions = new ArrayList<>();
                        JSONArray jsonArray = ob.getJSONArray("years");
                        VehicleOption vehicleOption;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            vehicleOption = new VehicleOption();
                            vehicleOption.setType(1);
                            // An entry that cannot be read as an int makes getInt throw, which
                            // lands in the catch and shows the generic error text.
                            vehicleOption.setYear(jsonArray.getInt(i));
                            vehicleOptions.add(vehicleOption);
                        }
                        fragment.host.getHostActivity().runOnUiThread(new SubCategoryUpdateRunnable(this, vehicleOptions));
                    } else {
                        fragment.showMessage(ob.optString("message", AppUtils.getStringResource(R.string.errorOccurred)), false);
                    }
                } catch (Exception e) {
                    AppUtils.logError("VehicleSelectionFragment", e);
                    fragment.showMessage(AppUtils.getStringResource(R.string.errorOccurred), false);
                }
            } else {
                // A non-2xx status shows the f_sc_no_partTypes_found text rather than the generic
                // error.
                fragment.showMessage(AppUtils.getStringResource(R.string.f_sc_no_partTypes_found), false);
            }
        }
    }
}
