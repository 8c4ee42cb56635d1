/*
 * Handles the reply to a request for one page of tire details. Each callback clears the fragment's
 * loading flag, which the pagination scroll listener checks before asking for another page, and
 * then acts only while the fragment is active. On an HTTP success with "success" true, each
 * element of "details" becomes a TireDetail via Gson, the list is posted to the UI thread for
 * appending, and pagination state is updated from the same JSON. A false "success" shows the
 * server message or the generic error, and an HTTP error shows the no-result string.
 */
package com.renbevia.autopartsz.fragments;

import com.google.gson.Gson;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.TireDetail;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class TireDetailsLoadCallback implements Callback {
    final TireDetailsFragment fragment;

    TireDetailsLoadCallback(final TireDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        fragment.loading = false;
        AppUtils.logError("TireDetailsFragment", e);
        if (fragment.isActive())
            fragment.showInfoMessage(AppUtils.getStringResource(R.string.errorOccurred), true);
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        fragment.loading = false;
        AppUtils.logDebug("TireDetailsFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    final String res = response.body().string();
                    AppUtils.logDebug("TireDetailsFragment", "" + res);
                    final JSONObject mainObj = new JSONObject(res);

                    if (mainObj.getBoolean("success")) {
                        final JSONArray objIterator = mainObj.getJSONArray("details");
                        final ArrayList tireDetails = new ArrayList();
                        final Gson gson = new Gson();
                        // A "details" array of three objects yields three items appended after the
                        // ones already shown, and an empty array appends none.
                        for (int i = 0; i < objIterator.length(); i++) {
                            final TireDetail detail = gson.fromJson(objIterator.getJSONObject(i).toString(), TireDetail.class);
                            tireDetails.add(detail);
                            AppUtils.logDebug("TireDetailsFragment", detail.toString());
                        }
                        fragment.host.getHostActivity().runOnUiThread(new TireDetailsListUpdateRunnable(this, tireDetails));
                        // Runs on the callback thread after the post, so it may finish before or
                        // after the UI runnable appends the items.
                        fragment.paginationInfoDto.update(mainObj);
                    } else {
                        fragment.showInfoMessage(mainObj.optString("message", AppUtils.getStringResource(R.string.errorOccurred)), true);
                    }
                } catch (final Exception e) {
                    fragment.showInfoMessage(AppUtils.getStringResource(R.string.errorOccurred), true);
                    AppUtils.logError("TireDetailsFragment", e);
                }
            } else {
                fragment.showInfoMessage(AppUtils.getStringResource(R.string.f_sro_no_result_found), true);
            }
        }
    }
}
