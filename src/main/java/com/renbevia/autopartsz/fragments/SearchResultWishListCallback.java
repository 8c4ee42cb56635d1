/*
 * OkHttp callback for an add-to-wishlist request from SearchResultOneFragment. Every outcome first
 * clears the fragment's loading flag and then stops if the fragment is no longer active. A JSON
 * body with success true posts a ProductMessageRunnable to the UI thread, carrying the server's
 * message or a default success text. Network failures, non-2xx responses and parse errors show the
 * add-to-wishlist failure text through setLoading with false.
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

class SearchResultWishListCallback implements Callback {
    final SearchResultOneFragment fragment;

    SearchResultWishListCallback(SearchResultOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Cleared before the active check so the flag is reset even when the fragment is gone.
        fragment.loading = false;
        AppUtils.logError("SearchResultOneFragment", e);
        if (fragment.isActive()) {
            String message = AppUtils.getStringResource(R.string.f_sro_failure_msg_addToWishList);
            fragment.setLoading(message, false);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("SearchResultOneFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    // The body is read once as a string; read errors, bad JSON and a missing
                    // success key all land in the catch below.
                    String resBody = response.body().string();
                    AppUtils.logDebug("SearchResultOneFragment", "" + resBody);

                    JSONObject jResponse = new JSONObject(resBody);
                    if (jResponse.getBoolean("success")) {
                        String msg = jResponse.optString("message", AppUtils.getStringResource(R.string.AddToWishlistSuccess));
                        // OkHttp runs this callback off the main thread, so the message display is
                        // posted to the UI thread.
                        fragment.host.getHostActivity().runOnUiThread(new ProductMessageRunnable(this, msg));
                    } else {
                        // When success is false, a message is shown only if
                        // AuthUtils.handleErrorResponse returns true; otherwise nothing more
                        // happens here.
                        if (AuthUtils.handleErrorResponse(fragment.getChildFragmentManager(), jResponse)) {
                            String message = jResponse.optString("message", AppUtils.getStringResource(R.string.f_sro_failure_msg_addToWishList));
                            fragment.setLoading(message, false);
                        }
                    }
                } catch (Exception e) {
                    String message = AppUtils.getStringResource(R.string.f_sro_failure_msg_addToWishList);
                    fragment.setLoading(message, false);
                    AppUtils.logError("SearchResultOneFragment", e);
                }
            } else {
                String message = AppUtils.getStringResource(R.string.f_sro_failure_msg_addToWishList);
                fragment.setLoading(message, false);
            }
        }
    }
}
