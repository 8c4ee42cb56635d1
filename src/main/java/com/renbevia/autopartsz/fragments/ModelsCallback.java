/*
 * Handles the OkHttp response to TireByVehicleFragment's request for the vehicle models of one
 * make and year. On success it expects {"success":true,"models":[...]}: it replaces the fragment's
 * model list with the returned strings and posts ModelsUpdate to the UI thread. A network failure,
 * an HTTP error, success false or any parse exception resets the fragment's results instead.
 * loading is cleared first on every path, and the fragment is used further only while isActive
 * returns true.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class ModelsCallback implements Callback {
    final TireByVehicleFragment fragment;
    /**
     * Kept so that ModelsUpdate can record which make and year the loaded model list belongs to.
     */
    final String makeYear;

    ModelsCallback(TireByVehicleFragment fragment, String makeYear) {
        this.fragment = fragment;
        this.makeYear = makeYear;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.loading = false;
        AppUtils.logError("TireByVehicleFragment", e);
        if (fragment.isActive()) {
            fragment.resetResults();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("TireByVehicleFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String data = response.body().string();
                    AppUtils.logDebug("TireByVehicleFragment", "" + data);
                    JSONObject json = new JSONObject(data);
                    if (json.getBoolean("success")) {
                        JSONArray modelJson = json.getJSONArray("models");
                        fragment.models.clear();
                        for (int i = 0; i < modelJson.length(); i++) {
                            fragment.models.add(modelJson.getString(i));
                        }
                        fragment.host.getHostActivity().runOnUiThread(new ModelsUpdate(this));
                    } else {
                        fragment.resetResults();
                    }
                } catch (Exception e) {
                    AppUtils.logError("TireByVehicleFragment", e);
                    fragment.resetResults();
                }
            } else {
                fragment.resetResults();
            }
        }
    }
}
