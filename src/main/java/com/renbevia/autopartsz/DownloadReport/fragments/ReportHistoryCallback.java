/*
 * Turns the server's report history reply into ReportInfo objects and passes them to the home
 * fragment on the UI thread. It runs as an OkHttp callback. Each failure path calls showMessage
 * with null, while on success Gson converts every reports_history element and StateListUiRunnable
 * is posted.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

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
 * Parses the delivered report history and hands it to the UI thread.
 */
class ReportHistoryCallback implements Callback {

    final DownloadReportHomeFragment fragment;


    ReportHistoryCallback(DownloadReportHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        // Loading is cleared before any other step, on failure as on response.
        fragment.loading = false;
        AppUtils.logError("DownloadReportHomeFragment", exception);
        fragment.showMessage(null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("DownloadReportHomeFragment", response.toString());
        // When the fragment is not active, the reply is dropped after loading is cleared, and no
        // message is shown.
        if (!fragment.isActive()) {
            return;
        }
        if (response.isSuccessful()) {
            try {
                String bodyString = response.body().string();
                AppUtils.logDebug("DownloadReportHomeFragment", "" + bodyString);
                JSONObject json = new JSONObject(bodyString);
                boolean success = json.getBoolean("success");
                if (success) {
                    JSONArray reports = json.getJSONArray("reports_history");
                    final ArrayList<ReportInfo> objectList = new ArrayList<>();
                    Gson gson = new Gson();
                    for (int position = 0; position < reports.length(); position++) {
                        JSONObject itemJson = reports.getJSONObject(position);
                        // Each element is turned back into text and mapped by Gson; an empty
                        // reports_history array posts an empty list.
                        ReportInfo unit = gson.fromJson(itemJson.toString(), ReportInfo.class);
                        objectList.add(unit);
                    }
                    AppUtils.logDebug("DownloadReportHomeFragment", objectList.toString());
                    fragment.host.getHostActivity().runOnUiThread(new StateListUiRunnable(this, objectList));
                } else {
                    // A message is shown only when handleErrorResponse returns true.
                    if (AuthUtils.handleErrorResponse(fragment.getChildFragmentManager(), json)) {
                        fragment.showMessage(null);
                    }
                }
            } catch (Exception exception) {
                // Catches JSON errors, such as a missing success or reports_history field, and
                // Gson failures; all are reported the same way.
                AppUtils.logError("DownloadReportHomeFragment", exception);
                fragment.showMessage(null);
            }
        } else {
            fragment.showMessage(null);
        }
    }
}
