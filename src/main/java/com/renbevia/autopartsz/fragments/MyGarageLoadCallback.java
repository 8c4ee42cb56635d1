/*
 * Handles the reply to a request for the user's saved garages. Each callback clears the fragment's
 * loading flag and then acts only while the fragment is active. On an HTTP success whose JSON has
 * "success" true, it converts the nested array into SavedSearch objects with Gson and posts a
 * GarageListUpdateRunnable to the UI thread. Transport errors, HTTP errors and parse exceptions
 * show the generic error string.
 */
package com.renbevia.autopartsz.fragments;

import com.google.gson.Gson;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.SavedSearch;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class MyGarageLoadCallback implements Callback {
    final MyGarageFragment fragment;
    MyGarageLoadCallback(final MyGarageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        fragment.loading = false;
        AppUtils.logError("MyGarageFragment", e);
        if(fragment.isActive())
            fragment.showInfoMessage(AppUtils.getStringResource(R.string.errorOccurred), false);
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        fragment.loading = false;
        AppUtils.logDebug("MyGarageFragment", response.toString());
        if(fragment.isActive()){
            if(response.isSuccessful()) {
                try {
                    final String res = response.body().string();
                    AppUtils.logDebug("MyGarageFragment", "" + res);
                    final JSONObject mainObj = new JSONObject(res);

                    if (mainObj.getBoolean("success")) {
                        final ArrayList garages = new ArrayList();
                        final Gson gson = new Gson();
                        // The list sits two levels deep:
                        // {"success":true,"garages":{"garages":[{..},{..}]}} yields two entries,
                        // while a missing level throws and is reported by the catch.
                        final JSONArray objIterator = mainObj.getJSONObject("garages").getJSONArray("garages");
                        for (int i = 0; i < objIterator.length(); i++) {
                            // Each element is turned back into JSON text so Gson can map it onto
                            // SavedSearch.
                            garages.add(gson.fromJson(objIterator.getJSONObject(i).toString(), SavedSearch.class));
                        }
                        fragment.host.getHostActivity().runOnUiThread(new GarageListUpdateRunnable(this, garages));
                    } else {
                        // A false "success" is handed to the auth helper, and showInfoMessage is
                        // called with a null message only when that helper returns true.
                        if (AuthUtils.handleErrorResponse(fragment.getChildFragmentManager(), mainObj))
                            fragment.showInfoMessage(null, false);
                    }
                } catch (final Exception e) {
                    AppUtils.logError("MyGarageFragment", e);
                    fragment.showInfoMessage(AppUtils.getStringResource(R.string.errorOccurred), false);
                }
            }
            else{
                fragment.showInfoMessage(AppUtils.getStringResource(R.string.errorOccurred), false);
            }
        }
    }
}
