package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the engines response for one selection. Callbacks run off the UI thread, so the view update
 * is posted with runOnUiThread.
 */
class ShopByVehicleEnginesCallback implements Callback {
    final ShopByVehicleFragment fragment;
    final String selection;

    ShopByVehicleEnginesCallback(ShopByVehicleFragment fragment, String selection) {
        this.fragment = fragment;
        this.selection = selection;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.fragment.loading = false;
        AppUtils.logError("ShopByVehicleFragment", iOException);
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
                    if (jSONObject.getBoolean("success")) {
                        JSONArray jSONArray = jSONObject.getJSONArray("engines");
                        this.fragment.engines.clear();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            this.fragment.engines.add(jSONArray.getString(i));
                        }
                        this.fragment.host.getHostActivity().runOnUiThread(new EnginesApplyRunnable(this));
                        return;
                    }
                    this.fragment.clearError();
                } catch (Exception e) {
                    AppUtils.logError("ShopByVehicleFragment", e);
                }
            } else {
                this.fragment.clearError();
            }
        }
    }
}
