/*
 * Builds the eBay Finding service keyword-search URL and turns its JSON answer into ExtendedPart
 * objects. buildUrl takes the app id and affiliate values from AmazonConfig and adds the page,
 * page size, keyword and positional filters as query parameters. parseSearchResponse fills the
 * shared ResultCount from the pagination block and maps each item. Every value in this JSON sits
 * inside a one-element array, so each field is read at index 0. EbayResponseCallback calls the
 * parser and passes the resulting list to the listener.
 */
package com.renbevia.autopartsz.api;

import com.renbevia.autopartsz.model.ExtendedPart;
import com.renbevia.autopartsz.model.ResultCount;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EbayRequestHelper {

    public static String buildUrl(String keyword, long page, int pageSize, int[] filters) {
        String url = ApiUrls.hostUrl("https://svcs.ebay.com/services/search/FindingService/v1?");
        url += "OPERATION-NAME=findItemsByKeywords";
        url += "&SERVICE-NAME=FindingService";
        url += "&SERVICE-VERSION=1.0.0";
        url += "&GLOBAL-ID=EBAY-MOTOR";
        // The credentials are read from preferences on every call, so values saved later through
        // saveCredentials apply to the next URL built.
        url += "&SECURITY-APPNAME=" + AmazonConfig.getAppId();
        url += "&affiliate.networkId=" + AmazonConfig.getNetworkId();
        url += "&affiliate.trackingId=" + AmazonConfig.getTrackingId();
        url += "&outputSelector=StoreInfo";
        url += "&RESPONSE-DATA-FORMAT=JSON";
        url += "&REST-PAYLOAD";
        // Page and page size are appended as plain numbers; only the keyword goes through
        // AppUtils.urlEncode.
        url += "&paginationInput.pageNumber=" + page;
        url += "&paginationInput.entriesPerPage=" + pageSize;
        url += "&keywords=" + AppUtils.urlEncode(keyword);


        // The filters are positional as in ApiProcessor.applyFilters: index 0 free shipping, index
        // 1 price sort, index 2 condition. Unlike the Amazon body, a condition value other than 1,
        // 2 or 3 adds no parameter. For example, page 2, pageSize 10 and filters {0, 1, 2} give
        // pageNumber=2, entriesPerPage=10, the encoded keyword, sortOrder=PricePlusShippingLowest
        // and the condition filter with value 3000.
        if (filters != null && filters.length > 0) {
            for (int i = 0; i < filters.length; i++) {
                int filter = filters[i];

                //free delivery filter applying logic
                if (i == 0) {
                    if (filter == 1) {
                        url += "&FreeShippingOnly=true";
                    }
                }

                //price filter applying logic
                if (i == 1) {
                    if (filter == 1) {
                        url += "&sortOrder=PricePlusShippingLowest";
                    } else if (filter == 2) {
                        url += "&sortOrder=PricePlusShippingHighest";
                    }
                }

                //new & used filter applying logic
                if (i == 2) {

                    // Each condition choice writes itemFilter(0), so this method sends at most one
                    // item filter.
                    if (filter == 1) {
                        url += "&itemFilter(0).name=Condition&itemFilter(0).value(0)=1000";
                    }

                    if (filter == 2) {
                        url += "&itemFilter(0).name=Condition&itemFilter(0).value(0)=3000";
                    }

                    if (filter == 3) {
                        url += "&itemFilter(0).name=Condition&itemFilter(0).value(0)=2000&itemFilter(0).value(1)=2500";
                    }

                }
            }
        }


        AppUtils.logDebug("EbayRequestHelper", "getUrlForSearch " + url);
        return url;
    }

    /**
     * Throws JSONException when the response array, the ack, or the searchResult item array is
     * missing. Fields within each item are optional and are skipped when absent.
     */
    public static ArrayList<ExtendedPart> parseSearchResponse(ResultCount resultCount, String result) throws JSONException {
        JSONObject rootJson = new JSONObject(result);
        JSONArray responseArr = rootJson.getJSONArray("findItemsByKeywordsResponse");
        JSONObject responseJson = responseArr.getJSONObject(0);
        JSONArray ackArr = responseJson.getJSONArray("ack");
        String ack = ackArr.getString(0);

        if (ack.equalsIgnoreCase("Success")) {
            ArrayList<ExtendedPart> list = new ArrayList<>();

            // Pagination is read only while totalPages is still 0, so once it is set, later pages
            // leave the counter's totals alone. For example, totalEntries "250", pageNumber "1"
            // and totalPages "25" set 250 results, page 1 and 25 pages.
            if (resultCount.getTotalPages() == 0) {
                JSONArray paginationOutputArr = responseJson.getJSONArray("paginationOutput");
                JSONObject paginationOutput = paginationOutputArr.getJSONObject(0);
                JSONArray pageNumberArr = paginationOutput.getJSONArray("pageNumber");
                String pageNumberString = pageNumberArr.getString(0);
                JSONArray totalPagesArr = paginationOutput.getJSONArray("totalPages");
                String totalPagesString = totalPagesArr.getString(0);
                JSONArray totalEntriesArr = paginationOutput.getJSONArray("totalEntries");
                String totalEntriesString = totalEntriesArr.getString(0);

                // A value that does not parse as a long is only logged. The setters before it have
                // already run, so the counter can end up partly updated.
                try {
                    resultCount.setTotalResults(Long.parseLong(totalEntriesString));
                    // Replaces the counter's page number with the one eBay reports for this
                    // answer.
                    resultCount.setPageNumber(Long.parseLong(pageNumberString));
                    if (resultCount.getTotalPages() == 0) {
                        resultCount.setTotalPages(Long.parseLong(totalPagesString));
                    }
                } catch (Exception e) {
                    AppUtils.logError("EbayRequestHelper", e);
                }
                AppUtils.logDebug("EbayRequestHelper", "resultCountInfo " + resultCount.toString());
            }


            JSONArray searchResultArr = responseJson.getJSONArray("searchResult");
            JSONObject searchResultObj = searchResultArr.getJSONObject(0);
            // A searchResult without an item array throws here, so the caller logs the error and
            // skips the listener for that page.
            JSONArray itemArr = searchResultObj.getJSONArray("item");

            for (int i = 0; i < itemArr.length(); i++) {
                JSONObject itemObj = itemArr.getJSONObject(i);
                ExtendedPart part = new ExtendedPart();
                if (itemObj.has("title")) {
                    JSONArray titleArr = itemObj.getJSONArray("title");
                    String title = titleArr.getString(0);
                    part.setTitle(title);
                }
                if (itemObj.has("subtitle")) {
                    JSONArray subtitleArr = itemObj.getJSONArray("subtitle");
                    String subtitle = subtitleArr.getString(0);
                    part.setSubtitle(subtitle);
                }
                if (itemObj.has("storeInfo")) {
                    JSONArray storeInfoArr = itemObj.getJSONArray("storeInfo");
                    JSONObject storeInfoObj = storeInfoArr.getJSONObject(0);
                    if (storeInfoObj.has("storeName")) {
                        JSONArray storeNameArr = storeInfoObj.getJSONArray("storeName");
                        String storeName = storeNameArr.getString(0);
                        // The store name is kept through setCode.
                        part.setCode(storeName);
                    }
                }

                if (itemObj.has("galleryURL")) {
                    JSONArray galleryURLArr = itemObj.getJSONArray("galleryURL");
                    String galleryURL = galleryURLArr.getString(0);
                    part.setImageUrl(galleryURL);
                }

                if (itemObj.has("viewItemURL")) {
                    JSONArray viewItemURLArr = itemObj.getJSONArray("viewItemURL");
                    String viewItemURL = viewItemURLArr.getString(0);
                    part.setProductUrl(viewItemURL);
                }


                if (itemObj.has("shippingInfo")) {
                    JSONArray shippingInfoArr = itemObj.getJSONArray("shippingInfo");
                    JSONObject shippingInfoObj = shippingInfoArr.getJSONObject(0);
                    if (shippingInfoObj.has("shippingType")) {
                        JSONArray shippingTypeArr = shippingInfoObj.getJSONArray("shippingType");
                        String shippingType = shippingTypeArr.getString(0);
                        // Only a shippingType of "free", in any case, sets free shipping; other
                        // types leave the part's default.
                        if (shippingType.equalsIgnoreCase("free")) {
                            part.setFreeShipping(true);
                        }
                    }
                }

                if (itemObj.has("condition")) {
                    JSONArray conditionArr = itemObj.getJSONArray("condition");
                    JSONObject conditionObj = conditionArr.getJSONObject(0);
                    if (conditionObj.has("conditionDisplayName")) {
                        JSONArray conditionDisplayNameArr = conditionObj.getJSONArray("conditionDisplayName");
                        String conditionDisplayName = conditionDisplayNameArr.getString(0);
                        part.setCondition(conditionDisplayName);
                    }
                }

                if (itemObj.has("sellingStatus")) {
                    JSONArray sellingStatusArr = itemObj.getJSONArray("sellingStatus");
                    JSONObject sellingStatusObj = sellingStatusArr.getJSONObject(0);
                    if (sellingStatusObj.has("currentPrice")) {
                        JSONArray currentPriceArr = sellingStatusObj.getJSONArray("currentPrice");
                        JSONObject currentPriceObj = currentPriceArr.getJSONObject(0);
                        // Once currentPrice is present, both "__value__" and "@currencyId" are
                        // required, so a missing one throws for the whole page.
                        String __value__String = currentPriceObj.getString("__value__");
                        String currencyIdString = currentPriceObj.getString("@currencyId");
                        part.setSellingPrice(__value__String);
                        part.setSellingCurrency(currencyIdString);
                    }
                }
                // The original retail price is stored as the part's discount price. This matches
                // the Amazon parser, where discountPrice also holds the higher, pre-savings
                // amount.
                if (itemObj.has("discountPriceInfo")) {
                    JSONArray discountPriceInfoArr = itemObj.getJSONArray("discountPriceInfo");
                    JSONObject discountPriceInfoObj = discountPriceInfoArr.getJSONObject(0);
                    if (discountPriceInfoObj.has("originalRetailPrice")) {
                        JSONArray currentPriceArr = discountPriceInfoObj.getJSONArray("originalRetailPrice");
                        JSONObject currentPriceObj = currentPriceArr.getJSONObject(0);
                        String __value__String = currentPriceObj.getString("__value__");
                        String currencyIdString = currentPriceObj.getString("@currencyId");
                        part.setDiscountPrice(__value__String);
                        part.setDiscountCurrency(currencyIdString);
                    }
                }

                // Called after both price pairs are set, so any price field added above must be
                // assigned before this call.
                part.computePrices();
                list.add(part);
            }
            return list;
        } else {
            // On any ack other than Success, compared without case, the same pagination block is
            // still read, so a failed page updates the totals before null is returned.
            if (resultCount.getTotalPages() == 0) {
                JSONArray paginationOutputArr = responseJson.getJSONArray("paginationOutput");
                JSONObject paginationOutput = paginationOutputArr.getJSONObject(0);
                JSONArray pageNumberArr = paginationOutput.getJSONArray("pageNumber");
                String pageNumberString = pageNumberArr.getString(0);
                JSONArray totalPagesArr = paginationOutput.getJSONArray("totalPages");
                String totalPagesString = totalPagesArr.getString(0);
                JSONArray totalEntriesArr = paginationOutput.getJSONArray("totalEntries");
                String totalEntriesString = totalEntriesArr.getString(0);

                try {
                    resultCount.setTotalResults(Long.parseLong(totalEntriesString));
                    resultCount.setPageNumber(Long.parseLong(pageNumberString));
                    if (resultCount.getTotalPages() == 0) {
                        resultCount.setTotalPages(Long.parseLong(totalPagesString));
                    }

                } catch (Exception e) {
                    AppUtils.logError("EbayRequestHelper", e);
                }
            }
            return null;
        }
    }

}
