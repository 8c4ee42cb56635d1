/*
 * Manages the Firebase messaging token and topic subscriptions, keeping its state in Prefs.
 * getToken subscribes to the two default topics while the stored flag is true, which is its
 * default. clearTopicFlag sets that flag to false for later calls.
 */
package com.renbevia.autopartsz.helper;

import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.Prefs;

public class PushTokenManager {

    public static String getToken() {

        FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
        if (instance == null) {
            return "";
        }

        boolean subscribed = Prefs.getBoolean("pref_frbs_tpc_nt_sbscrbd", true);
        if (subscribed) {
            subscribeDefaultTopics();
        }

        String refreshedToken = instance.getToken();
        if (TextUtils.isEmpty(refreshedToken)) {
            return "";
        } else {
            return refreshedToken;
        }
    }

    public static void subscribeDefaultTopics() {
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("global");
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("device");
    }

    public static void clearTopicFlag() {
        Prefs.putBoolean("pref_frbs_tpc_nt_sbscrbd", false);
    }

    /**
     * Acts only for a logged-in user. The stored token moves to the old-token key, the new one is
     * stored (null becomes empty), and a boolean flag is set true.
     */
    public static void saveToken(String token) {
        if (AuthUtils.isLoggedIn()) {
            token = token == null ? "" : token;

            String thisToken = Prefs.getString("pref_frbs_tkn", "");
            Prefs.putString("pref_frbs_old_tkn", thisToken);
            Prefs.putString("pref_frbs_tkn", token);
            Prefs.putBoolean("pref_frbs_tkn_nt_upt_dt", true);
        }
    }

}
