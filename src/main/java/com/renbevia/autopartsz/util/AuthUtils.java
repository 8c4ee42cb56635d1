/*
 * Static checks for login state and the format of emails, phone numbers and passwords, plus
 * detection of server error responses. handleErrorResponse returns false for response codes 1005,
 * 1007 and 1009, and then posts an ErrorMessageTask to the main looper; it returns true for any
 * other code.
 */
package com.renbevia.autopartsz.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;

import org.json.JSONObject;

public class AuthUtils {

    public static boolean isLoggedIn() {
        return Prefs.getBoolean("pref_is_logged_in", false);
    }

    public static boolean isValidPhone(String target) {
        return (!TextUtils.isEmpty(target) && Patterns.PHONE.matcher(target).matches());
    }

    public static boolean isValidEmailOrPhone(String target) {
        return isValidEmail(target) || isValidPhone(target);
    }

    public static boolean isValidPassword(String pw) {
        // Checks length only: "abc123" passes, "abc12" fails, and null fails.
        return pw != null && pw.length() >= 6;
    }

    public static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean handleErrorResponse(androidx.fragment.app.FragmentManager activity, JSONObject response) {
        if (AuthUtils.isErrorResponse(response)) {
            new Handler(Looper.getMainLooper()).post(new ErrorMessageTask(activity, response));
            return false;
        }
        return true;
    }

    public static boolean isErrorResponse(JSONObject response) {
        // A response without "code" reads as 0 and so is not treated as an error.
        int errorCode = response.optInt("code", 0);
        return errorCode == 1005 || errorCode == 1007 || errorCode == 1009;
    }
}
