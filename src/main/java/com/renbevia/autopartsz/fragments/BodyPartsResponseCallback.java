/*
 * Turns the OkHttp reply to a body-parts category request into updates for BodyPartsFragment. A
 * 2xx JSON reply with success true may overwrite the fragment's vehicle details. It then builds
 * one ItemInfo per category and posts the list to the UI thread through ItemsUpdater. A false
 * success flag either posts a confirm dialog with partial vehicle data or shows a message. Network
 * failure, non-2xx status and parse errors also end in messages, and nothing is shown once the
 * fragment is inactive.
 */
package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.ItemInfo;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class BodyPartsResponseCallback implements Callback {

    final BodyPartsFragment fragment;

    BodyPartsResponseCallback(BodyPartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Cleared first on both paths, before the isActive check, so the flag is reset even when
        // nothing is shown.
        fragment.loading = false;
        AppUtils.logError("BodyPartsFragment", e);
        if (fragment.isActive()) {
            fragment.showMessage(AppUtils.getStringResource(R.string.errorOccurred));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("BodyPartsFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    // string() reads the whole body once. A missing body, bad JSON, or an absent
                    // success or categories key throws into the catch below.
                    String bodyResponse = response.body().string();
                    AppUtils.logDebug("BodyPartsFragment", "" + bodyResponse);
                    JSONObject responseJson = new JSONObject(bodyResponse);
                    if (responseJson.getBoolean("success")) {
                        // Reply fields overwrite the vehicle only when dataFrom is 0. Each
                        // optString falls back to the current value, so an absent key changes
                        // nothing.
                        if (fragment.vehicleInfo.getDataFrom() == 0) {
                            String make = responseJson.optString("make", fragment.vehicleInfo.getMake());
                            fragment.vehicleInfo.setMake(make);
                            String year = responseJson.optString("year", fragment.vehicleInfo.getYear());
                            fragment.vehicleInfo.setYear(year);
                            String model = responseJson.optString("model", fragment.vehicleInfo.getModel());
                            fragment.vehicleInfo.setModel(model);
                            String engine = responseJson.optString("engine", fragment.vehicleInfo.getEngine());
                            fragment.vehicleInfo.setEngine(engine);
                        }
                        JSONArray categories = responseJson.getJSONArray("categories");
                        ArrayList<ItemInfo> items = new ArrayList<>();
                        for (int i = 0; i < categories.length(); i++) {
                            ItemInfo item = new ItemInfo();
                            // The category's index goes into quantity, e.g. the third category
                            // gets 2.
                            item.setQuantity(i);
                            String label = AppUtils.urlDecode(categories.getString(i));
                            item.setLabel(label);
                            items.add(item);
                        }
                        // OkHttp calls back off the main thread, so the list is handed to the UI
                        // thread rather than applied here.
                        fragment.host.getHostActivity().runOnUiThread(new ItemsUpdater(this, items));
                    } else {
                        if (fragment.vehicleInfo.getDataFrom() == 0) {
                            String year = responseJson.optString("year", "");
                            // A non-empty year leads to the confirm dialog, which gets the server
                            // message plus a resource note. If the message is absent, the text
                            // starts with the newline.
                            if (!TextUtils.isEmpty(year)) {
                                String make = responseJson.optString("make", "");
                                String model = responseJson.optString("model", "");
                                String msg = responseJson.optString("message", "") +
                                        "\n" + AppUtils.getStringResource(R.string.f_bp_vin_category_paritial_match);
                                fragment.host.getHostActivity().runOnUiThread(new ShowConfirmDialogRunnable(this, msg, make, year, model));
                            } else {
                                String msg = responseJson.optString("message",
                                        AppUtils.getStringResource(R.string.f_bp_no_vin_category_found));
                                fragment.showMessage(msg);
                            }
                        } else {
                            String msg = responseJson.optString("message",
                                    AppUtils.getStringResource(R.string.f_bp_no_category_found));
                            fragment.showMessage(msg);
                        }
                    }
                } catch (Exception ex) {
                    AppUtils.logError("BodyPartsFragment", ex);
                    fragment.showMessage(AppUtils.getStringResource(R.string.errorOccurred));
                }
            } else {
                // A non-2xx status picks the no-category string by dataFrom, without reading the
                // body.
                String msg = fragment.vehicleInfo.getDataFrom() == 0 ?
                        AppUtils.getStringResource(R.string.f_bp_no_vin_category_found) :
                        AppUtils.getStringResource(R.string.f_bp_no_category_found);
                fragment.showMessage(msg);
            }
        }
    }
}
