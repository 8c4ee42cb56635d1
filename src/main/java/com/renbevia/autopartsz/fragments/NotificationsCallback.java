/*
 * OkHttp callback for a notification page request made by NotificationFragment. Both failure and
 * response first clear the fragment's loading flag, so the scroll listener may request again, and
 * nothing more happens once the fragment is inactive. A successful body whose JSON has success
 * true is parsed into Notification2 objects that are posted to the UI thread through
 * NotificationListUpdater, and the pagination state is updated from the same JSON; other outcomes
 * end in showError(null).
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.model.Notification2;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class NotificationsCallback implements Callback {
    final NotificationFragment fragment;

    NotificationsCallback(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.fragment.loading = false;
        AppUtils.logError("NotificationFragment", iOException);
        if (this.fragment.isActive()) {
            this.fragment.showError(null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.fragment.loading = false;
        AppUtils.logDebug("NotificationFragment", response.toString());
        if (this.fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    // string() reads the whole body into memory; OkHttp allows a response body to
                    // be consumed only once.
                    String responseStr = response.body().string();
                    AppUtils.logDebug("NotificationFragment", responseStr);
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // getBoolean throws when the key is missing or not a boolean, which lands in
                    // the outer catch and shows the error.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jSONArray = jsonObject.getJSONArray("data");
                        ArrayList notifications = new ArrayList<>();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            // Each entry is parsed on its own, so a malformed notification is
                            // logged and skipped instead of discarding the page; e.g. 10 entries
                            // with one bad one give a list of 9.
                            try {
                                notifications.add(Notification2.parseNotification("NotificationFragment", jSONArray.getJSONObject(i)));
                            } catch (Exception e) {
                                AppUtils.logError("NotificationFragment", e);
                            }
                        }

                        this.fragment.host.getHostActivity().runOnUiThread(new NotificationListUpdater(this, notifications));
                        // This runs on the network thread right after posting, so the pagination
                        // can advance before the list has reached the adapter.
                        this.fragment.pagination.updatePagination(jsonObject);
                    } else if (AuthUtils.handleErrorResponse(this.fragment.getChildFragmentManager(), jsonObject)) {
                        this.fragment.showError(null);
                    }
                } catch (Exception e) {
                    AppUtils.logError("NotificationFragment", e);
                    this.fragment.showError(null);
                }
            } else {
                this.fragment.showError(null);
            }
        }
    }
}
