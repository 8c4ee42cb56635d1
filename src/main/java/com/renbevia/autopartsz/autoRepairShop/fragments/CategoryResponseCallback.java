/*
 * OkHttp callback for the category request of FindRepairShopCategoryFragment. It clears the
 * fragment's loading flag. While the fragment is active, it turns a successful JSON body with
 * success true into a list of KeyValuePair items and hands them to CategoryUpdateTask on the UI
 * thread. While active, every other outcome goes to the fragment's showError: transport failure,
 * non-2xx status, success false or an exception during parsing.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class CategoryResponseCallback implements Callback {
    final FindRepairShopCategoryFragment fragment;

    CategoryResponseCallback(FindRepairShopCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The flag is reset before the isActive check, so it clears even when the result is
        // dropped.
        fragment.loading = false;
        AppUtils.logError("BodyPartsFragment", e);

        // Errors are shown only while the fragment is active; the loading flag above is reset
        // either way.
        if (fragment.isActive()) {
            fragment.showError(AppUtils.getStringResource(R.string.errorOccurred));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;

        AppUtils.logDebug("BodyPartsFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    // The body is read once and kept for both logging and parsing. Any exception
                    // from here on, such as a missing "success" or "categories" key, falls to the
                    // catch and shows the generic error.
                    String body = response.body().string();
                    AppUtils.logDebug("BodyPartsFragment", "" + body);

                    JSONObject json = new JSONObject(body);
                    if (json.getBoolean("success")) {
                        JSONArray jsonCategories = json.getJSONArray("categories");
                        ArrayList<KeyValuePair> items = new ArrayList<>();

                        for (int i = 0; i < jsonCategories.length(); i++) {
                            // Each category string becomes a pair: the key holds
                            // AppUtils.urlDecode of the string, and the value holds the raw string
                            // as received.
                            KeyValuePair keyValuePair = new KeyValuePair("", "");
                            String itemStr = jsonCategories.getString(i);
                            keyValuePair.setKey(AppUtils.urlDecode(itemStr));
                            keyValuePair.setValue(itemStr);

                            items.add(keyValuePair);
                        }

                        // The list is built on the callback thread and applied to the fragment
                        // only inside CategoryUpdateTask on the UI thread.
                        fragment.host.getHostActivity().runOnUiThread(new CategoryUpdateTask(this, items));
                    } else {
                        // A server-supplied message wins; when the key is absent, the no-category
                        // string is used.
                        String message = json.optString("message", AppUtils.getStringResource(R.string.f_bp_no_category_found));
                        fragment.showError(message);
                    }
                } catch (Exception e) {
                    AppUtils.logError("BodyPartsFragment", e);
                    fragment.showError(AppUtils.getStringResource(R.string.errorOccurred));
                }
            } else {
                // A non-2xx status shows the no-category message rather than the generic error.
                fragment.showError(AppUtils.getStringResource(R.string.f_bp_no_category_found));
            }
        }
    }
}
