/*
 * Estimates repair labor prices from a shop's rating, review count, job hours and skill letter,
 * builds a shop's map marker info view, and turns a location into a business search URL and a JSON
 * response into Business objects. getPriceInfo combines getBasePrice, getAdditionalPrice and
 * getSkillWeight into a per-shop range, while getDetailPriceInfo uses fixed rates and only the
 * skill weight. Every method is static and no state is shared, so calls can come in any order.
 */
package com.renbevia.autopartsz.map;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.business.Business;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairShopHelper {
    /**
     * Holds the five views of the marker info layout, looked up once so createMarkerInfoView can
     * fill them by field.
     */
    private static class MarkerViewHolder {
        TextView nameView;
        RatingBar ratingBar;
        TextView reviewCountView;
        TextView categoryView;
        TextView stateView;

        public MarkerViewHolder(View view) {
            nameView = view.findViewById(R.id.rsmi_name_TV);
            ratingBar = view.findViewById(R.id.rsmi_review_RB);
            reviewCountView = view.findViewById(R.id.rsmi_review_TV);
            categoryView = view.findViewById(R.id.rsmi_category_TV);
            stateView = view.findViewById(R.id.rsmi_state_TV);
        }
    }

    /**
     * Maps a rating to a base hourly rate in half-star steps; each bound sits .01 above the step,
     * so exactly 3.0, 3.5, 4.0 or 4.5 falls in the lower tier, e.g. 3.5 gives 65 and 3.6 gives 80.
     * Through getPriceInfo only ratings of 2.51 and up arrive, so the 50 tier covers 2.51 to 3.0.
     */
    public static float getBasePrice(float rating) {
        float basePrice = 0;
        if (rating < 3.01f) {
            basePrice = 50;
        } else if (rating < 3.51f) {
            basePrice = 65;
        } else if (rating < 4.01f) {
            basePrice = 80;
        } else if (rating < 4.51f) {
            basePrice = 95;
        } else {
            basePrice = 110;
        }
        return basePrice;
    }

    /**
     * Surcharge rises by 2 for every 20 reviews above 40 and caps at 10, e.g. 40 reviews give 0,
     * 75 give 4, 121 or more give 10.
     */
    public static float getAdditionalPrice(int reviewCount) {
        float addiPrice = 0;
        if (reviewCount < 41) {
            addiPrice = 0;
        } else if (reviewCount < 61) {
            addiPrice = 2;
        } else if (reviewCount < 81) {
            addiPrice = 4;
        } else if (reviewCount < 101) {
            addiPrice = 6;
        } else if (reviewCount < 121) {
            addiPrice = 8;
        } else {
            addiPrice = 10;
        }
        return addiPrice;
    }

    /**
     * Case-insensitive: A gives 1.5, B 1.25, D 0.75; null, empty, C or any other value keeps 1.0.
     */
    public static float getSkillWeight(String skill) {
        float weight = 1.0f;

        if (TextUtils.isEmpty(skill)) {
            return weight;
        }

        switch (skill) {
            case "A":
            case "a":
                weight = 1.5f;
                break;
            case "B":
            case "b":
                weight = 1.25f;
                break;
            case "D":
            case "d":
                weight = 0.75f;
                break;
        }

        return weight;
    }

    /**
     * Returns a not-found message for fewer than 10 reviews or a rating below 2.51. Example: 75
     * reviews, rating 3.5, 2 hours, skill B gives ceil((65 + 4) * 2 * 1.25) = 173, shown as 148 to
     * 198 USD.
     */
    public static CharSequence getPriceInfo(int reviewCount, float rating, float hours, String skill) {
        if (reviewCount < 10 || rating < 2.51f) {
            return AppUtils.getStringResource(R.string.r_it_rsl_price_not_found);
        }

        float basePrice = getBasePrice(rating);
        float additionalPrice = getAdditionalPrice(reviewCount);
        float weight = getSkillWeight(skill);
        AppUtils.logDebug("getPriceInfo", "reviewCount " + reviewCount + " | rating " + rating + " | hours " + hours +
                " | skill " + skill + " | basePrice " + basePrice + " | additionalPrice " + additionalPrice + " | weight " + weight);
        double price = Math.ceil((basePrice + additionalPrice) * hours * weight);
        // Only prices of 51 and up lose 25 at the low end, so a price of 40 yields 40 to 65.
        double lowPrice = price < 51 ? price : price - 25;
        double highPrice = price + 25;

        AppUtils.logDebug("getPriceInfo", "price " + price + " | lowPrice " + lowPrice + " | highPrice " + highPrice);

        String priceInfo = UiUtils.formatCurrencyValue(lowPrice, "USD");
        priceInfo += " - " + UiUtils.formatCurrencyValue(highPrice, "USD");

        // Both spans cover all three characters, giving a smaller superscript asterisk after the
        // range.
        SpannableString asterisk = new SpannableString(" * ");
        asterisk.setSpan(new SuperscriptSpan(), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        asterisk.setSpan(new RelativeSizeSpan(.75f), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return TextUtils.concat(priceInfo, asterisk);
    }

    /**
     * Uses fixed rates of 50 and 120 per hour scaled by hours and skill weight, each end rounded
     * up, e.g. 1.5 hours with skill a gives 113 to 270; returns a plain String with no asterisk.
     */
    public static CharSequence getDetailPriceInfo(float hours, String skill) {
        float weight = getSkillWeight(skill);
        float baseLowPrice = 50;
        float baseHighPrice = 120;
        AppUtils.logDebug("getFindRepairShopDetailPriceInfo", "| hours " + hours + " | skill " + skill + " | weight " + weight);
        double lowPrice = Math.ceil((baseLowPrice * hours) * weight);
        double highPrice = Math.ceil((baseHighPrice * hours) * weight);
        AppUtils.logDebug("getFindRepairShopDetailPriceInfo", "| lowPrice " + lowPrice + " | highPrice " + highPrice);
        String priceInfo = UiUtils.formatCurrencyValue(lowPrice, "USD");
        priceInfo += " - " + UiUtils.formatCurrencyValue(highPrice, "USD");
        return priceInfo;
    }

    /**
     * Inflated with no parent, the view gets its layout params here: 70 percent of the screen
     * width (756 pixels on a 1080-pixel display) and wrapping height.
     */
    public static View createMarkerInfoView(Activity activity, Business business) {
        View view = activity.getLayoutInflater().inflate(R.layout.repair_shop_marker_info, null, false);
        double percent = 0.7;
        view.setLayoutParams(new LinearLayout.LayoutParams((int) (activity.getResources().getDisplayMetrics().widthPixels * (percent)), LinearLayout.LayoutParams.WRAP_CONTENT));
        MarkerViewHolder holder = new MarkerViewHolder(view);
        holder.nameView.setText(business.getName());
        holder.ratingBar.setRating(business.getRating());
        holder.reviewCountView.setText(activity.getResources().getQuantityString(R.plurals.yelp_review_count,
                business.getReviewCount(), business.getReviewCount()));
        holder.categoryView.setText(business.getCategoriesText());
        // Open shops hide the state view; closed ones keep the layout's visibility.
        if (!business.isClosed()) {
            holder.stateView.setVisibility(View.GONE);
        }

        return view;
    }

    public static String getApiKey() {
        return "YOUR_YELP_API_KEY";
    }

    /**
     * Requests auto repair businesses within a radius of 2000 around the point, at most 50
     * results, passed through ApiUrls.hostUrl.
     */
    public static String buildYelpSearchUrl(LatLng latLng) {
        return ApiUrls.hostUrl("https://api.yelp.com/v3/businesses/search?term=Repair Shop&latitude=" + latLng.latitude + "&longitude=" + latLng.longitude +
                "&radius=2000&categories=autorepair&locale=en_US&limit=50");
    }

    /**
     * Throws JSONException when the businesses array is missing or not an array; otherwise any
     * entry that fails is logged under TAG and skipped, so one bad entry does not drop the rest.
     */
    public static ArrayList<Business> parseBusinesses(String TAG, JSONObject response) throws JSONException {
        ArrayList<Business> businesses = new ArrayList<>();
        Gson gson = new Gson();
        JSONArray jsonArray = response.getJSONArray("businesses");
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject restaurantJsonObject = jsonArray.getJSONObject(i);
                Business business = gson.fromJson(restaurantJsonObject.toString(), Business.class);
                // Fill in the coordinates' name and address from the business when it lacks them
                if (!business.getCoordinates().isValid()) {
                    business.getCoordinates().setLocalityName(business.getName());
                    business.getCoordinates().setAddress(business.getLocation().formatAddress());
                }
                businesses.add(business);
            } catch (Exception e) {
                AppUtils.logError(TAG, e);
            }
        }

        return businesses;
    }
}
