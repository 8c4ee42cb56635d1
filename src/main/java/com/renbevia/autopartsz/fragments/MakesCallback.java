package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the makes response. Callbacks run off the UI thread, so the view update is posted with
 * runOnUiThread.
 */
class MakesCallback implements Callback {
    final ShopByVehicleFragment fragment;

    MakesCallback(ShopByVehicleFragment shopByVehicleFragment) {
        this.fragment = shopByVehicleFragment;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // The flag is cleared before the isActive check, so it resets even when the fragment is no
        // longer shown.
        this.fragment.loading = false;
        AppUtils.logError("ShopByVehicleFragment", (Throwable) iOException);
        if (this.fragment.isActive()) {
            this.fragment.clearError();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.fragment.loading = false;
        AppUtils.logDebug("ShopByVehicleFragment", response.toString());
        if (this.fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String string = response.body().string();
                    AppUtils.logDebug("ShopByVehicleFragment", "" + string);
                    JSONObject jSONObject = new JSONObject(string);
                    // Only success true replaces the list. The old makes are cleared just before
                    // the new ones are copied in.
                    if (jSONObject.getBoolean("success")) {
                        JSONArray jSONArray = jSONObject.getJSONArray("makes");
                        this.fragment.makes.clear();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            this.fragment.makes.add(jSONArray.getString(i));
                        }
                        this.fragment.host.getHostActivity().runOnUiThread(new ShopByVehicleMakesUpdateRunnable(this));
                        return;
                    }
                    // Reached when success is false.
                    this.fragment.clearError();
                } catch (Exception e) {
                    AppUtils.logError("ShopByVehicleFragment", (Throwable) e);
                }
            } else {
                this.fragment.clearError();
            }
        }
    }
}
