/*
 * OkHttp callback for the wish list delete request. Both paths clear the fragment's loading flag
 * first and act only while the fragment is active; a success posts DataLoadedRunnable to the UI
 * thread with the server's message, and each failure shows the fixed or server-given failure text
 * through showMessageOnUi with false.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class DeleteWishListCallback implements Callback {
    final WishListFragment fragment;
    final String message;

    DeleteWishListCallback(WishListFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Cleared before the isActive check so the flag is reset even when the fragment is gone.
        fragment.loading = false;
        AppUtils.logError("MyWishListFragment", e);
        if (fragment.isActive()) {
            fragment.showMessageOnUi(AppUtils.getStringResource(R.string.f_wl_failure_msg_deleteWishList), false);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("MyWishListFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    final String responseString = response.body().string();
                    AppUtils.logDebug("MyWishListFragment", responseString + "");
                    JSONObject jsonObject = new JSONObject(responseString);
                    // getBoolean throws when success is missing, and any parse error lands in the
                    // catch with the default failure text.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // Falls back to an empty string when the response has no message.
                        final String status = jsonObject.optString("message", "");

                        fragment.host.getHostActivity().runOnUiThread(new DataLoadedRunnable(this, status));

                    } else {
                        fragment.showMessageOnUi(jsonObject.
                                optString("message", AppUtils.getStringResource(R.string.f_wl_failure_msg_deleteWishList)), false);
                    }
                } catch (Exception e) {
                    AppUtils.logError("MyWishListFragment", e);
                    fragment.showMessageOnUi(AppUtils.getStringResource(R.string.f_wl_failure_msg_deleteWishList), false);
                }

            } else {
                fragment.showMessageOnUi(AppUtils.getStringResource(R.string.f_wl_failure_msg_deleteWishList), false);
            }
        }
    }
}
