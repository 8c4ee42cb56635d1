/*
 * Handles the image-list reply for CarImagesFragment. It clears the loading flag and parses the
 * JSON body; when "success" is true, PartsUtils.parseImages splits it into image DTOs and image
 * strings, which ImagesUpdateRunnable receives on the UI thread. A network error, a non-2xx
 * status, a parse exception and a handled error response all end in showMessage(null).
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.helper.PartsUtils;
import com.renbevia.autopartsz.model.CarImageDto;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class CarImagesCallback implements Callback {
    final CarImagesFragment fragment;

    CarImagesCallback(CarImagesFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.loading = false;
        AppUtils.logError("CarImagesFragment", e);
        fragment.showMessage(null);
    }

    @Override
    public void onResponse(Call call, final Response response) {
        // Reset before the response is inspected, so the flag is cleared on every outcome, the
        // exception path included.
        fragment.loading = false;

        AppUtils.logDebug("CarImagesFragment", response.toString());
        if (response.isSuccessful()) {
            try {
                String result = response.body().string();
                AppUtils.logDebug("CarImagesFragment", "" + result);
                JSONObject ob = new JSONObject(result);
                if (ob.getBoolean("success")) {
                    // The pair's key holds the DTO list and its value the string list, and both go
                    // to the runnable as they are.
                    KeyValuePair<ArrayList<CarImageDto>, ArrayList<String>> parsedImages = PartsUtils.parseImages(ob);
                    ArrayList<CarImageDto> carImageDtosTemp = parsedImages.getKey();
                    ArrayList<String> carImagesTemp = parsedImages.getValue();
                    AppUtils.logDebug("CarImagesFragment", "carImageDtosTemp size " + carImageDtosTemp.size());
                    fragment.host.getHostActivity().runOnUiThread(new ImagesUpdateRunnable(this, carImageDtosTemp, carImagesTemp));
                } else if (AuthUtils.handleErrorResponse(fragment.getChildFragmentManager(), ob)) {
                    fragment.showMessage(null);
                }
            } catch (Exception e) {
                fragment.showMessage(null);
                AppUtils.logError("CarImagesFragment", e);
            }
        } else {
            fragment.showMessage(null);
        }
    }
}
