/*
 * Handles the reply to the tire-by-vehicle makes request. Each callback clears the fragment's
 * loading flag and then acts only while the fragment is active. Any transport failure, HTTP error,
 * false "success" or parse exception ends in resetResults. On success it rebuilds the fragment's
 * makes list from the "makes" string array and posts TireByVehicleMakesUpdateRunnable, which reads
 * that list on the UI thread.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class TireByVehicleMakesCallback implements Callback {
    final TireByVehicleFragment fragment;
    TireByVehicleMakesCallback(final TireByVehicleFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        fragment.loading = false;
        AppUtils.logError("TireByVehicleFragment", e);
        if(fragment.isActive())
            fragment.resetResults();
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        fragment.loading = false;
        AppUtils.logDebug("TireByVehicleFragment", response.toString());
        if(fragment.isActive()){
            if(response.isSuccessful()) {
                try {
                    final String res = response.body().string();
                    AppUtils.logDebug("TireByVehicleFragment", "" + res);
                    final JSONObject mainObj = new JSONObject(res);

                    if (mainObj.getBoolean("success")) {
                        final JSONArray makesArray = mainObj.getJSONArray("makes");
                        // Cleared first so a reload replaces the old makes rather than appending
                        // duplicates.
                        fragment.makes.clear();
                        for(int i=0; i<makesArray.length(); i++)
                            fragment.makes.add(makesArray.getString(i));

                        fragment.host.getHostActivity().runOnUiThread(new TireByVehicleMakesUpdateRunnable(this));
                    } else {
                        fragment.resetResults();
                    }
                } catch (final Exception e) {
                    AppUtils.logError("TireByVehicleFragment", e);
                    fragment.resetResults();
                }
            }
            else{
                fragment.resetResults();
            }
        }
    }
}
