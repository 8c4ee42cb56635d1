/*
 * Subclasses supply only the target list and the UI-thread runnable. This base does the parsing
 * and the failure handling. The fragment's loading flag is reset on every outcome. While the
 * fragment is active, each failure ends in fragment.clearError(). The list is rewritten on the
 * network thread before the runnable is posted.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles one list response (makes, or years, models or engines for one selection): the array
 * under key replaces items(). Callbacks run off the UI thread, so the view update is posted with
 * runOnUiThread.
 */
abstract class ShopByVehicleListCallback implements Callback {
    final ShopByVehicleFragment fragment;
    /**
     * The apply runnable stores this in the fragment's field that records which selection the
     * fetched list belongs to.
     */
    final String selection;
    /**
     * The name of the JSON array to read, for example "engines".
     */
    private final String key;

    ShopByVehicleListCallback(ShopByVehicleFragment fragment, String selection, String key) {
        this.fragment = fragment;
        this.selection = selection;
        this.key = key;
    }

    abstract ArrayList<String> items();

    abstract Runnable applyRunnable();

    @Override
    public void onFailure(Call call, IOException iOException) {
        // The flag is reset before the active check, so a fragment that has gone does not block
        // its next request.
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
                        // A missing key throws here, before the clear, so the previous list is
                        // kept.
                        JSONArray jSONArray = jSONObject.getJSONArray(key);
                        items().clear();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            items().add(jSONArray.getString(i));
                        }
                        // The runnable is posted only after the list is filled, so it sees the
                        // complete new list.
                        this.fragment.host.getHostActivity().runOnUiThread(applyRunnable());
                        // The return skips the clearError below, which is meant for a
                        // success:false reply.
                        return;
                    }
                    this.fragment.clearError();
                } catch (Exception e) {
                    AppUtils.logError("ShopByVehicleFragment", e);
                    this.fragment.clearError();
                }
            } else {
                this.fragment.clearError();
            }
        }
    }
}
