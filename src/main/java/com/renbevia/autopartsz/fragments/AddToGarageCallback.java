/*
 * Handles the server's reply to adding a tire to the garage, on behalf of a TireDetailsFragment.
 * Both outcomes first clear the fragment's loading flag, then act only while the fragment is
 * active. If the body's "success" field is true, a DismissAndRunRunnable carrying the reply's
 * message is posted on the UI thread. Any other outcome shows the add-to-garage failure text, or
 * the server's own message when AuthUtils.handleErrorResponse returns true.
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

class AddToGarageCallback implements Callback {
    final TireDetailsFragment tireDetailsFragment;

    AddToGarageCallback(TireDetailsFragment tireDetailsFragment) {
        this.tireDetailsFragment = tireDetailsFragment;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // Cleared before the isActive check, so the flag is reset even when the fragment is no
        // longer shown.
        this.tireDetailsFragment.loading = false;
        AppUtils.logError("TireDetailsFragment", iOException);
        if (this.tireDetailsFragment.isActive()) {
            this.tireDetailsFragment.showInfoMessage(AppUtils.getStringResource(R.string.f_sro_failure_msg_addToGarage), false);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        TireDetailsFragment tireDetailsFragment = this.tireDetailsFragment;
        tireDetailsFragment.loading = false;
        AppUtils.logDebug("TireDetailsFragment", response.toString());
        if (tireDetailsFragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    // The body is read once as a whole string. A null body, invalid JSON, or a
                    // missing or non-boolean "success" field throws and lands in the catch below.
                    String string = response.body().string();
                    AppUtils.logDebug("TireDetailsFragment", "" + string);
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.getBoolean("success")) {
                        // Posted with runOnUiThread so the follow-up work runs on the main thread.
                        // The server's "message" is used when present; otherwise the local success
                        // text is used.
                        tireDetailsFragment.host.getHostActivity().runOnUiThread(new DismissAndRunRunnable(this,
                                jSONObject.optString("message", AppUtils.getStringResource(R.string.AddToGarageSuccess))));
                    } else if (AuthUtils.handleErrorResponse(AddToGarageCallback.this.tireDetailsFragment
                            .getChildFragmentManager(), jSONObject)) {
                        AddToGarageCallback.this.tireDetailsFragment.showInfoMessage(jSONObject
                                .optString("message", AppUtils.getStringResource(
                                        R.string.f_sro_failure_msg_addToGarage)), false);
                    }
                } catch (Exception e) {
                    AddToGarageCallback.this.tireDetailsFragment
                            .showInfoMessage(AppUtils.getStringResource(R.string.f_sro_failure_msg_addToGarage),
                                    false);
                    AppUtils.logError("TireDetailsFragment", e);
                }
            } else {
                AddToGarageCallback.this.tireDetailsFragment
                        .showInfoMessage(AppUtils.getStringResource(R.string.f_sro_failure_msg_addToGarage),
                                false);
            }
        }
    }


}
