/*
 * OkHttp callback for the subcategory request. After clearing loading, and only while the fragment
 * is active, it parses sub_categories into ItemValue items and posts them with
 * PublishSubCategoriesRunnable. Each failure ends in showStatus with true: errorOccurred for
 * network or parse errors, the server's message when success is false, and
 * f_sc_no_subcategory_found for a non-successful HTTP status.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.ItemValue;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class SubCategoryCallback implements Callback {
    final SubCategoryFragment fragment;

    SubCategoryCallback(SubCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The flag is reset before the isActive check, so a failed call does not leave loading
        // set.
        fragment.loading = false;
        AppUtils.logError("SubCategoryFragment", e);
        if (fragment.isActive()) {
            fragment.showStatus(AppUtils.getStringResource(R.string.errorOccurred), true);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("SubCategoryFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {

                try {
                    String responseString = response.body().string();
                    AppUtils.logDebug("SubCategoryFragment", responseString + "");
                    JSONObject jsonObject = new JSONObject(responseString);
                    boolean success = jsonObject.getBoolean("success");

                    if (success) {
                        JSONArray jsonArray = jsonObject.getJSONArray("sub_categories");
                        ArrayList<ItemValue> subCategories = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ItemValue itemValue = new ItemValue();
                            // Count holds the item's index, so three names get counts 0, 1 and 2
                            // in server order.
                            itemValue.setCount(i);
                            // Each name is URL-decoded before display.
                            itemValue.setValue(AppUtils.urlDecode(jsonArray.getString(i)));
                            subCategories.add(itemValue);
                        }

                        fragment.host.getHostActivity().runOnUiThread(new PublishSubCategoriesRunnable(this,subCategories));
                    } else {
                        // Uses the server's message when present, otherwise errorOccurred.
                        fragment.showStatus(jsonObject.
                                optString("message", AppUtils.getStringResource(R.string.errorOccurred)), true);
                    }
                } catch (Exception e) {
                    // Covers a missing success or sub_categories key and malformed JSON.
                    AppUtils.logError("SubCategoryFragment", e);
                    fragment.showStatus(AppUtils.getStringResource(R.string.errorOccurred), true);
                }
            } else {
                // A non-successful status is shown as no subcategory found, not as a generic
                // error.
                fragment.showStatus(AppUtils.getStringResource(R.string.f_sc_no_subcategory_found), true);
            }
        }
    }
}
