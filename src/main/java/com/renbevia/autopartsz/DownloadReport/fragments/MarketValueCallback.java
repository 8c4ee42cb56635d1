/*
 * Handles the market-value HTTP reply for ReportStatMarketValueFragment on OkHttp's callback
 * thread. Every outcome first clears the fragment's loading flag. A transport failure, a non-2xx
 * code or a body that fails to parse reports the noReportStat text through onFetchError. When
 * success is true, the "market_value" object is decoded with Gson and handed to the UI thread in
 * MarketValueUpdateRunnable. When success is false, the server's message is reported and the chart
 * is still made visible.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import com.google.gson.Gson;
import com.renbevia.autopartsz.DownloadReport.model.ValuationReport;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class MarketValueCallback implements Callback {
    final ReportStatMarketValueFragment fragment;

    MarketValueCallback(ReportStatMarketValueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.loading = false;
        fragment.onFetchError(AppUtils.getStringResource(R.string.noReportStat));
        AppUtils.logError("ReportStatMarketValueFragment", e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("ReportStatMarketValueFragment", response.toString());

        if (!response.isSuccessful()) {
            fragment.onFetchError(AppUtils.getStringResource(R.string.noReportStat));
            return;
        }

        try {
            // body().string() reads the whole body and can be read only once. A null body or bad
            // JSON ends up in the catch below.
            final String body = response.body().string();
            AppUtils.logDebug("ReportStatMarketValueFragment", "" + body);

            JSONObject obj = new JSONObject(body);
            // getBoolean throws when "success" is missing, and the catch treats that like any
            // other parse error.
            if (obj.getBoolean("success")) {
                Gson gson = new Gson();
                final ValuationReport report = gson.fromJson(obj.getJSONObject("market_value").toString(), ValuationReport.class);

                fragment.host.getHostActivity().runOnUiThread(new MarketValueUpdateRunnable(this, report));
            } else {
                fragment.onFetchError(obj.optString("message", AppUtils.getStringResource(R.string.noReportStat)));
                fragment.host.getHostActivity().runOnUiThread(new ShowContentRunnable(this));
            }
        } catch (Exception e) {
            fragment.onFetchError(AppUtils.getStringResource(R.string.noReportStat));
            AppUtils.logError("ReportStatMarketValueFragment", e);
        }
    }
}
