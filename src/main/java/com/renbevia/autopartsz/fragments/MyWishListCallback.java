/*
 * Loads a wishlist from the server and hands the parsed items to a WishListFragment. The reply's
 * "success" flag decides the path. On true, the array under listKey is converted item by item into
 * WishPart objects and posted to the UI thread in a WishListRefreshRunnable. On false, a transport
 * failure, an unsuccessful status code or any parse error, an error message is shown with its
 * second argument set to true.
 */
package com.renbevia.autopartsz.fragments;

import com.google.gson.Gson;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.WishPart;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class MyWishListCallback implements Callback {
    final WishListFragment fragment;

    /**
     * Key of the JSON array read from a successful reply; getJSONArray throws if the key is
     * missing, which leads to the generic error message.
     */
    final String listKey;

    MyWishListCallback(WishListFragment fragment, String listKey) {
        this.fragment = fragment;
        this.listKey = listKey;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.fragment.loading = false;
        AppUtils.logError("MyWishListFragment", e);
        if (this.fragment.isActive()) {
            this.fragment.showMessageOnUi(AppUtils.getStringResource(R.string.errorOccurred), true);
        }

    }

    @Override
    public void onResponse(Call call, Response response) {
        // Cleared first, before the active check, on both the success and failure paths.
        this.fragment.loading = false;
        AppUtils.logDebug("MyWishListFragment", response.toString());
        if (this.fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String string = response.body().string();
                    AppUtils.logDebug("MyWishListFragment", "" + string);
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.getBoolean("success")) {
                        ArrayList list = new ArrayList();
                        Gson gson = new Gson();
                        JSONArray jSONArray = jSONObject.getJSONArray(listKey);
                        for (int i = 0; i < jSONArray.length(); i++) {
                            // Each element is turned back into text and parsed by Gson into a
                            // WishPart. An empty array still posts an empty list to the UI thread.
                            list.add(gson.fromJson(jSONArray.getJSONObject(i).toString(), WishPart.class));
                        }
                        this.fragment.host.getHostActivity().runOnUiThread(new WishListRefreshRunnable(this,list));
                    } else if (AuthUtils.handleErrorResponse(this.fragment.getChildFragmentManager(), jSONObject)) {
                        this.fragment.showMessageOnUi(jSONObject.optString("message", AppUtils.getStringResource(R.string.errorOccurred)), true);
                    }
                } catch (Exception e) {
                    AppUtils.logError("MyWishListFragment", e);
                    this.fragment.showMessageOnUi(AppUtils.getStringResource(R.string.errorOccurred), true);
                }
            } else {
                this.fragment.showMessageOnUi(AppUtils.getStringResource(R.string.errorOccurred), true);
            }
        }
    }
}
