/*
 * Handles the OkHttp response to the report purchase request for the payment screen. Both
 * callbacks first clear the activity's callInProgress flag. Network failures, non-2xx responses,
 * parse errors and rejected bodies go to showMessage. A body with "success" true is parsed by
 * VehicleHistoryParser into a vehicle/payload pair, which BuyReportSuccessRunnable then handles on
 * the UI thread.
 */
package com.renbevia.autopartsz.DownloadReport;

import com.renbevia.autopartsz.DownloadReport.chart.VehicleHistoryParser;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class PaymentCallback implements Callback {

    final DownloadReportPaymentActivity activity;

    PaymentCallback(DownloadReportPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.callInProgress = false;
        AppUtils.logError("DownloadReportPaymentActivity", e);
        activity.showMessage("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        activity.callInProgress = false;
        AppUtils.logDebug("DownloadReportPaymentActivity", response.toString());
        // For a non-2xx status the body is never read.
        if (!response.isSuccessful()) {
            activity.showMessage("");
            return;
        }
        try {
            String body = response.body().string();
            AppUtils.logDebug("DownloadReportPaymentActivity", body + "");
            JSONObject obj = new JSONObject(body);
            // getBoolean throws if "success" is missing or not a boolean, and that lands in the
            // catch below like any other parse error.
            if (obj.getBoolean("success")) {
                KeyValuePair result = VehicleHistoryParser.parseVehicleHistory(obj);
                activity.runOnUiThread(new BuyReportSuccessRunnable(this, result));
            } else if (AuthUtils.handleErrorResponse(activity.getSupportFragmentManager(), obj)) {
                activity.showMessage(obj.optString("message", ""));
            }
        } catch (Exception e) {
            AppUtils.logError("DownloadReportPaymentActivity", e);
            activity.showMessage("");
        }
    }
}
