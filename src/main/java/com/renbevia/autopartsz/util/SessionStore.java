package com.renbevia.autopartsz.util;

import com.renbevia.autopartsz.model.AuthToken;
import com.renbevia.autopartsz.model.StringPair;
import com.renbevia.autopartsz.model.UserInfo;

/**
 * This class is to store user session data.
 */
public class SessionStore {

    /**
     * Returns auth token loaded from prefs.
     *
     * @return Auth token from stored pref.
     */
    public static AuthToken loadAuthToken() {

        AuthToken authToken = new AuthToken();
        authToken.setTokenType(Prefs.getString("pref_at_token_type", ""));
        authToken.setExpiresIn(Prefs.getLong("pref_at_expires_in", 0L));
        authToken.setAccessToken(Prefs.getString("pref_at_access_token", ""));
        return authToken;
    }

    /**
     * Returns user provider info.
     *
     * @return user provider info from store pref.
     */
    public static StringPair loadProvider() {

        StringPair provider = new StringPair();
        provider.setFirst(Prefs.getString("pref_user_prvdr_name", ""));
        provider.setSecond(Prefs.getString("pref_user_prvdr_id", ""));
        return provider;
    }

    /**
     * Returns user info loaded from prefs.
     *
     * @return user info from store pref.
     */
    public static UserInfo loadUser() {

        UserInfo user = new UserInfo();
        user.setId(Prefs.getString("pref_user_id", ""));
        user.setName(Prefs.getString("pref_user_name", ""));
        user.setEmail(Prefs.getString("pref_usr_email", ""));
        user.setPassword(Prefs.getString("pref_usr_password", ""));
        user.setImage(Prefs.getString("pref_user_image", ""));
        user.setGender(Prefs.getString("pref_user_gender", ""));
        user.setBirthday(Prefs.getString("pref_user_dob", ""));
        return user;
    }

    /**
     * Clears the stored session data.
     */
    public static void clearSession() {

        Prefs.clearAll();
        Prefs.putBoolean("pref_nly_nce_scrn_vwd", false);
    }

    /**
     * Stores auth token to prefs.
     *
     * @param token The auth token to be saved.
     */
    public static void saveAuthToken(AuthToken token) {

        Prefs.putString("pref_at_token_type", token.getTokenType());
        Prefs.putLong("pref_at_expires_in", token.getExpiresIn());
        Prefs.putString("pref_at_access_token", token.getAccessToken());
    }

    /**
     * Saves user info to prefs.
     *
     * @param user The user info which needs to be saved.
     */
    public static void saveUser(UserInfo user) {

        Prefs.putString("pref_user_id", user.getUserId());
        Prefs.putString("pref_user_name", user.getName());
        Prefs.putString("pref_usr_email", user.getEmail());
        Prefs.putString("pref_usr_password", user.getPassword());
        Prefs.putString("pref_user_image", user.getImage());
        Prefs.putString("pref_user_gender", user.getGender());
        Prefs.putString("pref_user_dob", user.getBirthday());
    }

    /**
     * Saves the user session.
     *
     * @param user  The user details.
     * @param token The auth token used in the session.
     */
    public static void saveSession(UserInfo user, AuthToken token) {

        saveAuthToken(token);
        SessionStore.saveUser(user);
        Prefs.putBoolean("pref_is_logged_in", true);
    }

    /**
     * Saves user provider info
     *
     * @param providerName The user provider name.
     * @param providerId   The user provider id.
     */
    public static void saveProvider(String providerName, String providerId) {

        if (providerName == null) {
            providerName = "";
        }
        if (providerId == null) {
            providerId = "";
        }
        Prefs.putString("pref_user_prvdr_name", providerName);
        Prefs.putString("pref_user_prvdr_id", providerId);
    }

}
