/*
 * Coordinates one paged parts search across eBay and Amazon and reports combined progress to a
 * DataLoadListener. startSearch stores the keyword and listener and fires one asynchronous request
 * per source, and each request sets that source's loading flag. Each response callback clears its
 * flag and calls dispatchResults, which acts only once nothing is loading or paused. That call
 * reports and then advances every page counter, so the next startSearch with the same keyword
 * fetches the following page. The state can be saved and restored as a Parcelable.
 */
package com.renbevia.autopartsz.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbevia.autopartsz.helper.SignedRequest;
import com.renbevia.autopartsz.model.ResultCount;
import com.renbevia.autopartsz.search.DataLoadListener;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiProcessor implements Parcelable {

    /**
     * Set by requestEbay and cleared by EbayResponseCallback; amazonLoading works the same way for
     * Amazon. Both are package-private so the callbacks can write them.
     */
    boolean ebayLoading = false;
    private boolean paused = false;
    boolean amazonLoading = false;
    String keyword;
    int pageSize = 10;
    private int[] filters;
    /**
     * No request uses this counter. It only contributes to the totals and the error check in
     * dispatchResults, and it is paged and reset along with the other two counters.
     */
    private ResultCount defaultPages = new ResultCount();

    ResultCount ebayPages = new ResultCount();
    ResultCount amazonPages = new ResultCount();

    DataLoadListener listener;


    public ApiProcessor() {

    }

    public void advancePages() {
        AppUtils.logDebug("ApiProcessor", "increase page number called");
        defaultPages.advancePage();
        ebayPages.advancePage();
        amazonPages.advancePage();
    }

    public boolean isBusy() {
        return this.ebayLoading || this.paused || this.amazonLoading;
    }


    /**
     * Each finished request calls this, so only the last one to finish passes the busy check. For
     * example, if eBay answers first its call returns here, and Amazon's later call reports the
     * sum of the three totalResults. The boolean is true when any counter still has noException
     * set.
     */
    final void dispatchResults() {
        if (isBusy()) {
            return;
        }

        if (listener != null) {

            listener.onProgress(defaultPages.isNoException() || ebayPages.isNoException() || amazonPages.isNoException(), defaultPages.getTotalResults() + ebayPages.getTotalResults() + amazonPages.getTotalResults());
        }
        advancePages();

    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private void requestEbay() {

        // Skips a source whose page number is 0 or that has moved past its last known page. Page 1
        // is always sent because totalPages is unknown until the first answer; with totalPages 3,
        // pages 1 to 3 are sent and page 4 is skipped.
        if (ebayPages.getPageNumber() == 0 || (ebayPages.getPageNumber() > 1 && ebayPages.getPageNumber() > ebayPages.getTotalPages())) {
            AppUtils.logDebug("ApiProcessor", "requestForEbay not called all arrived " + ebayPages.toString());
            return;
        }

        // Set before the asynchronous call so that dispatchResults cannot report before this
        // response has been handled.
        ebayLoading = true;

        HttpClientHelper.getAsyncWithHeaders(EbayRequestHelper.buildUrl(keyword, ebayPages.getPageNumber(), pageSize, filters), null, null, new EbayResponseCallback(this));
    }

    private void requestAmazon() {

        AppUtils.logDebug("ApiProcessor", "requestForAmazon  " + amazonPages.toString());
        if (amazonPages.getPageNumber() == 0 || (amazonPages.getPageNumber() > 1 && amazonPages.getPageNumber() > amazonPages.getTotalPages())) {
            AppUtils.logDebug("ApiProcessor", "requestForAmazon not called all arrived " + amazonPages.toString());
            return;
        }

        amazonLoading = true;

        // Selects which item fields the API returns. parseSearchResponse reads the image, title,
        // listing condition, price, manufacture info and delivery info from these fields.
        JSONArray resources = new JSONArray();
        resources.put("Images.Primary.Small");
        resources.put("ItemInfo.Title");
        resources.put("Offers.Listings.Condition");
        resources.put("Offers.Listings.Price");
        resources.put("ItemInfo.ManufactureInfo");
        resources.put("Offers.Listings.DeliveryInfo.IsFreeShippingEligible");
        resources.put("Offers.Listings.DeliveryInfo.ShippingCharges");

        JSONObject bodyDataValues = new JSONObject();
        // The filters are written straight into bodyDataValues, so the returned reference is not
        // needed.
        applyFilters(filters, bodyDataValues);
        String partner_tag = AmazonConfig.getAssociateTag();
        AppUtils.logDebug("Partner Tag", partner_tag);
        try {
            bodyDataValues.put("Keywords", keyword);
            bodyDataValues.put("PartnerTag", partner_tag);
            bodyDataValues.put("PartnerType", "Associates");
            bodyDataValues.put("SearchIndex", "Automotive");
            bodyDataValues.put("Resources", resources);
            // Amazon paging travels in the body as ItemPage, taken from the same counter that the
            // guard above checked.
            bodyDataValues.put("ItemPage", amazonPages.getPageNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        AppUtils.logDebug("bodyDataValues", bodyDataValues.toString());

        String host = "webservices.amazon.com";
        String contentType = "application/json; charset=utf-8";
        String amzTarget = "com.amazon.paapi5.v1.ProductAdvertisingAPIv1.SearchItems";
        String contentEncoding = "amz-1.0";
        // A TreeMap keeps the lowercase header names sorted, which is the order Signature Version
        // 4 lists them in when signing.
        TreeMap<String, String> headers = new TreeMap<>();
        headers.put("host", host);
        headers.put("content-type", contentType);
        headers.put("x-amz-target", amzTarget);
        headers.put("content-encoding", contentEncoding);
        AppUtils.logDebug("ApiProcessor", "access_key: " + AmazonConfig.getAccessKeyId());
        // signed headers for the PA-API 5 SearchItems request
        final SignedRequest.SignedRequestBuilder builder = new SignedRequest.SignedRequestBuilder(AmazonConfig.getAccessKeyId(), AmazonConfig.getSecretKey());
        builder.setPath("/paapi5/searchitems");
        builder.setRegion("us-east-1");
        builder.setService("ProductAdvertisingAPI");
        builder.setMethod("POST");
        builder.setHeaders(headers);
        // The signature covers this exact body string, so bodyDataValues must not change between
        // here and the post below.
        builder.setBody(bodyDataValues.toString());
        final SignedRequest signedRequest = builder.build();
        HttpClientHelper.postJsonWithHeaders(AmazonResponseParser.buildUrl(keyword, amazonPages.getPageNumber(), pageSize, filters), bodyDataValues, signedRequest.getHeaders(), new AmazonResponseCallback(this));
    }


    /**
     * Reads the filters by position. Index 0 is free delivery: 1 adds DeliveryFlags FreeShipping.
     * Index 1 is the price sort: 1 sorts low to high, 2 sorts high to low, and other values add
     * nothing. Index 2 is the condition: 1 New, 2 Used, 3 Refurbished, anything else Any. Entries
     * past index 2 are ignored. For {1, 2, 0} the body gains FreeShipping, Price:HighToLow and
     * Condition Any.
     */
    private static JSONObject applyFilters(int[] filters, JSONObject bodyDataValues) {
        if (filters == null || filters.length == 0) {
            return bodyDataValues;
        } else {

            for (int i = 0; i < filters.length; i++) {
                int filter = filters[i];

                //free delivery filter applying logic
                if (i == 0 && filter == 1) {
                    JSONArray array = new JSONArray();
                    array.put("FreeShipping");
                    try {
                        bodyDataValues.put("DeliveryFlags", array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                //price filter applying logic
                if (i == 1) {
                    if (filter == 1) {

                        try {
                            bodyDataValues.put("SortBy", "Price:LowToHigh");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (filter == 2) {

                        try {
                            bodyDataValues.put("SortBy", "Price:HighToLow");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                //new & used filter applying logic
                if (i == 2) {
                    if (filter == 1) {
                        try {
                            bodyDataValues.put("Condition", "New");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (filter == 2) {
                        try {
                            bodyDataValues.put("Condition", "Used");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (filter == 3) {
                        try {
                            bodyDataValues.put("Condition", "Refurbished");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            bodyDataValues.put("Condition", "Any");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return bodyDataValues;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, because the parcel is
        // read back by position.
        dest.writeString(keyword);
        dest.writeByte((byte) (ebayLoading ? 1 : 0));
        dest.writeByte((byte) (paused ? 1 : 0));
        dest.writeByte((byte) (amazonLoading ? 1 : 0));
        dest.writeInt(pageSize);
        dest.writeParcelable(defaultPages, flags);
        dest.writeParcelable(ebayPages, flags);
        dest.writeParcelable(amazonPages, flags);
        dest.writeIntArray(filters);
    }

    public void setFilters(int[] filters) {
        this.filters = filters;
        defaultPages.reset();
        ebayPages.reset();
        amazonPages.reset();
    }

    /**
     * Returns false and does nothing while a request is in flight or the processor is paused. A
     * keyword that differs from the last one puts all counters back at page 1. The same keyword
     * keeps the advanced page numbers, which is how further pages load. The trailing
     * dispatchResults reports at once only when neither source sent a request.
     */
    public boolean startSearch(String keyword, DataLoadListener listener) {

        if (!isBusy()) {
            if (keyword != null && !keyword.equals(this.keyword)) {
                defaultPages.setPageNumber(1);
                ebayPages.setPageNumber(1);
                amazonPages.setPageNumber(1);
            }

            this.keyword = keyword;
            AppUtils.logDebug("keyword format", keyword);
            this.listener = listener;

            requestEbay();

            requestAmazon();

            dispatchResults();


            return true;
        }

        return false;
    }

    protected ApiProcessor(Parcel in) {
        keyword = in.readString();
        // Loading flags are read but not restored: requests in flight report to the writing instance.
        in.readByte();
        paused = in.readByte() != 0;
        in.readByte();
        pageSize = in.readInt();
        defaultPages = in.readParcelable(ResultCount.class.getClassLoader());
        ebayPages = in.readParcelable(ResultCount.class.getClassLoader());
        amazonPages = in.readParcelable(ResultCount.class.getClassLoader());
        filters = in.createIntArray();
    }

    /**
     * Rebuilds an instance through the Parcel constructor. The listener is not written, so a
     * restored instance has none until startSearch sets it.
     */
    public static final Creator<ApiProcessor> CREATOR = new Creator<ApiProcessor>() {
        @Override
        public ApiProcessor createFromParcel(Parcel in) {
            return new ApiProcessor(in);
        }

        @Override
        public ApiProcessor[] newArray(int size) {
            return new ApiProcessor[size];
        }
    };
}
