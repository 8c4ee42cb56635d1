// Stand-in for Facebook LoginManager: a plain login (the real library is not served here). The login screen
// is started for a result (request code 0xface); its result, handed to the CallbackManager, gives the
// registered callback an AccessToken made from the system properties facebook.token and facebook.id.
// RESULT_CANCELED cancels; a test may force a cancel or an error with setOutcome.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public class LoginManager {
    public static final int REQUEST_CODE = 0xface;
    private static final LoginManager instance = new LoginManager();
    private static volatile boolean cancel;
    private static volatile String error;
    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new WeakHashMap<>();

    public static LoginManager getInstance() {
        return instance;
    }

    /** Test hook: a non-null error message fails the next logins, cancelled cancels them. */
    public static void setOutcome(boolean cancelled, String errorMessage) {
        cancel = cancelled;
        error = errorMessage;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        callbacks.put(manager, callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The stand-in keeps no session, so there is nothing to clear. */
    public void logOut() {
    }

    /** Called by CallbackManager with the login screen's result. */
    public void deliver(CallbackManager manager, final int resultCode) {
        final FacebookCallback<LoginResult> callback = callbacks.get(manager);
        if (callback == null) {
            return;
        }
        final boolean cancelled = cancel;
        final String message = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (message != null) {
                callback.onError(new FacebookException(message));
            } else if (cancelled || resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else {
                callback.onSuccess(new LoginResult(new AccessToken(
                        System.getProperty("facebook.token", "standin-facebook-token"),
                        System.getProperty("facebook.id", "1000000000"))));
            }
        });
    }
}
