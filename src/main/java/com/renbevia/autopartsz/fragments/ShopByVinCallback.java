/*
 * Handles the server's reply to a VIN lookup for a ShopByVinFragment. Every path clears the
 * loading flag and calls setLoadingState(true) before anything else, and no isActive check is
 * made. On success, the reply's specification.attributes object is parsed with Gson into a
 * VehicleInfo and given setDataFrom(0). That VehicleInfo is posted together with the VIN in a
 * ShopByVinSuccessRunnable; every failure shows the not-found message.
 */
package com.renbevia.autopartsz.fragments;

import com.google.gson.Gson;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class ShopByVinCallback implements Callback {
    final ShopByVinFragment fragment;
    /**
     * The VIN that was queried, kept so the success runnable can add it to the fragment's history.
     */
    final String vin;

    ShopByVinCallback(ShopByVinFragment fragment, String vin) {
        this.fragment = fragment;
        this.vin = vin;
    }


    @Override
    public void onFailure(Call call, IOException e) {
        this.fragment.loading = false;
        this.fragment.setLoadingState(true);
        AppUtils.logError("ShopByVinFragment", e);
        this.fragment.showMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.fragment.loading = false;
        this.fragment.setLoadingState(true);
        AppUtils.logDebug("ShopByVinFragment", response.toString());
        if (response.isSuccessful()) {
            try {
                String string = response.body().string();
                AppUtils.logDebug("ShopByVinFragment", "" + string);
                JSONObject jSONObject = new JSONObject(string);
                if (jSONObject.getBoolean("success")) {
                    // getJSONObject throws when "specification" or "attributes" is absent, which
                    // sends the reply to the catch and the not-found message.
                    VehicleInfo vehicleInfo = new Gson().fromJson(jSONObject.getJSONObject("specification").getJSONObject("attributes").toString(), VehicleInfo.class);
                    // VehicleSelectionFragment's year/make/model path sets 1 here instead.
                    vehicleInfo.setDataFrom(0);
                    AppUtils.logDebug("ShopByVinFragment", "" + vehicleInfo.toString());
                    this.fragment.host.getHostActivity().runOnUiThread(new ShopByVinSuccessRunnable(this, vehicleInfo));
                } else if (AuthUtils.handleErrorResponse(this.fragment.getChildFragmentManager(), jSONObject)) {
                    this.fragment.showMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
                }
            } catch (Exception e) {
                this.fragment.showMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
                AppUtils.logError("ShopByVinFragment", e);
            }
        } else {
            this.fragment.showMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
        }
    }
}
