/*
 * Processes the server's reply to adding a tire to the wishlist, on behalf of a
 * TireDetailsFragment. The steps run in a fixed order: clear the loading flag, stop if the
 * fragment is inactive, then parse the JSON body. When "success" is true, an AddToWishlistRunnable
 * is posted to the UI thread with the reply's message or the local success text. Transport errors,
 * unsuccessful status codes and parse errors show the add-to-wishlist failure text.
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

class AddToWishlistCallback implements Callback {
    final  TireDetailsFragment tireDetailsFragment;

    AddToWishlistCallback(TireDetailsFragment tireDetailsFragment) {
        this.tireDetailsFragment =  tireDetailsFragment;
    }


    @Override
    public void onFailure(Call call, IOException e) {
        // Reset on every failure, even when the fragment is inactive and nothing is shown.
        this.tireDetailsFragment.loading = false;
        AppUtils.logError("TireDetailsFragment", e);
        if (this.tireDetailsFragment.isActive()) {
            this.tireDetailsFragment.showInfoMessage(AppUtils.getStringResource(R.string.f_sro_failure_msg_addToWishList), false);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.tireDetailsFragment.loading = false;
        AppUtils.logDebug("TireDetailsFragment", response.toString());
        if (this.tireDetailsFragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String string = response.body().string();
                    AppUtils.logDebug("TireDetailsFragment", "" + string);
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.getBoolean("success")) {
                        this.tireDetailsFragment.host.getHostActivity().runOnUiThread(new AddToWishlistRunnable(this, jSONObject.optString("message", AppUtils.getStringResource(R.string.AddToWishlistSuccess) )));
                    } else if (AuthUtils.handleErrorResponse(AddToWishlistCallback.this.tireDetailsFragment.getChildFragmentManager(), jSONObject)) {
                        // Reached only when "success" is false and AuthUtils.handleErrorResponse
                        // returns true; when it returns false, this callback shows nothing more.
                        AddToWishlistCallback.this.tireDetailsFragment.showInfoMessage(jSONObject.optString("message", AppUtils.getStringResource(R.string.f_sro_failure_msg_addToWishList) ), false);
                    }
                } catch (Exception e) {
                    // Any exception from reading or parsing the body falls back to the generic
                    // failure text.
                    AddToWishlistCallback.this.tireDetailsFragment.showInfoMessage(AppUtils.getStringResource(R.string.f_sro_failure_msg_addToWishList), false);
                    AppUtils.logError("TireDetailsFragment", e);
                }
            } else {
                AddToWishlistCallback.this.tireDetailsFragment.showInfoMessage(AppUtils.getStringResource(R.string.f_sro_failure_msg_addToWishList), false);
            }
        }
    }
}
