/*
 * OkHttp callback for SubCategoryFragment's part-type lookup for one ItemValue. Both failure and
 * response clear the loading flag first and do nothing more if the fragment is no longer active.
 * On an HTTP success whose JSON has success true, each string in part_types becomes a PartType and
 * the list goes to PartTypesUpdater on the UI thread, which picks the next screen; every other
 * path reports through showStatus with false as its second argument.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.ItemValue;
import com.renbevia.autopartsz.model.PartType;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class PartTypesCallback implements Callback {
    final SubCategoryFragment fragment;
    /**
     * Kept so PartTypesUpdater can pass the same request value on to the next fragment.
     */
    final ItemValue partTypeRequest;

    PartTypesCallback(SubCategoryFragment subCategoryFragment, ItemValue vehiclePart) {
        this.fragment = subCategoryFragment;
        this.partTypeRequest = vehiclePart;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.fragment.loading = false;
        AppUtils.logError("SubCategoryFragment", iOException);
        if (this.fragment.isActive()) {
            this.fragment.showStatus(AppUtils.getStringResource(R.string.errorOccurred), false);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.fragment.loading = false;
        AppUtils.logDebug("SubCategoryFragment", response.toString());
        if (this.fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String responseStr = response.body().string();
                    AppUtils.logDebug("SubCategoryFragment", responseStr);
                    JSONObject jsonObject = new JSONObject(responseStr);
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jSONArray = jsonObject.getJSONArray("part_types");
                        ArrayList partTypes = new ArrayList<>();
                        // The loop index becomes the id, so ids follow response order: the first
                        // string gets 0, the second 1, and so on.
                        int i = 0;
                        while (i < jSONArray.length()) {
                            String str = jSONArray.getString(i);
                            PartType type = new PartType();
                            type.setId(i);
                            // The name holds the URL-decoded text while the value keeps the raw
                            // string exactly as received from the response.
                            type.setName(AppUtils.urlDecode(str));
                            type.setValue(str);
                            partTypes.add(type);
                            AppUtils.logDebug("SubCategoryFragment", type.toString());
                            i++;
                        }
                        this.fragment.host.getHostActivity().runOnUiThread(new PartTypesUpdater(this, partTypes));
                        // Returning here means the status line below is reached only when success
                        // is false.
                        return;
                    }
                    // The server's message is used when present; otherwise the generic error
                    // string is shown.
                    this.fragment.showStatus(jsonObject.optString("message", AppUtils.getStringResource(R.string.errorOccurred)), false);
                } catch (Exception e) {
                    AppUtils.logError("SubCategoryFragment", e);
                    this.fragment.showStatus(AppUtils.getStringResource(R.string.errorOccurred), false);
                }
            } else {
                // A non-2xx HTTP status is reported as no part types found rather than as a
                // generic error.
                this.fragment.showStatus(AppUtils.getStringResource(R.string.f_sc_no_partTypes_found), false);
            }
        }
    }
}
