/*
 * Stores and reads the affiliate credentials for the Amazon product search and the eBay search
 * through PreferenceStore. saveCredentials copies values from one JSON object into fixed
 * preference keys. Each getter reads its key back with an empty-string or zero default, so a
 * getter called before any save returns that default; the request builders in this package call
 * these getters each time they build a request.
 */
package com.renbevia.autopartsz.api;

import com.renbevia.autopartsz.util.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

public class AmazonConfig {

    /**
     * Expects nested "amazon" and "ebay" objects. A missing object or key throws JSONException
     * after the earlier values are already stored, so the Amazon values can end up saved while the
     * eBay ones are not.
     */
    public static void saveCredentials(JSONObject credentials) throws JSONException{
        JSONObject amazonCredentials = credentials.getJSONObject("amazon");

        PreferenceStore.putString("pref_amazon_aws_access_key_id", amazonCredentials.getString("AWSAccessKeyId"));

        PreferenceStore.putString("pref_amazon_associate_tag", amazonCredentials.getString("AMAZON_ASSOCIATE_TAG"));

        PreferenceStore.putString("pref_amazon_security_key", amazonCredentials.getString("AMAZON_SECRET_KEY"));

        // ebay credentials
        JSONObject ebayCredentials = credentials.getJSONObject("ebay");

        PreferenceStore.putString("pref_ebay_app_id", ebayCredentials.getString("EBAY_APP_ID"));
        PreferenceStore.putLong("pref_ebay_tracking_id", ebayCredentials.getLong("EBAY_TRACKING_ID"));

    }

    public static String getAccessKeyId() {
        return PreferenceStore.getString("pref_amazon_aws_access_key_id", "");
    }

    public static String getSecretKey() {
        return PreferenceStore.getString("pref_amazon_security_key", "");
    }

    public static String getAppId() {
        return PreferenceStore.getString("pref_ebay_app_id", "");
    }

    /**
     * A constant, not read from preferences.
     */
    public static int getNetworkId() {
        return 9;
    }

    public static long getTrackingId() {
        return PreferenceStore.getLong("pref_ebay_tracking_id", 0L);
    }

    public static String getAssociateTag() {
        return PreferenceStore.getString("pref_amazon_associate_tag", "");
    }
}
