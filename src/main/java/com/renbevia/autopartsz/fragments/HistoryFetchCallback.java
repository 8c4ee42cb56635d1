/*
 * Handles the reply to a search-history request for HistoryHomeFragment. Both callbacks clear the
 * fragment's loading flag first, and a reply is processed only while the fragment is active. A
 * successful body with "success" true yields the "search_histories" strings, which
 * PrependHistoryRunnable applies on the UI thread. An HTTP error, a parse failure, or a false flag
 * that AuthUtils.handleErrorResponse reports as handled shows the error message and passes 0 to
 * showPageFallback.
 */
package com.renbevia.autopartsz.fragments;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;

class HistoryFetchCallback implements Callback {

    final HistoryHomeFragment fragment;

    HistoryFetchCallback(HistoryHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs without the isActive check that onResponse uses; the exception is only logged.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        fragment.loading = false;
        fragment.showErrorMessage(null);
        AppUtils.logError("HistoryHomeFragment", e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        final String responseData;
        AppUtils.logDebug("HistoryHomeFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    responseData = response.body().string();
                    AppUtils.logDebug("HistoryHomeFragment", "" + responseData);
                    JSONObject json = new JSONObject(responseData);
                    // getBoolean and getJSONArray throw when a key is missing or has another type,
                    // and the catch below turns that into the error path.
                    boolean success = json.getBoolean("success");
                    if (success) {
                        final JSONArray array = json.getJSONArray("search_histories");
                        ArrayList<String> results = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is read as a string; for example, ["oil
                            // filter","wiper"] gives two entries in that order.
                            String jsonObj = array.getString(i);
                            results.add(jsonObj);
                        }
                        AppUtils.logDebug("HistoryHomeFragment", results.toString());
                        fragment.host.getHostActivity().runOnUiThread(new PrependHistoryRunnable(this, results));
                    } else {
                        // When handleErrorResponse returns false, nothing more is done here.
                        if (AuthUtils.handleErrorResponse(
                                fragment.getChildFragmentManager(),
                                json
                        )) {
                            fragment.showErrorMessage(null);
                            fragment.showPageFallback(0);
                        }
                    }
                } catch (Exception ex) {
                    AppUtils.logError("HistoryHomeFragment", ex);
                    fragment.showErrorMessage(null);
                    fragment.showPageFallback(0);
                }
            } else {
                fragment.showErrorMessage(null);
                fragment.showPageFallback(0);
            }
        }
    }
}
