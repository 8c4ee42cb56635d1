/*
 * Static helpers shared across the app, most of which go through App.getAppContext for resources
 * and system services. They cover color lookups with a fallback for releases before API 23,
 * strings, toasts, URL encoding, hiding the keyboard, Play Store and YouTube intents, VIN checks,
 * US address checks and the place-picker intent. The three log methods discard their arguments, so
 * errors routed to them leave no trace.
 */
package com.renbevia.autopartsz.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.res.PlaceResultParser;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.libraries.places.api.Places;
import com.renbevia.autopartsz.App;
import com.renbevia.autopartsz.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AppUtils {

    public static boolean debugEnabled;

    public static void showNoInternetToast() {
        Toast.makeText(App.getAppContext(), R.string.no_internet_msg, Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("deprecation")
    public static int getColorCompat(int colorId) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ? App.getAppContext().getColor(colorId)
                : App.getAppContext().getResources().getColor(colorId);
    }

    @SuppressWarnings("deprecation")
    public static ColorStateList getColorStateListCompat(int colorId) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ? App.getAppContext().getColorStateList(colorId)
                : App.getAppContext().getResources().getColorStateList(colorId);
    }

    public static int getIntegerResource(int id) {
        return App.getAppContext().getResources().getInteger(id);
    }

    public static String getStringResource(int id) {
        return App.getAppContext().getString(id);
    }

    public static void showToast(String message) {
        Toast.makeText(App.getAppContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Decodes as UTF-8, so "+" becomes a space. If the charset is refused, the input is returned
     * unchanged.
     */
    public static String urlDecode(String value) {
        String urlDecoded = value;

        try {
            urlDecoded = URLDecoder.decode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            logError("Constants", e);
        }
        return urlDecoded;
    }

    /**
     * Form-encodes as UTF-8, so a space becomes "+". If encoding fails, the input is returned
     * unchanged.
     */
    public static String urlEncode(String value) {
        String urlEncoded = value;

        try {
            urlEncoded = URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            logError("Constants", e);
        }
        return urlEncoded;
    }

    public static boolean isNotEmptyMap(HashMap map) {
        return map != null && !map.isEmpty();
    }

    /**
     * Treats the trimmed text after the last comma as the country and compares it, ignoring case,
     * with six spellings. "1 Elm St, Austin, TX, USA" gives "USA", so the result is true. An
     * address with no comma is compared whole, and an empty string gives "" and so false.
     */
    public static boolean isAddressInUsa(String addresss) {
        String[] addressSplitedComma = addresss.split(",");
        if (addressSplitedComma != null && addressSplitedComma.length > 0) {
            String country = addressSplitedComma[addressSplitedComma.length - 1].trim();
            AppUtils.logDebug("ifAddressInUSA", "country : " + country);

            return country.equalsIgnoreCase("USA")
                    || country.equalsIgnoreCase("US")
                    || country.equalsIgnoreCase("U.S.A")
                    || country.equalsIgnoreCase("U.S.")
                    || country.equalsIgnoreCase("United States of America")
                    || country.equalsIgnoreCase("United States");
        }
        return false;
    }

    /**
     * Checks length only: exactly 17 characters, with no check of which characters they are.
     */
    public static boolean isValidVin(String vin) {
        return vin.length() == 17;
    }

    public static boolean isListNotEmpty(ArrayList list) {
        return list != null && !list.isEmpty();
    }


    public static String getStringFormatted(int stringId, Object... objects) {
        return App.getAppContext().getString(stringId, objects);
    }

    public static void hideKeyboard(Activity context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentView = context.getCurrentFocus();
        // With nothing focused, a new View built on the activity supplies the token, so the call
        // always gets a view.
        if (currentView == null) currentView = new View(context);

        inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
    }

    /**
     * Looks up a resource by name in the app's fixed package. getIdentifier returns 0 when nothing
     * matches, and getStringByName turns that 0 into "".
     */
    public static int getResourceId(String res, String resType) {
        return App.getAppContext().getResources().getIdentifier(res, resType, "com.renbevia.autopartsz");
    }

    public static void hideKeyboardForFragment(Fragment fragment) {
        // A fragment with a view uses its root window token; otherwise hiding falls back to the
        // activity's focused view.
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = fragment.getView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getRootView().getWindowToken(), 0);
        } else {
            hideKeyboard(fragment.getActivity());
        }
    }

    public static int getStringResourceId(String str) {
        return getResourceId(str, "string");
    }

    /**
     * Tries the market: scheme first and falls back to the web store page. If neither can be
     * handled, both failures are logged, which does nothing, and no screen opens.
     */
    public static void openPlayStore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.renbevia.autopartsz")));
        } catch (ActivityNotFoundException anfe) {
            AppUtils.logError("Constants", anfe);
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.renbevia.autopartsz")));
            } catch (ActivityNotFoundException exception) {
                AppUtils.logError("Constants", exception);
            }
        }
    }

    public static String getStringByName(String name) {
        int resId = getStringResourceId(name);
        return resId > 0 ? getStringResource(resId) : "";
    }

    /**
     * Tag-plus-message logging hook that ignores both arguments.
     */
    public static void logInfo(String str, String str2) {
        // No-op
    }

    public static void logDebug(String str, String str2) {
        // No-op
    }

    public static void logError(String str, Throwable exc) {
        // No-op
    }

    public static int dpToPx(int i) {
        // Multiplies by the display density and truncates: 10 dp at density 2.75 gives 27.5, which
        // becomes 27.
        return (int) (((float) i) * App.getAppContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Sends a search intent to the YouTube package with the text as its query extra. It shows the
     * no-app toast when nothing resolves and also when starting the activity throws.
     */
    public static void searchYouTube(Activity activity, String str) {
        Intent intent = new Intent("android.intent.action.SEARCH");
        intent.setPackage("com.google.android.youtube");
        intent.putExtra("query", str);
        intent.setFlags(268435456);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showToast(getStringResource(R.string.noAppToHandleThisAction));
                logError("Constants", e);
            }
        } else {
            showToast(getStringResource(R.string.noAppToHandleThisAction));
        }
    }

    /**
     * Null or empty input gives "". Input longer than 17 characters that starts with "i" or "I"
     * loses that one character, so "I" followed by 17 characters becomes 17 characters. Anything
     * else is returned as is.
     */
    public static String normalizeVin(String vin) {
        if (TextUtils.isEmpty(vin))
            return "";
        else if (vin.length() > 17) {
            if (vin.startsWith("i") || vin.startsWith("I"))
                return vin.substring(1);
            else
                return vin;
        } else
            return vin;
    }

    public static void cancelAllNotifications(Context context) {
        androidx.core.app.NotificationManagerCompat mns = androidx.core.app.NotificationManagerCompat.from(context);
        mns.cancelAll();
    }

    /**
     * A value that reads "null" in any case is treated like a missing key and replaced by the
     * default.
     */
    public static String optStringOrDefault(JSONObject json, String key, String defaultValue) {
        String result = json.optString(key, defaultValue);
        if (result == null || result.equalsIgnoreCase("null")) {
            result = defaultValue;
        }
        return result;
    }

    public static Intent openPlacePicker(Activity activity) throws GooglePlayServicesNotAvailableException {
        // Places is initialized only on first use, with the maps key, and the same key is then set
        // as both the API key and the maps key of the picker intent.
        if (!Places.isInitialized())
            Places.initialize(App.getAppContext(), AppUtils.getStringResource(R.string.google_maps_key));

        PlaceResultParser.PlaceIntentBuilder intentBuilder = new PlaceResultParser.PlaceIntentBuilder();
        intentBuilder.setApiKey(App.getAppContext().getString(R.string.google_maps_key));
        intentBuilder.setMapsApiKey(App.getAppContext().getString(R.string.google_maps_key));
        return intentBuilder.build(activity);
    }

}
