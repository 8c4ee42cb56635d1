/*
 * Wraps one private SharedPreferences file in a lazily created singleton with static accessors for
 * string and long values. One editor, created with the instance, is reused for every write, and
 * apply() updates memory at once and writes to disk in the background. Reads return the given
 * default when a key is absent.
 */
package com.renbevia.autopartsz.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renbevia.autopartsz.App;

public class PreferenceStore {

    private static PreferenceStore instance = null;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PreferenceStore() {
        prefs = App.getAppContext().getSharedPreferences("autopartsz_default_prefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    private static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public static void putString(String key, String value) {
        getInstance().editor.putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getInstance().editor.putLong(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getInstance().prefs.getString(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getInstance().prefs.getLong(key, defaultValue);
    }

    public static boolean contains(String key) {
        return getInstance().prefs.contains(key);
    }
}
