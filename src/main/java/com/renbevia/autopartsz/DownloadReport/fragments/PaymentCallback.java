/*
 * Receives the server reply to the report purchase request as an OkHttp callback and routes it to
 * the UI through runnables. If the JSON body's success flag is true, VehicleHistoryParser parses
 * it into a key-value pair that goes to PurchaseDoneRunnable. Every failure path calls
 * fragment.showMessage, where an empty message stands for the default failure text.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.renbevia.autopartsz.DownloadReport.chart.VehicleHistoryParser;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;

/**
 * Handles the server response to the report request sent for the current VIN.
 */
class PaymentCallback implements Callback {

    final DownloadReportPaymentFragment fragment;


    PaymentCallback(DownloadReportPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        // Cleared first, so loading ends whatever the outcome.
        fragment.loading = false;
        AppUtils.logError(DownloadReportPaymentFragment.TAG, exception);
        fragment.showMessage("");

    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug(DownloadReportPaymentFragment.TAG, response.toString());
        if (response.isSuccessful()) {
            try {
                String bodyString = response.body().string();
                AppUtils.logDebug(DownloadReportPaymentFragment.TAG, "" + bodyString);
                JSONObject json = new JSONObject(bodyString);
                boolean success = json.getBoolean("success");
                if (success) {
                    final KeyValuePair report = VehicleHistoryParser.parseVehicleHistory(json);
                    fragment.host.getHostActivity().runOnUiThread(new PurchaseDoneRunnable(this, report));
                } else {
                    // The server message is shown only when handleErrorResponse returns true; a
                    // missing message field yields an empty string and so the default failure
                    // text.
                    if (AuthUtils.handleErrorResponse(fragment.getChildFragmentManager(), json)) {
                        String message = json.optString("message", "");
                        fragment.showMessage(message);
                    }
                }
            } catch (Exception e) {
                // Covers JSON parsing errors and a missing success field, which getBoolean reports
                // as a JSONException.
                AppUtils.logError(DownloadReportPaymentFragment.TAG, e);
                fragment.showMessage("");
            }
        } else {
            fragment.showMessage("");
        }
    }
}
