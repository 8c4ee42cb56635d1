/*
 * OkHttp callback for the details request of FindRepairShopDetailFragment. It resets the
 * fragment's loading flag. While the fragment is active, it parses a successful body with success
 * true into LaborItem objects, which PlaceListUpdateTask gives to the adapter on the UI thread.
 * While active, every other outcome ends in showError: transport failure, non-2xx status, success
 * false or an exception during parsing.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import com.google.gson.Gson;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.business.LaborItem;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailResponseCallback implements Callback {
    final FindRepairShopDetailFragment fragment;

    DetailResponseCallback(FindRepairShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The flag is cleared before the isActive check, so it resets even when the fragment is
        // gone.
        fragment.loading = false;
        AppUtils.logError("BodyPartsFragment", e);

        if (fragment.isActive()) {
            fragment.showError(AppUtils.getStringResource(R.string.errorOccurred));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Reset before the isActive check so the flag clears even when the result is dropped.
        fragment.loading = false;

        AppUtils.logDebug("BodyPartsFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    // Any exception from reading or parsing below, including a missing "success"
                    // or "details" key, falls to the catch and shows the generic error.
                    String body = response.body().string();
                    AppUtils.logDebug("BodyPartsFragment", "" + body);

                    JSONObject json = new JSONObject(body);
                    if (json.getBoolean("success")) {
                        JSONArray jsonDetails = json.getJSONArray("details");
                        ArrayList<LaborItem> detailList = new ArrayList<>();

                        // One Gson instance serves every element; each JSON object is turned back
                        // into text and mapped onto LaborItem by Gson.
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonDetails.length(); i++) {
                            JSONObject detailJson = jsonDetails.getJSONObject(i);

                            LaborItem laborItem = gson.fromJson(detailJson.toString(), LaborItem.class);
                            detailList.add(laborItem);
                        }

                        // The list is built off the UI thread and given to the adapter only inside
                        // PlaceListUpdateTask.
                        fragment.host.getHostActivity().runOnUiThread(new PlaceListUpdateTask(this, detailList));
                    } else {
                        // A server-supplied message wins; without one, the no-detail string is
                        // shown.
                        String message = json.optString("message", AppUtils.getStringResource(R.string.no_detail_found));
                        fragment.showError(message);
                    }
                } catch (Exception e) {
                    AppUtils.logError("BodyPartsFragment", e);
                    fragment.showError(AppUtils.getStringResource(R.string.errorOccurred));
                }
            } else {
                // A non-2xx status shows the no-detail message rather than the generic error.
                fragment.showError(AppUtils.getStringResource(R.string.no_detail_found));
            }
        }
    }
}
