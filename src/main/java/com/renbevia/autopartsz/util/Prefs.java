/*
 * Wraps the private autopartsz_prefs SharedPreferences file in a lazily created singleton with
 * static getters and setters. The first call needs App.getAppContext() ready, and one editor is
 * kept and reused for every write.
 */
package com.renbevia.autopartsz.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renbevia.autopartsz.App;

public class Prefs {
    private static Prefs instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private Prefs() {
        prefs = App.getAppContext().getSharedPreferences("autopartsz_prefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    private static Prefs getInstance() {
        if (instance == null)
            instance = new Prefs();

        return instance;
    }

    public static String getString(String key, String defaultVal) {
        return getInstance().prefs.getString(key, defaultVal);
    }

    public static boolean getBoolean(String key, boolean defaultVal) {
        return getInstance().prefs.getBoolean(key, defaultVal);
    }

    public static long getLong(String key, long defaultVal) {
        return getInstance().prefs.getLong(key, defaultVal);
    }

    /**
     * Clears with commit, which writes synchronously and returns whether it succeeded, unlike the
     * put methods whose apply writes to disk in the background while the new value is readable at
     * once.
     */
    public static boolean clearAll() {
        return getInstance().editor.clear().commit();
    }

    public static void putString(String key, String value) {
        getInstance().editor.putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getInstance().editor.putBoolean(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getInstance().editor.putLong(key, value).apply();
    }

}
