/*
 * Handles the ownership-cost reply for one state, whose code is kept so the result can be cached
 * under it. Loading is cleared first on every outcome. When success is true, "ownership_cost" is
 * decoded with Gson and OwnershipCostUpdateRunnable stores and shows it on the UI thread. When
 * success is false, the server's message, or noReportStat if there is none, goes to showError and
 * ClearOwnershipCostRunnable clears the shown report. Transport failures, non-2xx codes and parse
 * errors only call showError with the fallback text.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import com.google.gson.Gson;
import com.renbevia.autopartsz.DownloadReport.model.CostReport;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class OwnershipCostCallback implements Callback {
    final ReportStatOwnershipCostFragment fragment;
    /**
     * The state code this request was made for; it becomes the cache key when the result arrives.
     */
    final String stateCode;

    OwnershipCostCallback(ReportStatOwnershipCostFragment fragment, String stateCode) {
        this.fragment = fragment;
        this.stateCode = stateCode;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.loading = false;
        fragment.showError(AppUtils.getStringResource(R.string.noReportStat));
        AppUtils.logError("ReportStatOwnershipCostFragment", e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("ReportStatOwnershipCostFragment", response.toString());

        if (response.isSuccessful()) {
            try {
                final String body = response.body().string();
                AppUtils.logDebug("ReportStatOwnershipCostFragment", ""+body);

                JSONObject obj = new JSONObject(body);
                // A missing "success" key throws and sends control to the catch below.
                if (obj.getBoolean("success")) {
                    Gson gson = new Gson();
                    final CostReport report = gson.fromJson(obj.getJSONObject("ownership_cost").toString(), CostReport.class);

                    fragment.host.getHostActivity().runOnUiThread(new OwnershipCostUpdateRunnable(this, report));
                } else {
                    fragment.showError(obj.optString("message", AppUtils.getStringResource(R.string.noReportStat)));
                    fragment.host.getHostActivity().runOnUiThread(new ClearOwnershipCostRunnable(this));
                }

            } catch (Exception e) {
                fragment.showError(AppUtils.getStringResource(R.string.noReportStat));
                AppUtils.logError("ReportStatOwnershipCostFragment", e);
            }
        } else {
            fragment.showError(AppUtils.getStringResource(R.string.noReportStat));
        }
    }
}
