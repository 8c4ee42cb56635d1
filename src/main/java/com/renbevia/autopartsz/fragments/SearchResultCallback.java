/*
 * Handles a product search reply for SearchResultOneFragment. Gson reads each item of a successful
 * body's "product_details" array twice, building two separate lists: one of items that carry OEM
 * infos and one of items that carry MPN numbers. Both lists go to SearchResultsUiUpdate on the UI
 * thread. Error replies, non-2xx statuses and exceptions call setLoading with a message instead;
 * nothing is shown once the fragment is inactive, though the loading flag is still cleared.
 */
package com.renbevia.autopartsz.fragments;

import com.google.gson.Gson;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.OemInfo;
import com.renbevia.autopartsz.model.SearchResultOne;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.ListUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchResultCallback implements Callback {
    final SearchResultOneFragment fragment;

    SearchResultCallback(SearchResultOneFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.loading = false;
        AppUtils.logError("SearchResultOneFragment", e);
        if (fragment.isActive()) {
            fragment.setLoading(AppUtils.getStringResource(R.string.errorOccurred), true);
        }
    }

    @Override
    public void onResponse(Call call, final Response response) {
        fragment.loading = false;

        AppUtils.logDebug("SearchResultOneFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String result = response.body().string();
                    AppUtils.logDebug("SearchResultOneFragment", "" + result);
                    JSONObject ob = new JSONObject(result);
                    if (ob.getBoolean("success")) {
                        String baseUrl = ob.optString("base_url", "");
                        SearchResultOne temp;
                        // getJSONArray throws if "product_details" is absent, which the catch
                        // turns into the errorOccurred message. An empty array posts two empty
                        // lists.
                        JSONArray jsonArray = ob.getJSONArray("product_details");
                        ArrayList<SearchResultOne> matchedProducts = new ArrayList<>();
                        ArrayList<SearchResultOne> allProducts = new ArrayList<>();
                        OemInfo temp1;
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            temp = gson.fromJson(jsonArray.getJSONObject(i).toString(), SearchResultOne.class);
                            temp.prefixImages(baseUrl);
                            // Each MPN number becomes an OemInfo appended to the item's MPN info
                            // list.
                            if (ListUtils.isNotEmpty(temp.getMpnNos())) {
                                for (String mpnNo : temp.getMpnNos()) {
                                    temp1 = new OemInfo(mpnNo);
                                    temp.getMpnInfos().add(temp1);
                                }
                            }
                            // matchedProducts keeps only items whose OEM info list is non-empty,
                            // whatever their MPN numbers are.
                            if (ListUtils.isNotEmpty(temp.getOemInfos())) {
                                matchedProducts.add(temp);
                            }
                            AppUtils.logDebug("SearchResultOneFragment", temp.toString());

                            // A separate copy is parsed so the second list does not share objects with the first
                            temp = gson.fromJson(jsonArray.getJSONObject(i).toString(), SearchResultOne.class);
                            temp.prefixImages(baseUrl);
                            if (ListUtils.isNotEmpty(temp.getMpnNos())) {
                                for (String mpnNo : temp.getMpnNos()) {
                                    temp1 = new OemInfo(mpnNo);
                                    temp.getMpnInfos().add(temp1);
                                }
                                // allProducts keeps only items that have MPN numbers. For example,
                                // an item with OEM infos but no MPNs lands only in
                                // matchedProducts, one with MPNs but no OEM infos only in
                                // allProducts, and one with both in each list as two distinct
                                // objects.
                                allProducts.add(temp);
                            }
                        }
                        fragment.host.getHostActivity().runOnUiThread(new SearchResultsUiUpdate(this, matchedProducts, allProducts));
                    } else {
                        // When "success" is false, the server's message is preferred over the
                        // generic error text.
                        fragment.setLoading(ob.optString("message", AppUtils.getStringResource(R.string.errorOccurred)), true);
                    }
                } catch (Exception e) {
                    fragment.setLoading(AppUtils.getStringResource(R.string.errorOccurred), true);
                    AppUtils.logError("SearchResultOneFragment", e);
                }
            } else {
                // A non-2xx status is reported as no result found rather than as an error.
                fragment.setLoading(AppUtils.getStringResource(R.string.f_sro_no_result_found), true);
            }
        }
    }
}
