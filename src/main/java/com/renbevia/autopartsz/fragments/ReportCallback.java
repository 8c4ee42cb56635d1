/*
 * Handles the OkHttp response for a vehicle history report that HistoryHomeFragment requests. When
 * the JSON reports success, a payable report has its specification attributes mapped into
 * VehicleInfo and goes, with its report_id, to ReportNavigation on the UI thread. A report that
 * isn't payable is parsed by VehicleHistoryParser and shown through ReportUiUpdate. A network
 * failure, an HTTP error status or any exception while reading shows the not-found message;
 * success false shows the server's message instead.
 */
package com.renbevia.autopartsz.fragments;

import com.google.gson.Gson;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.DownloadReport.chart.VehicleHistoryParser;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class ReportCallback implements Callback {
    final HistoryHomeFragment fragment;

    ReportCallback(HistoryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.loading = false;
        AppUtils.logError("HistoryHomeFragment", e);
        fragment.showErrorMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("HistoryHomeFragment", response.toString());
        if (response.isSuccessful()) {
            try {
                String data = response.body().string();
                AppUtils.logDebug("HistoryHomeFragment", "" + data);
                JSONObject json = new JSONObject(data);
                if (json.getBoolean("success")) {
                    Gson gson = new Gson();
                    // getBoolean throws if payable is absent, which lands in the catch below and
                    // shows the not-found message.
                    boolean payable = json.getBoolean("payable");
                    if (payable) {
                        // Both nested keys must be present; getJSONObject throws otherwise, which
                        // also ends in the catch.
                        JSONObject attrData = json.getJSONObject("specification").getJSONObject("attributes");
                        VehicleInfo vehicleInfo = gson.fromJson(attrData.toString(), VehicleInfo.class);
                        vehicleInfo.setDataFrom(0);
                        String reportId = json.getString("report_id");
                        AppUtils.logDebug("HistoryHomeFragment", "report_id " + reportId + " | " + vehicleInfo.toString());
                        fragment.host.getHostActivity().runOnUiThread(new ReportNavigation(this, reportId, vehicleInfo));
                    } else {
                        final KeyValuePair report = VehicleHistoryParser.parseVehicleHistory(json);

                        fragment.host.getHostActivity().runOnUiThread(new ReportUiUpdate(this, report));
                    }
                } else {
                    // optString falls back to the not-found text when the response has no message
                    // key.
                    fragment.showErrorMessage(json.optString("message", AppUtils.getStringResource(R.string.f_sbvf_error_not_found)));
                }
            } catch (Exception e) {
                fragment.showErrorMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
                AppUtils.logError("HistoryHomeFragment", e);
            }
        } else {
            fragment.showErrorMessage(AppUtils.getStringResource(R.string.f_sbvf_error_not_found));
        }
    }
}
