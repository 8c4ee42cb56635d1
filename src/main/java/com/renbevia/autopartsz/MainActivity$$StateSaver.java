/*
 * Copies MainActivity's notificationIdToIgnore into a saved-state Bundle and back through the
 * state library's InjectionHelper, under the key "NotificationIdToIgnore". Save and restore must
 * use the same key for the value to round-trip.
 */
package com.renbevia.autopartsz;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class MainActivity$$StateSaver<T extends MainActivity> extends Injector.Object<T> {

    /**
     * No custom bundlers are registered; the empty map is only handed to the helper.
     */
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.renbevia.autopartsz.MainActivity$$StateSaver", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        target.setNotificationIdToIgnore(HELPER.getLong(state, "NotificationIdToIgnore"));
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putLong(state, "NotificationIdToIgnore", target.getNotificationIdToIgnore());
    }
}
