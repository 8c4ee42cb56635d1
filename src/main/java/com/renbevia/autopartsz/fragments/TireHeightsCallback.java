package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OkHttp callback for a tire-height request made by TireBySizeFragment. Each outcome first clears
 * the fragment's loading flag and then does nothing more if the fragment is inactive. When the
 * JSON has success set to true, the "heights" array replaces the fragment's heights list and
 * UpdateHeightsRunnable is posted to the UI thread with this callback. A network failure, a
 * non-2xx status, success false or any exception while reading or parsing all fall back to
 * refreshUi.
 */
class TireHeightsCallback implements Callback {

    final TireBySizeFragment fragment;

    /**
     * The tag is kept here so the UI Runnable can read it through this callback.
     */
    final String tag;

    TireHeightsCallback(TireBySizeFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // loading is reset on every path, before the fragment's state is checked.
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
                    // The body string is read once and reused for the debug log and for the JSON
                    // parse.
                    String data = response.body().string();
                    AppUtils.logDebug("TireBySizeFragment", "" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing "success" or "heights" key throws. The catch below logs it and
                    // refreshes the UI.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray  array = jsonObject.getJSONArray("heights");
                        // The old heights are dropped before the new ones are added, so the list
                        // holds only this response. For example, ["55","60","65"] gives three
                        // entries.
                        fragment.heights.clear();
                        for (int i = 0; i < array.length(); i++) {
                            fragment.heights.add(array.getString(i));
                        }
                        fragment.host.getHostActivity().runOnUiThread(new UpdateHeightsRunnable(this));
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
