/*
 * Turns the JSON answer of the Product Advertising API SearchItems call into AmazonResult objects
 * and page totals. buildUrl supplies the endpoint that the signed POST goes to.
 * parseSearchResponse writes the totals into the shared ResultCount and maps each item, and
 * getShippingLabel derives one item's shipping text. Prices, condition and delivery flags all come
 * from the first entry of each item's Offers.Listings array.
 */
package com.renbevia.autopartsz.api;

import com.renbevia.autopartsz.model.AmazonResult;
import com.renbevia.autopartsz.model.ResultCount;
import com.renbevia.autopartsz.util.ApiUrls;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmazonResponseParser {

    /**
     * The keyword, page and filters are not part of this URL, because requestAmazon sends them in
     * the signed POST body. The path here must stay equal to the path given to the signing
     * builder, or the signature no longer matches the request.
     */
    public static String buildUrl(String searchTerm, long page, int pageSize, int[] filters) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://");
        sb.append("webservices.amazon.com");
        sb.append("/paapi5/searchitems");
        return ApiUrls.hostUrl(sb.toString());
    }

    /**
     * Fills resultCount and returns one AmazonResult per item. A response without "SearchResult"
     * returns an empty list and leaves resultCount untouched. A JSONException in one item skips that
     * item; any other JSONException ends parsing and returns the items built so far.
     */
    public static ArrayList<AmazonResult> parseSearchResponse(ResultCount resultCount, int pageSize, JSONObject obj) {
        ArrayList<AmazonResult> conversions = new ArrayList<>();
        if (!obj.has("SearchResult")){
            return conversions;
        }
        JSONArray conversionArr = null;
        // Totals are written before any item is parsed, so resultCount is updated even if every
        // item later fails.
        try {
            JSONObject searchResult = obj.getJSONObject("SearchResult");
            conversionArr = searchResult.getJSONArray("Items");
            int totalResultCount = searchResult.getInt("TotalResultCount");
            // Rounds up so that a partial last page counts: 95 results at pageSize 10 give
            // ceil(9.5) = 10 pages, and 0 results give 0 pages.
            int pagesCount = (int) Math.ceil((double) totalResultCount / pageSize);
            resultCount.setTotalPages(pagesCount);
            resultCount.setTotalResults(totalResultCount);

            for (int i = 0; i < conversionArr.length(); i++) {
                try {
                    AmazonResult conversion = new AmazonResult();

                    JSONObject conversionObj = conversionArr.getJSONObject(i);

                    // Only the first listing is read. An item without Offers or with an empty Listings
                    // array throws, which skips that item.
                    double actualPrice = conversionObj.getJSONObject("Offers").getJSONArray("Listings").getJSONObject(0).getJSONObject("Price").getDouble("Amount");
                    // Without a Savings block these stay 0 and hasDiscount stays false, so
                    // discountPrice below equals sellingPrice.
                    double deducted=0;
                    double percentage=0;
                    boolean hasDiscount = false;
                    if (conversionObj.getJSONObject("Offers").getJSONArray("Listings").getJSONObject(0).getJSONObject("Price").has("Savings")) {
                        deducted = conversionObj.getJSONObject("Offers").getJSONArray("Listings").getJSONObject(0).getJSONObject("Price").getJSONObject("Savings").getDouble("Amount");
                         percentage = conversionObj.getJSONObject("Offers").getJSONArray("Listings").getJSONObject(0).getJSONObject("Price").getJSONObject("Savings").getDouble("Percentage");
                        hasDiscount = true;
                    }

                    // The Price Amount is treated as the price paid, and Savings is added back to
                    // give the pre-discount price. Amount 20.0 with Savings 5.0 and Percentage 20
                    // gives sellingPrice "20.0", discountPrice "25.0" and percentage "20.0".
                    double priceSum = actualPrice + deducted;

                    String title = conversionObj.getJSONObject("ItemInfo").getJSONObject("Title").getString("DisplayValue");
                    // ManufactureInfo.ItemPartNumber is required, so an item lacking it throws and
                    // is left out of the list.
                    String manufacturer = conversionObj.getJSONObject("ItemInfo").getJSONObject("ManufactureInfo").getJSONObject("ItemPartNumber").getString("DisplayValue");
                    String shipping = getShippingLabel(conversionObj);
                    String condition =  conversionObj.getJSONObject("Offers").getJSONArray("Listings").getJSONObject(0).getJSONObject("Condition").getString("Value");
                    // The currency is fixed here rather than read from the Price object.
                    String discountCurrency = "USD";
                    DecimalFormat decim = new DecimalFormat("0.00");
                    String currentPercent = String.valueOf(percentage);
                    boolean freeShipping = conversionObj.getJSONObject("Offers").getJSONArray("Listings").getJSONObject(0).getJSONObject("DeliveryInfo").getBoolean("IsFreeShippingEligible");
                    boolean hasDiscount2 = hasDiscount;
                    String imageUrl = conversionObj.getJSONObject("Images").getJSONObject("Primary").getJSONObject("Small").getString("URL");
                    String productUrl = conversionObj.getString("DetailPageURL");
                    String sellingPrice = String.valueOf(actualPrice);
                    String discountPrice = String.valueOf(priceSum);



                    conversion.setTitle(title);
                    conversion.setManufacturerName(manufacturer);
                    conversion.setShippingInfo(shipping);
                    conversion.setCondition(condition);
                    conversion.setDiscountCurrency(discountCurrency);
                    conversion.setDiscountPercentage(currentPercent.toString());
                    conversion.setFreeShipping(freeShipping);
                    conversion.setHasDiscount(hasDiscount2);
                    conversion.setImageUrl(imageUrl);
                    conversion.setProductUrl(productUrl);
                    conversion.setSellingPrice(sellingPrice);
                    conversion.setDiscountPrice(discountPrice);
                    conversions.add(conversion);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return conversions;
    }

    /**
     * Reads the same IsFreeShippingEligible flag as the parser but catches its own JSONException,
     * so a missing field gives "" instead of an exception.
     */
    public static String getShippingLabel (JSONObject json){
        try {
            boolean free = json.getJSONObject("Offers").getJSONArray("Listings").getJSONObject(0).getJSONObject("DeliveryInfo").getBoolean("IsFreeShippingEligible");
            if (free == true) {
                return "Free Shipping";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }



}
