/*
 * OkHttp callback for a tire-diameter request made by TireBySizeFragment. Each outcome clears the
 * fragment's loading flag first, and if the fragment is no longer active nothing else happens.
 * When the response JSON has success set to true, the fragment's diameters list is replaced with
 * the "diameters" array. DiameterUpdate is then posted to the UI thread, where it reads tag and
 * that list. A network failure, an HTTP error, success false or a parse error each end in
 * refreshUi instead.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class TireDiametersCallback implements Callback {

    final TireBySizeFragment fragment;

    /**
     * DiameterUpdate copies this value into diameterFetchedForWidthHeight.
     */
    final String tag;

    TireDiametersCallback(TireBySizeFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The flag is cleared before the isActive check, so it is reset even when the fragment has
        // gone inactive.
        fragment.loading = false;
        AppUtils.logError("TireBySizeFragment", e);
        if (fragment.isActive()) {
            fragment.refreshUi();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("TireBySizeFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    // OkHttp lets the body be read only once, so the whole text is kept in data
                    // for both logging and parsing.
                    String data = response.body().string();
                    AppUtils.logDebug("TireBySizeFragment", "" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing "success" or "diameters" key throws. The catch below logs it and
                    // refreshes the UI.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray  array = jsonObject.getJSONArray("diameters");
                        // The list is cleared and refilled here, before DiameterUpdate reads it.
                        // For example, ["15","16"] leaves two entries, and each entry goes through
                        // getString.
                        fragment.diameters.clear();
                        for (int i = 0; i < array.length(); i++) {
                            fragment.diameters.add(array.getString(i));
                        }
                        fragment.host.getHostActivity().runOnUiThread(new DiameterUpdate(this));
                    } else {
                        fragment.refreshUi();
                    }
                } catch (Exception e) {
                    AppUtils.logError("TireBySizeFragment", e);
                    fragment.refreshUi();
                }
            } else {
                fragment.refreshUi();
            }
        }
    }
}
