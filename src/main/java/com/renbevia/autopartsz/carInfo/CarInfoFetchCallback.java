/*
 * Handles the HTTP response for the vehicle spec request of the details fragment. Every outcome
 * first clears the fragment's loading flag. On success, the JSON specs are parsed into feeds and
 * their option groups are flattened into one list. That list is handed to CarInfoListUpdater on
 * the host activity's UI thread. Failures, unsuccessful status codes and parse errors show a
 * generic message.
 */
package com.renbevia.autopartsz.carInfo;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.renbevia.autopartsz.helper.PartsUtils;
import com.renbevia.autopartsz.model.Feed;
import com.renbevia.autopartsz.model.OptionGroup;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;

class CarInfoFetchCallback implements Callback {
    final CarInfoDetailsFragment fragment;

    CarInfoFetchCallback(CarInfoDetailsFragment carInfoDetailsFragment) {
        fragment = carInfoDetailsFragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Unlike onResponse, this path does not check isActive before calling showMessage.
        fragment.loading = false;
        AppUtils.logError("CarInfoDetailsFragment", e);
        fragment.showMessage(null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("CarInfoDetailsFragment", response.toString());
        // Bails out after clearing the flag when the fragment is no longer active, so no UI is
        // touched for a stale request.
        if (!fragment.isActive()) {
            return;
        }
        if (!response.isSuccessful()) {
            fragment.showMessage(null);
        } else {
            JSONObject root;
            try {
                String data = response.body().string();
                AppUtils.logDebug("CarInfoDetailsFragment", data + "");
                root = new JSONObject(data);
                if (root.getBoolean("success")) {
                    new com.google.gson.JsonParser();
                    ArrayList<Feed> feeds = PartsUtils.parseSpecs(root);
                    final ArrayList<OptionGroup> items = new ArrayList<OptionGroup>();
                    // Flattens all feeds into one ordered list; groups keep their feed order,
                    // which the section headers rely on.
                    for (Feed feed : feeds) {
                        for (OptionGroup optionGroup : feed.getItems()) {
                            // Each group's name is overwritten with its feed's getTimeToLive
                            // value; CarInfoSectionProvider starts a new section wherever this
                            // name changes between neighbours.
                            optionGroup.setName(feed.getTimeToLive());
                            items.add(optionGroup);
                        }
                    }
                    // OkHttp delivers this callback off the main thread, so list updates are
                    // posted to the UI thread.
                    fragment.host.getHostActivity().runOnUiThread(new CarInfoListUpdater(this, items));
                } else if (AuthUtils.handleErrorResponse(fragment.getChildFragmentManager(), root)) {
                    fragment.showMessage(null);
                }
            } catch (Exception ex) {
                AppUtils.logError("CarInfoDetailsFragment", ex);
                fragment.showMessage(null);
            }
        }
    }
}
