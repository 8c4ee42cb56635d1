/*
 * OkHttp callback for a vehicle-specification request from HistoryHomeFragment. Each path clears
 * the fragment's loading flag, and no path checks whether the fragment is active. When success is
 * true, the "specification" then "attributes" object is mapped to VehicleInfo with Gson and passed
 * to VehicleDetailsUpdate on the UI thread. A network failure, an HTTP error or a parse error
 * shows the not-found message, while success false first goes through
 * AuthUtils.handleErrorResponse.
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

class VehicleSpecificationCallback implements Callback {

    final HistoryHomeFragment fragment;

    VehicleSpecificationCallback(HistoryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.loading = false;
        AppUtils.logError("HistoryHomeFragment", e);
        fragment.showErrorMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("HistoryHomeFragment", response.toString());
        if (response.isSuccessful()) {
            try {
                // The body is read once into data, which serves both the debug log and the JSON
                // parse.
                String data = response.body().string();
                AppUtils.logDebug("HistoryHomeFragment", "" + data);
                JSONObject jsonResponse = new JSONObject(data);
                if (jsonResponse.getBoolean("success")) {
                    JSONObject body = jsonResponse.getJSONObject("specification");
                    // The response was parsed with org.json, so the attributes object is turned
                    // back into a string for Gson. For example,
                    // {"specification":{"attributes":{...}}} maps only the inner {...}.
                    VehicleInfo attributes = new Gson()
                            .fromJson(body.getJSONObject("attributes").toString(),
                                    VehicleInfo.class);
                    // The data-source value is set to 0 before the object is handed to the UI
                    // thread.
                    attributes.setDataFrom(0);
                    AppUtils.logDebug("HistoryHomeFragment", "" + attributes.toString());
                    fragment.host.getHostActivity().runOnUiThread(new VehicleDetailsUpdate(this, attributes));
                } else if (AuthUtils.handleErrorResponse(fragment.getChildFragmentManager(), jsonResponse)) {
                    fragment.showErrorMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
                }
            } catch (Exception e) {
                // Any exception lands here, including a missing key, a bad body or a Gson failure,
                // and it gets the same message as a network failure.
                fragment.showErrorMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
                AppUtils.logError("HistoryHomeFragment", e);
            }
        } else {
            fragment.showErrorMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
        }
    }
}
