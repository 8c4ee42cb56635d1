/*
 * Handles the response to the report history request for the home screen. Every outcome clears
 * callInProgress. A response that arrives while the activity is finishing is dropped. Otherwise
 * the "reports_history" array is turned into ReportInfo objects with Gson, and the list goes to
 * UpdateReportHistoryRunnable on the UI thread. Errors at any step call showMessage(null).
 */
package com.renbevia.autopartsz.DownloadReport;

import com.google.gson.Gson;
import com.renbevia.autopartsz.model.ReportInfo;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class ReportHistoryCallback implements Callback {

    final DownloadReportHomeActivity activity;

    ReportHistoryCallback(DownloadReportHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.callInProgress = false;
        AppUtils.logError("DownloadReportHomeActivity", e);
        activity.showMessage(null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        activity.callInProgress = false;
        AppUtils.logDebug("DownloadReportHomeActivity", response.toString());
        // This check comes after the flag is cleared and before the body is read, so a closing
        // screen gets no UI update; onFailure has no such check.
        if (activity.isFinishing()) {
            return;
        }
        if (!response.isSuccessful()) {
            activity.showMessage(null);
            return;
        }
        try {
            String body = response.body().string();
            AppUtils.logDebug("DownloadReportHomeActivity", body + "");
            JSONObject obj = new JSONObject(body);
            if (obj.getBoolean("success")) {
                JSONArray array = obj.getJSONArray("reports_history");
                ArrayList<ReportInfo> reports = new ArrayList<>();
                Gson gson = new Gson();
                ReportInfo report;
                // Each element is serialised back to a string and parsed by Gson. One bad element
                // throws and discards the whole list. An empty array gives an empty list, which is
                // still passed on to the UI.
                for (int i = 0; i < array.length(); i++) {
                    report = gson.fromJson(array.getJSONObject(i).toString(), ReportInfo.class);
                    reports.add(report);
                }
                AppUtils.logDebug("DownloadReportHomeActivity", reports.toString());
                activity.runOnUiThread(new UpdateReportHistoryRunnable(this, reports));
            } else if (AuthUtils.handleErrorResponse(activity.getSupportFragmentManager(), obj)) {
                activity.showMessage(null);
            }
        } catch (Exception e) {
            AppUtils.logError("DownloadReportHomeActivity", e);
            activity.showMessage(null);
        }
    }
}
