/*
 * Handles the OkHttp response to a car images request for CarInfoDetailsFragment. Every outcome
 * first clears the fragment's loading flag. Network failures, non-2xx responses, a false "success"
 * flag and parse errors all end in showMessage(null). A good body is split by
 * PartsUtils.parseImages into image entries and base URLs, and a CarImagesUpdater built from both
 * is posted to the UI thread, because OkHttp calls these methods off the main thread.
 */
package com.renbevia.autopartsz.carInfo;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.renbevia.autopartsz.helper.PartsUtils;
import com.renbevia.autopartsz.model.CarImageDto;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.util.AppUtils;

class CarImagesCallback implements Callback {
    final CarInfoDetailsFragment fragment;

    CarImagesCallback(CarInfoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException ex) {
        // Cleared on failure as well, so the flag never stays set once the request has ended.
        fragment.loading = false;
        AppUtils.logError("CarInfoDetailsFragment", ex);
        fragment.showMessage(null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("CarInfoDetailsFragment", response.toString());
        // A response that arrives after the fragment stopped being active is dropped with no
        // message.
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    // string() reads the whole body; a null body, bad JSON or a missing "success"
                    // key throws into the catch below.
                    String responseStr = response.body().string();
                    AppUtils.logDebug("CarInfoDetailsFragment", "" + responseStr);
                    JSONObject json = new JSONObject(responseStr);
                    boolean success = json.getBoolean("success");

                    if (success) {
                        // The key holds the parsed image entries and the value the base URLs, and
                        // both are passed on together.
                        KeyValuePair<ArrayList<CarImageDto>, ArrayList<String>> carImagesObj = PartsUtils.parseImages(json);
                        ArrayList<CarImageDto> carImageDtosTemp = carImagesObj.getKey();
                        ArrayList<String> imageBaseUrls = carImagesObj.getValue();
                        AppUtils.logDebug("CarInfoDetailsFragment", "carImageDtosTemp size " + carImageDtosTemp.size());
                        fragment.host.getHostActivity().runOnUiThread(new CarImagesUpdater(CarImagesCallback.this, carImageDtosTemp, imageBaseUrls));
                    } else {
                        fragment.showMessage(null);
                    }
                } catch (Exception ex) {
                    fragment.showMessage(null);
                    AppUtils.logError("CarInfoDetailsFragment", ex);
                }
            } else {
                fragment.showMessage(null);
            }
        }
    }
}
