/*
 * Handles the OkHttp reply to a diameters request for TireByDiameters. A 2xx JSON reply with
 * success true refills the fragment's shared diameters list and posts DiameterListUpdateRunnable
 * to the UI thread. A network failure, non-2xx status, false flag or parse error calls
 * resetDiameters instead.
 */
package com.renbevia.autopartsz.fragments;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class DiameterResponseCallback implements Callback {

    final TireByDiameters fragment;

    DiameterResponseCallback(TireByDiameters fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Reset first in both callbacks, whatever the fragment's state, so the flag does not stay
        // set after a reply.
        fragment.loading = false;
        AppUtils.logError("TireByDiameters", e);
        if (fragment.isActive()) {
            fragment.resetDiameters();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("TireByDiameters", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String bodyResponse = response.body().string();
                    AppUtils.logDebug("TireByDiameters", "" + bodyResponse);
                    JSONObject json = new JSONObject(bodyResponse);
                    if (json.getBoolean("success")) {
                        JSONArray diameters = json.getJSONArray("base_diameters");
                        // The list is cleared and refilled here on the OkHttp thread.
                        // DiameterTextWatcher checks typed input against this same list object.
                        fragment.diameters.clear();
                        for (int i = 0; i < diameters.length(); i++) {
                            fragment.diameters.add(diameters.getString(i));
                        }
                        // The adapter is updated on the UI thread, which OkHttp callbacks are not
                        // on.
                        fragment.host.getHostActivity().runOnUiThread(new DiameterListUpdateRunnable(this));
                    } else {
                        // A reply with success false, or a missing base_diameters array (via the
                        // catch), is handled like a failed request.
                        fragment.resetDiameters();
                    }
                } catch (Exception ex) {
                    AppUtils.logError("TireByDiameters", ex);
                    fragment.resetDiameters();
                }
            } else {
                fragment.resetDiameters();
            }
        }
    }
}
