/*
 * Static UI helpers for showing text or hiding empty views, opening links, the dialer and themed
 * inflaters, limiting input length, formatting prices as currency, and capitalizing strings. None
 * of them keep state except a fixed table of number suffixes.
 */
package com.renbevia.autopartsz.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevia.autopartsz.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.NavigableMap;
import java.util.TreeMap;

public class UiUtils {

    public static void focusAndMoveCursorToEnd(EditText input) {
        input.requestFocus();
        input.setSelection(input.getText().length());
    }

    /**
     * Only "&amp;" is decoded; other entities stay as they are. Null or empty input gives "".
     */
    public static String decodeAmpersand(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s.replaceAll("&amp;", "&");
    }

    public static void setTextOrEmpty(TextView textView, String s) {
        String defaultString = TextUtils.isEmpty(s) ? "" : s;
        textView.setText(defaultString);
    }

    public static void openDefaultUrl(Activity host) {
        openUrl(host, ApiUrls.termsUrl());
    }

    /**
     * Empty or null text clears the view and hides it with GONE, and any other text shows it. Both
     * paths go through setVisibilityIfChanged.
     */
    public static void setTextOrHide(TextView view, String s) {
        if (TextUtils.isEmpty(s)) {
            view.setText("");
            setVisibilityIfChanged(view, View.GONE);
        } else {
            view.setText(s);
            setVisibilityIfChanged(view, View.VISIBLE);
        }
    }

    public static void openUrl(Activity host, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(path));
        Intent chooser = Intent.createChooser(intent, "Select a browser");
        // The plain view intent is checked for a handler, not the chooser. If no app can open the
        // link, nothing happens.
        if (intent.resolveActivity(host.getPackageManager()) != null) {
            host.startActivity(chooser);
        }
    }

    public static LayoutInflater getDefaultInflater(Activity activity) {
        return getThemedInflater(activity, R.style.AppTheme_ChangedColorControl);
    }

    public static void openWebsite(final Activity host) {
        openUrl(host, ApiUrls.privacyUrl());
    }

    /**
     * Wrapping the activity in a ContextThemeWrapper applies themeId to the views this inflater
     * creates while the activity's own theme stays unchanged.
     */
    public static LayoutInflater getThemedInflater(Activity activity, int themeId) {
        Context contextThemeWrapper = new ContextThemeWrapper(activity, themeId);
        LayoutInflater themedInflater = activity.getLayoutInflater().cloneInContext(contextThemeWrapper);
        return themedInflater;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. A device
     * with no dialer has the error logged instead of thrown.
     */
    public static void dialPhone(Activity host, String number) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + number));
            host.startActivity(callIntent);
        } catch (ActivityNotFoundException activityException) {
            AppUtils.logError(host.getClass().getSimpleName(), activityException);
        }
    }

    /**
     * Replaces an existing LengthFilter if there is one, or appends a new one. For example,
     * filters [AllCaps] become [AllCaps, LengthFilter(length)], and with null filters the result
     * is [LengthFilter(length)].
     */
    public static void setMaxLength(EditText target, int length) {
        InputFilter fpFilter = new InputFilter.LengthFilter(length); // do it programatically
        InputFilter[] fArray;
        InputFilter[] filters = target.getFilters();
        if (filters != null) {
            int index = -1;
            for (int i = 0; i < filters.length; i++) {
                if (filters[i] instanceof InputFilter.LengthFilter) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                filters[index] = fpFilter;
            } else {
                fArray = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, fArray, 0, filters.length);
                fArray[filters.length] = fpFilter;
                target.setFilters(fArray);
            }
        } else {
            fArray = new InputFilter[1];
            fArray[0] = fpFilter;
            target.setFilters(fArray);
        }
    }

    /**
     * The view is updated only when its visibility actually changes.
     */
    public static void setVisibilityIfChanged(View view, int visiblity) {
        if (view.getVisibility() != visiblity) {
            view.setVisibility(visiblity);
        }
    }

    /**
     * An empty currency code falls back to "USD". Any failure, such as a non-numeric price, a null
     * price or an unknown currency code, returns price unchanged, so "abc" stays "abc".
     */
    public static String formatCurrency(String price, String currency) {
        try {
            String currencyFormatted = price;
            String value = TextUtils.isEmpty(currency) ? "USD" : currency;
            double dprice = Double.valueOf(price);
            currencyFormatted = formatCurrencyValue(dprice, value);
            return currencyFormatted;
        } catch (Exception e) {
            AppUtils.logError("getCurrencyFormattedString", e);
            return price;
        }
    }

    /**
     * Uses US-locale formatting with zero to two fraction digits, so 12.0 with "USD" gives "$12"
     * and 12.5 gives "$12.5".
     */
    public static String formatCurrencyValue(double price, String currency) {
        AppUtils.logDebug("getCurrencyFormattedString", "price " + price + " currency " + currency);
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);

        format.setCurrency(Currency.getInstance(currency));
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(2);

        String currencyFormatted = format.format(price);
        AppUtils.logDebug("getCurrencyFormattedString", "price " + price + " currency " + currency + " result " + currencyFormatted);
        return currencyFormatted;
    }

    /**
     * Suffix letters keyed by powers of one thousand, from 1,000 ("k") to 10^18 ("E"). The TreeMap
     * keeps the keys in ascending order.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Only the first character is upper-cased, using the default locale, and the rest is kept as
     * is. For example, "ford focus" becomes "Ford focus", and null or "" gives "".
     */
    public static String capitalize(final String line) {
        String s = TextUtils.isEmpty(line) ? "" : line.substring(0, 1).toUpperCase() + line.substring(1);
        return s;
    }
}
