/*
 * OkHttp callback for TireBySizeFragment's tire widths request. It clears the loading flag and
 * does nothing more if the fragment is inactive. When the JSON reports success, it replaces the
 * fragment's widths with the "widths" array and posts UpdateWidthsRunnable to the UI thread.
 * Network failures, non-2xx responses, success false and parse errors only call refreshUi.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class WidthsCallback implements Callback {
    final TireBySizeFragment fragment;

    WidthsCallback(TireBySizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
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
                    String resBody = response.body().string();
                    AppUtils.logDebug("TireBySizeFragment", "" + resBody);

                    JSONObject jResponse = new JSONObject(resBody);

                    if (jResponse.getBoolean("success")) {
                        JSONArray jOptions = jResponse.getJSONArray("widths");
                        // Cleared first so the list holds only this response's entries; for
                        // example, ["205","215"] replaces whatever was loaded before.
                        fragment.widths.clear();
                        for (int i = 0; i < jOptions.length(); i++) {
                            fragment.widths.add(jOptions.getString(i));
                        }
                        // Posted because the adapter and views must change on the UI thread.
                        fragment.host.getHostActivity().runOnUiThread(new UpdateWidthsRunnable(this));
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
