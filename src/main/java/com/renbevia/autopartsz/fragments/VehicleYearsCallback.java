/*
 * OkHttp callback for VehicleSelectionFragment's year list request. Both failure and response
 * clear the loading flag first, and nothing more happens once the fragment is inactive. A
 * successful body whose JSON has success true has each entry of years turned into a VehicleOption
 * of type 1 holding that year, and the list is posted to YearsUpdater on the UI thread; every
 * other outcome calls showMessage with false as its second argument.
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

class VehicleYearsCallback implements Callback {
    final VehicleSelectionFragment fragment;

    VehicleYearsCallback(VehicleSelectionFragment vehicleSelectionFragment) {
        this.fragment = vehicleSelectionFragment;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.fragment.loading = false;
        AppUtils.logError("VehicleSelectionFragment", iOException);
        if (this.fragment.isActive()) {
            this.fragment.showMessage(AppUtils.getStringResource(R.string.errorOccurred), false);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.fragment.loading = false;
        AppUtils.logDebug("VehicleSelectionFragment", response.toString());
        if (this.fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    // The whole body is read into a string; OkHttp allows a response body to be
                    // consumed only once.
                    String responseStr = response.body().string();
                    AppUtils.logDebug("VehicleSelectionFragment", responseStr);
                    JSONObject jsonObject = new JSONObject(responseStr);
                    if (jsonObject.getBoolean("success")) {
                        ArrayList options = new ArrayList<>();
                        JSONArray jSONArray = jsonObject.getJSONArray("years");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            VehicleOption option = new VehicleOption();
                            option.setType(1);
                            // getInt accepts numbers and numeric strings such as "2015"; any other
                            // entry throws, so the whole list is dropped and the generic error is
                            // shown instead.
                            option.setYear(jSONArray.getInt(i));
                            options.add(option);
                        }
                        this.fragment.host.getHostActivity().runOnUiThread(new YearsUpdater(this, options));
                        // Returning here means the server message below is shown only when success
                        // is false.
                        return;
                    }
                    // The server's message is used when present; otherwise the generic error
                    // string.
                    this.fragment.showMessage(jsonObject.optString("message", AppUtils.getStringResource(R.string.errorOccurred)), false);
                } catch (Exception e) {
                    AppUtils.logError("VehicleSelectionFragment", e);
                    this.fragment.showMessage(AppUtils.getStringResource(R.string.errorOccurred), false);
                }
            } else {
                // A non-2xx status shows the same no-part-types string that the part-type lookup
                // uses.
                this.fragment.showMessage(AppUtils.getStringResource(R.string.f_sc_no_partTypes_found), false);
            }
        }
    }
}
