/*
 * Handles the second and last step of HistoryHomeFragment's load, which runs after the VIN history
 * step. It shares the fragment's loading flag and clears it on every reply, so the next onShow can
 * start a new load. Each reply is parsed into ReportInfo objects on the OkHttp thread, and only
 * the finished list crosses to the UI thread.
 */
package com.renbevia.autopartsz.fragments;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.renbevia.autopartsz.model.ReportInfo;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;

/**
 * OkHttp callback for the report history, run on a background thread. The reports are appended
 * after the VIN history on the UI thread.
 */
class HistoryResponseCallback implements Callback {

    final HistoryHomeFragment fragment;

    HistoryResponseCallback(HistoryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure shows no message. Only the loader is hidden.
        fragment.loading = false;
        fragment.showErrorMessage(null);
        AppUtils.logError("HistoryHomeFragment", e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("HistoryHomeFragment", response.toString());
        // A reply that arrives after the fragment is no longer active is dropped.
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String responseData = response.body().string();
                    AppUtils.logDebug("HistoryHomeFragment", "" + responseData);
                    JSONObject json = new JSONObject(responseData);
                    // If "success" is missing or is not a boolean, a JSONException is thrown and
                    // handled in the catch below.
                    if (json.getBoolean("success")) {
                        JSONArray reports = json.getJSONArray("reports_history");
                        ArrayList<ReportInfo> results = new ArrayList<>();
                        Gson gson = new Gson();
                        // Each element is passed to Gson as its JSON text. If any element can't be
                        // mapped, the whole list is dropped in the catch.
                        for (int i = 0; i < reports.length(); i++) {
                            results.add(gson.fromJson(reports.getJSONObject(i).toString(), ReportInfo.class));
                        }
                        fragment.host.getHostActivity().runOnUiThread(new AppendResultsRunnable(this, results));
                    } else if (AuthUtils.handleErrorResponse(fragment.getChildFragmentManager(), json)) {
                        fragment.showErrorMessage(null);
                        // Step 2 ends the sequence, so showPageFallback starts no further request.
                        fragment.showPageFallback(2);
                    }
                } catch (Exception ex) {
                    AppUtils.logError("HistoryHomeFragment", ex);
                    fragment.showErrorMessage(null);
                    fragment.showPageFallback(2);
                }
            } else {
                fragment.showErrorMessage(null);
                fragment.showPageFallback(2);
            }
        }
    }
}
