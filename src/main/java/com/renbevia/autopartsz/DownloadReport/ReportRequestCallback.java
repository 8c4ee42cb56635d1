package com.renbevia.autopartsz.DownloadReport;

import com.google.gson.Gson;
import com.renbevia.autopartsz.DownloadReport.chart.VehicleHistoryParser;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Handles the response to a VIN report lookup made from the home screen and keeps the VIN for
 * later history saving. Every outcome clears callInProgress and posts a search-state refresh to
 * the UI thread before anything else. A successful body forks on "payable": a payable report
 * becomes a VehicleInfo plus report id that is sent to the payment screen, and a free one is
 * parsed into a vehicle/payload pair and shown directly. All other outcomes show the server
 * message or the f_sbvf_error_not_found string.
 */
class ReportRequestCallback implements Callback {

    final DownloadReportHomeActivity activity;
    /**
     * The VIN is saved to history only on the non-payable path, by ShowReportDetailsRunnable.
     */
    final String vin;

    ReportRequestCallback(DownloadReportHomeActivity activity, String vin) {
        this.activity = activity;
        this.vin = vin;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.callInProgress = false;
        activity.runOnUiThread(new HomeHideProgressOnFailure(this));
        AppUtils.logError("DownloadReportHomeActivity", e);
        activity.showMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
    }

    @Override
    public void onResponse(Call call, Response response) {
        activity.callInProgress = false;
        activity.runOnUiThread(new HomeHideProgressOnResponse(this));
        AppUtils.logDebug("DownloadReportHomeActivity", response.toString());
        if (!response.isSuccessful()) {
            activity.showMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
            return;
        }
        try {
            String body = response.body().string();
            AppUtils.logDebug("DownloadReportHomeActivity", body + "");
            JSONObject obj = new JSONObject(body);
            if (obj.getBoolean("success")) {
                Gson gson = new Gson();
                if (obj.getBoolean("payable")) {
                    // Reads specification.attributes; if either level is missing, a JSONException
                    // is thrown and the catch shows the generic error.
                    JSONObject json = obj.getJSONObject("specification").getJSONObject("attributes");
                    VehicleInfo report = gson.fromJson(json.toString(), VehicleInfo.class);
                    report.setDataFrom(0);
                    String reportId = obj.getString("report_id");
                    AppUtils.logDebug("DownloadReportHomeActivity", "report_id " + reportId + " | " + report.toString());
                    activity.runOnUiThread(new ShowPaymentRunnable(this, reportId, report));
                } else {
                    KeyValuePair result = VehicleHistoryParser.parseVehicleHistory(obj);
                    activity.runOnUiThread(new ShowReportDetailsRunnable(this, result));
                }
            } else {
                // Falls back to the resource text when the body has no "message" field.
                activity.showMessage(obj.optString("message", AppUtils.getStringResource(R.string.f_sbvf_error_not_found)));
            }
        } catch (Exception e) {
            activity.showMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
            AppUtils.logError("DownloadReportHomeActivity", e);
        }
    }
}
