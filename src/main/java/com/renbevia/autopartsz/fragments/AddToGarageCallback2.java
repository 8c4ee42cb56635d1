/*
 * Handles the reply to an add-to-garage request for SearchResultOneFragment. It clears the
 * fragment's loading flag and parses the JSON body, whose "success" flag picks the outcome. On
 * success it posts AddToGarageMessageRunnable to the UI thread with the server's message or the
 * default success text; otherwise it reports failure through setLoading. When the fragment is no
 * longer active, nothing is shown.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class AddToGarageCallback2 implements Callback {
    final SearchResultOneFragment fragment;

    AddToGarageCallback2(SearchResultOneFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Cleared before the isActive check, so a request that finishes after the fragment has
        // gone still leaves the flag reset.
        fragment.loading = false;
        AppUtils.logError("SearchResultOneFragment", e);
        if (fragment.isActive()) {
            fragment.setLoading(AppUtils.getStringResource(R.string.f_sro_failure_msg_addToGarage), false);
        }
    }

    @Override
    public void onResponse(Call call, final Response response) {
        fragment.loading = false;

        AppUtils.logDebug("SearchResultOneFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String result = response.body().string();
                    AppUtils.logDebug("SearchResultOneFragment", "" + result);
                    JSONObject ob = new JSONObject(result);
                    // getBoolean throws when "success" is missing or not a boolean, and the catch
                    // below turns that into the generic add-to-garage failure message.
                    if (ob.getBoolean("success")) {

                        String message = ob.optString("message", AppUtils.getStringResource(R.string.AddToGarageSuccess));
                        fragment.host.getHostActivity().runOnUiThread(new AddToGarageMessageRunnable(this, message));
                    } else if (AuthUtils.handleErrorResponse(fragment.getChildFragmentManager(), ob)) {
                        fragment.setLoading(ob.optString("message", AppUtils.getStringResource(R.string.f_sro_failure_msg_addToGarage)), false);
                    }
                } catch (Exception e) {
                    fragment.setLoading(AppUtils.getStringResource(R.string.f_sro_failure_msg_addToGarage), false);
                    AppUtils.logError("SearchResultOneFragment", e);
                }
            } else {
                fragment.setLoading(AppUtils.getStringResource(R.string.f_sro_failure_msg_addToGarage), false);
            }
        }
    }
}
