/*
 * OkHttp callback for the VIN search history request. On a successful HTTP response with success
 * true, the search_histories strings are collected and posted to the UI thread in
 * VinResultsRunnable; success false goes to AuthUtils.handleErrorResponse.
 */
package com.renbevia.autopartsz.fragments;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.AppUtils;

class SearchHistoryCallback implements Callback {
    final ShopByVinFragment fragment;

    SearchHistoryCallback(ShopByVinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Failure only clears loading and logs; nothing is shown to the user.
        fragment.loading = false;
        AppUtils.logError("ShopByVinFragment", e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // loading is cleared before the isActive check, so it resets even when the fragment has
        // gone.
        fragment.loading = false;
        AppUtils.logDebug("ShopByVinFragment", response.toString());
        if (fragment.isActive()) {
            // A non-successful HTTP status is ignored without any message.
            if (response.isSuccessful()) {

                try {
                    String responseString = response.body().string();
                    AppUtils.logDebug("ShopByVinFragment", responseString + "");

                    JSONObject jsonObject = new JSONObject(responseString);
                    boolean success = jsonObject.getBoolean("success");

                    if (success) {
                        JSONArray jsonArray = jsonObject.getJSONArray("search_histories");
                        ArrayList<String> searches = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is read as a string, keeping server order.
                            searches.add(jsonArray.getString(i));
                        }
                        AppUtils.logDebug("ShopByVinFragment", searches.toString());

                        fragment.host.getHostActivity().runOnUiThread(new VinResultsRunnable(this,searches));

                    } else {

                        AuthUtils.handleErrorResponse(fragment.getChildFragmentManager(), jsonObject);

                    }

                } catch (Exception e) {
                    // Parse errors, including a missing success or search_histories key, are only
                    // logged.
                    AppUtils.logError("ShopByVinFragment", e);

                }
            }
        }
    }
}
