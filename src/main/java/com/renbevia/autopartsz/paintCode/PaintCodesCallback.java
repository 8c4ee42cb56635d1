/*
 * Handles the paint-code search response off the UI thread. A JSON body with a true success flag
 * has its paint_code array turned, element by element with Gson, into ProductColor objects, which
 * PaintCodesLoadedRunnable hands to the adapter on the UI thread. Every other outcome goes through
 * fragment.showMessage with finishOnDismiss set to true, so closing the dialog also presses back.
 */
package com.renbevia.autopartsz.paintCode;

import com.google.gson.Gson;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.ProductColor;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class PaintCodesCallback implements Callback {
    final PaintCodesFragment fragment;

    PaintCodesCallback(PaintCodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The flag is reset first, so it is cleared even when the request fails.
        fragment.loading = false;
        AppUtils.logError("PaintCodesFragment", e);

        if (fragment.isActive())
            fragment.showMessage(AppUtils.getStringResource(R.string.errorOccurred), true);
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("PaintCodesFragment", response.toString());

        // Once the fragment is inactive, the result is dropped without any dialog.
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String body = response.body().string();
                    AppUtils.logDebug("PaintCodesFragment", "" + body);
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.getBoolean("success")) {
                        JSONArray array = jsonObject.getJSONArray("paint_code");
                        Gson gson = new Gson();
                        ArrayList<ProductColor> paintCodes = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is read with getString, so an object element comes back
                            // as its JSON text and Gson parses it. A malformed element throws and
                            // drops the whole list into the catch below.
                            ProductColor paintCode = gson.fromJson(array.getString(i), ProductColor.class);
                            paintCodes.add(paintCode);
                        }
                        fragment.host.getHostActivity().runOnUiThread(new PaintCodesLoadedRunnable(this, paintCodes));
                    } else {
                        // The server's own message is shown when the body has one; otherwise the
                        // generic error string is used.
                        String message = jsonObject.optString("message", AppUtils.getStringResource(R.string.errorOccurred));
                        fragment.showMessage(message, true);
                    }
                } catch (Exception e) {
                    AppUtils.logError("PaintCodesFragment", e);
                    fragment.showMessage(AppUtils.getStringResource(R.string.errorOccurred), true);
                }
            } else {
                // Non-2xx statuses show a different resource string from the one used on the
                // failure and parse paths.
                fragment.showMessage(AppUtils.getStringResource(R.string.f_sc_no_subcategory_found), true);
            }
        }
    }
}
