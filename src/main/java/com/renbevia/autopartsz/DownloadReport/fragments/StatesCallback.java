/*
 * Handles the reply that lists states for the ownership-cost screen. The loading flag is cleared
 * first, and replies that reach an inactive fragment are dropped. For an active fragment, a
 * transport failure, a non-2xx code, success false or any parse error ends in notifyStatesChanged.
 * On success, each entry's "name" and "code" become a name-to-code pair in details and a name in
 * stateNames, both in server order. StatesUpdateRunnable then copies the lists into the fragment
 * on the UI thread.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class StatesCallback implements Callback {
    final ReportStatOwnershipCostFragment fragment;

    StatesCallback(ReportStatOwnershipCostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        fragment.loading = false;
        AppUtils.logError("ReportStatOwnershipCostFragment", e);

        if (fragment.isActive()) {
            fragment.notifyStatesChanged();
        }
    }

    @Override
    public void onResponse(Call call, Response response)
    {
        fragment.loading = false;
        AppUtils.logDebug("ReportStatOwnershipCostFragment", response.toString());

        // Checked before the body is read, so nothing is parsed or posted for an inactive
        // fragment.
        if (!fragment.isActive()) {
            return;
        }

        if (response.isSuccessful()) {
            try {
                final String body = response.body().string();
                AppUtils.logDebug("ReportStatOwnershipCostFragment", ""+body);

                JSONObject obj = new JSONObject(body);
                if (obj.getBoolean("success")) {
                    JSONArray states = obj.getJSONArray("states");
                    final ArrayList<KeyValuePair<String, String>> details = new ArrayList<>();
                    final ArrayList<String> stateNames = new ArrayList<>();

                    // The two lists grow together, so index i refers to the same state in
                    // stateNames and in details; OwnershipItemClickListener relies on this to map
                    // a tapped name to its code. A missing name or code throws, and no partial
                    // list is posted.
                    for (int i = 0; i < states.length(); i++) {
                        JSONObject state = states.getJSONObject(i);
                        final String name = state.getString("name");
                        final String code = state.getString("code");
                        details.add(new KeyValuePair<>(name, code));
                        stateNames.add(name);
                    }

                    fragment.host.getHostActivity().runOnUiThread(new StatesUpdateRunnable(this, details, stateNames));
                } else {
                    fragment.notifyStatesChanged();
                }

            } catch (Exception e) {
                AppUtils.logError("ReportStatOwnershipCostFragment", e);
                fragment.notifyStatesChanged();
            }
        } else {
            fragment.notifyStatesChanged();
        }
    }
}
