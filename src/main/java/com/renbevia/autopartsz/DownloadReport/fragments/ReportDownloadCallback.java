/*
 * Handles the OkHttp result of a report lookup for one VIN on behalf of
 * DownloadReportHomeFragment. Each outcome first clears the fragment's loading flag and posts a
 * search-button refresh to the UI thread. A successful body is parsed as JSON and routed by its
 * "success" and "payable" flags to ShowPayableReportRunnable or ShowUnpayableReportRunnable. Any
 * other result ends in fragmentRef.showMessage: network errors, non-2xx codes, parse errors and
 * "success": false.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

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
 * The runnables it posts reach the fragment through fragmentRef, and ShowUnpayableReportRunnable
 * also reads vin.
 */
class ReportDownloadCallback implements Callback {
    final DownloadReportHomeFragment fragmentRef;
    final String vin;

    ReportDownloadCallback(DownloadReportHomeFragment fragmentRef, String vin) {
        this.fragmentRef = fragmentRef;
        this.vin = vin;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp calls this off the main thread, so widget work is posted with runOnUiThread,
        // while the flag and the message call run here.
        fragmentRef.loading = false;
        fragmentRef.host.getHostActivity().runOnUiThread(new OnFailureUiRunnable(this));
        AppUtils.logError("DownloadReportHomeFragment", e);
        // A transport failure shows the same not-found string as the non-2xx and parse-error
        // paths.
        fragmentRef.showMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragmentRef.loading = false;
        fragmentRef.host.getHostActivity().runOnUiThread(new OnResponseUiRunnable(this));
        AppUtils.logDebug("DownloadReportHomeFragment", response.toString());
        if (response.isSuccessful()) {
            try {
                // An OkHttp body can be read only once, so the whole text is kept in one string
                // for both the log and the JSON parse.
                final String responseString = response.body().string();
                AppUtils.logDebug("DownloadReportHomeFragment", "" + responseString);
                JSONObject jo = new JSONObject(responseString);
                // getBoolean throws when "success", or "payable" below, is missing or not a
                // boolean, and the catch below then shows the not-found message.
                final boolean isSuccess = jo.getBoolean("success");
                if (isSuccess) {
                    Gson gson = new Gson();
                    boolean isPayable = jo.getBoolean("payable");
                    if (isPayable) {
                        JSONObject specObject = jo.getJSONObject("specification")
                                .getJSONObject("attributes");
                        // Gson fills VehicleInfo by re-parsing the attribute object's JSON text.
                        VehicleInfo specification = gson.fromJson(specObject.toString(),VehicleInfo.class);
                        specification.setDataFrom(0);
                        final String reportId = jo.getString("report_id");
                        AppUtils.logDebug("DownloadReportHomeFragment", "report_id " + reportId + " | " + specification.toString());
                        fragmentRef.host.getHostActivity().runOnUiThread(new ShowPayableReportRunnable(this,
                                reportId, specification));
                    } else {
                        // The parser gets the whole response object, and
                        // ShowUnpayableReportRunnable casts the pair's key and value.
                        final KeyValuePair stateDetail = VehicleHistoryParser.parseVehicleHistory(jo);

                        fragmentRef.host.getHostActivity().runOnUiThread(new ShowUnpayableReportRunnable(this, stateDetail));
                    }

                } else {
                    // optString falls back to the not-found string when the server sends no
                    // "message".
                    String messageStr = jo.optString("message", AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
                    fragmentRef.showMessage(messageStr);
                }


            } catch (Exception e) {
                // Any exception from reading or parsing ends here, including a missing field or a
                // failed Gson mapping.
                fragmentRef.showMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
                AppUtils.logError("DownloadReportHomeFragment", e);
            }
        } else {
            // For a non-2xx status the body is never read.
            fragmentRef.showMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
        }
    }
}
