/*
 * Static helpers for the product search screens: label lookups keyed by product type, JSON parsers
 * that turn server responses into Feed and image lists, and a step that adds fixed platform fields
 * to request parameters. The parsers read required keys with get calls, so a missing key or a
 * wrong type throws JSONException to the caller.
 */
package com.renbevia.autopartsz.helper;

import android.text.TextUtils;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.CarImageDto;
import com.renbevia.autopartsz.model.Feed;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.model.OptionGroup;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartsUtils {

    /**
     * Type 0 gives the parts label, 1 the car info label and 2 the tires label; any other value
     * falls back to the parts label. The label and the arrow string are joined by one space.
     */
    public static String getFindLabel(int productType) {

        if (productType == 0) {
            return AppUtils.getStringResource(R.string.find_parts) + " " + AppUtils
                    .getStringResource(R.string.rightArrow);
        } else if (productType == 1) {
            return AppUtils.getStringResource(R.string.find_car_info) + " " + AppUtils
                    .getStringResource(R.string.rightArrow);
        } else if (productType == 2) {
            return AppUtils.getStringResource(R.string.find_tires) + " " + AppUtils
                    .getStringResource(R.string.rightArrow);
        }

        return AppUtils.getStringResource(R.string.find_parts) + " " + AppUtils
                .getStringResource(R.string.rightArrow);
    }

    /**
     * Reads details.specs. Each spec becomes one Feed carrying its ttl, and each entry of its dt
     * array becomes an OptionGroup keyed by k. For example, {"k":"a","type":"string","v":"x"}
     * gives values [x], while type "list" with v ["1","2"] gives [1, 2].
     */
    public static ArrayList<Feed> parseSpecs(JSONObject json) throws JSONException {
        ArrayList<Feed> results = new ArrayList<>();

        JSONObject details = json.getJSONObject("details");
        JSONArray specs = details.getJSONArray("specs");
        for (int i = 0; i < specs.length(); i++) {
            JSONObject spec = specs.getJSONObject(i);

            Feed feed = new Feed();
            feed.setTimeToLive(spec.optString("ttl", ""));

            JSONArray dt = spec.getJSONArray("dt");
            for (int n = 0; n < dt.length(); n++) {
                JSONObject typeJson = dt.getJSONObject(n);

                OptionGroup feedItem = new OptionGroup();
                feedItem.setKey(typeJson.optString("k", ""));
                feedItem.setName(typeJson.optString("type", ""));

                // A "string" type, matched ignoring case, reads v as one value, and optString
                // yields an empty string when v is absent. Any other type needs v to be an array,
                // or getJSONArray throws.
                if (feedItem.getName().equalsIgnoreCase("string")) {
                    feedItem.getValues().add(typeJson.optString("v"));
                } else {
                    JSONArray values = typeJson.getJSONArray("v");
                    for (int v = 0; v < values.length(); v++) {
                        feedItem.getValues().add(values.getString(v));
                    }
                }

                feed.getItems().add(feedItem);
            }

            results.add(feed);
        }

        return results;
    }

    /**
     * Returns the image entries as the key and their URLs as the value, with both lists in the
     * same order.
     */
    public static KeyValuePair<ArrayList<CarImageDto>, ArrayList<String>> parseImages(JSONObject json)
            throws JSONException {
        JSONObject imageData = json.getJSONObject("data");
        String baseUrl = imageData.getString("base_url");
        JSONArray images = imageData.getJSONArray("images");
        String cover = imageData.optString("cover", "");

        CarImageDto coverInfo = null;
        ArrayList<CarImageDto> carImages = new ArrayList<>();
        ArrayList<String> slideshow = new ArrayList<>();

        for (int i = 0; i < images.length(); i++) {
            JSONObject imageInfo = images.getJSONObject(i);
            String image = imageInfo.getString("url");
            // An empty cover sends every image to the list. Otherwise the image whose url equals
            // the cover, ignoring case, is held back, and only the last such match is kept.
            // Example: images a.jpg and b.jpg with cover b.jpg give base_url+b.jpg first, then
            // base_url+a.jpg, after the insert below.
            if (!image.equalsIgnoreCase(cover) || TextUtils.isEmpty(cover)) {
                CarImageDto carImageDto = new CarImageDto();
                carImageDto.setUrl(baseUrl + image);
                carImageDto.setDescription(imageInfo.getString("description"));

                carImages.add(carImageDto);
                slideshow.add(carImageDto.getImageUrl());
            } else {
                coverInfo = new CarImageDto();
                coverInfo.setUrl(baseUrl + image);
                coverInfo.setDescription(imageInfo.getString("description"));
            }
        }

        // Make sure cover image goes first
        if (coverInfo != null) {
            carImages.add(0, coverInfo);
            slideshow.add(0, coverInfo.getImageUrl());
        }

        return new KeyValuePair<>(carImages, slideshow);
    }

    /**
     * put replaces any values already stored under these two keys.
     */
    public static void addPlatformParams(LinkedHashMap<String, String> params) {
        params.put("app_platform", "1");
        params.put("app_version", "13");
    }

    public static int getFindLabelResId(int productType) {
        if (productType == 0) {
            return R.string.find_parts;
        } else if (productType == 1) {
            return R.string.find_car_info;
        } else if (productType == 2) {
            return R.string.find_tires;
        }

        return R.string.find_parts;
    }

}
