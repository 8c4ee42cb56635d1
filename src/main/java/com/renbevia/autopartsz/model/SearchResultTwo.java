/*
 * Abstract base for a priced search result, tagged with a dataFrom source code that each subclass
 * passes in. Prices arrive as strings. computePrices parses them into the numeric price used by
 * the comparators and derives the discount flag and percentage; until it runs, price stays 0.0.
 * Parceling writes dataFrom first, and fromParcel reads it to choose the subclass whose parcel
 * constructor handles the rest. Two nested comparators order results by price, ascending or
 * descending.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renbevia.autopartsz.util.AppUtils;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.Random;

public abstract class SearchResultTwo implements Parcelable {
    /**
     * The source code is written first to the parcel; fromParcel recognises only 1, 2 and 3.
     */
    private int dataFrom;
    private double price;
    private String sellingPrice;
    private String discountPrice;
    /**
     * Both hasDiscount and discountPercentage are derived by computePrices but can also be set
     * directly through their setters.
     */
    private boolean hasDiscount;
    private String discountPercentage;
    private String imageUrl;
    private String productUrl;
    private String condition;
    private String sellingCurrency;
    private String discountCurrency;
    private boolean freeShipping;

    protected SearchResultTwo(int dataFrom) {
        this.price = 0.0D;
        this.dataFrom = dataFrom;
    }

    // The leading int selects the concrete subclass
    public static SearchResultTwo fromParcel(Parcel source) {
        // Codes 1, 2 and 3 map to SimplePart, ExtendedPart and AmazonResult. Any other code
        // returns null instead of throwing.
        int df = source.readInt();
        AppUtils.logDebug("getConcreteClass", "df " + df);
        switch (df) {
            case 1:
                return new SimplePart(source);
            case 2:
                return new ExtendedPart(source);
            case 3:
                return new AmazonResult(source);
            default:
                return null;
        }
    }

    public boolean isFreeShipping() {
        return this.freeShipping;
    }

    public boolean hasDiscount() {
        return this.hasDiscount;
    }

    public void computePrices() {
        // Parsing happens inside a try, so a malformed number is logged instead of thrown. An
        // empty sellingPrice first falls back to discountPrice, so a result with only one price
        // string uses it as its sort price.
        try {
            AppUtils.logDebug("SearchResultTwo", "discountPrice " + this.discountPrice + " sellingPrice " + this.sellingPrice);
            Random random = new Random();
            if (TextUtils.isEmpty(this.sellingPrice)) {
                this.sellingPrice = this.discountPrice;
            }

            double sPrice = TextUtils.isEmpty(this.sellingPrice) ? 0.0D : Double.parseDouble(this.sellingPrice);
            // price is assigned before discountPrice is parsed, so a malformed discountPrice still
            // leaves the parsed selling price as the sort price.
            this.price = sPrice;
            AppUtils.logDebug("SearchResultTwo", " sPrice " + sPrice);
            AppUtils.logDebug("SearchResultTwo", "tdiscountPrice " + this.discountPrice + " sellingPrice " + this.sellingPrice);
            double dPrice = TextUtils.isEmpty(this.discountPrice) ? 0.0D : Double.parseDouble(this.discountPrice);
            AppUtils.logDebug("SearchResultTwo", "dPrice " + dPrice + " sPrice " + sPrice);
            // Here discountPrice is the higher figure. For example, "50" and "40" give 10 off, and
            // 10 / 50 * 100 = 20, formatted "20". "30" and "20" give 33.33…, which the one-decimal
            // pattern formats as "33.3".
            if (dPrice > sPrice) {
                double disc = dPrice - sPrice;
                double discPercentage = disc / dPrice * 100.0D;
                AppUtils.logDebug("SearchResultTwo", "discount " + disc + " percentage " + discPercentage);
                this.discountPercentage = new DecimalFormat("#.#").format(discPercentage);
                AppUtils.logDebug("SearchResultTwo", "discountPercentage " + this.discountPercentage);
                this.hasDiscount = true;
            } else {
                this.hasDiscount = false;
            }
        } catch (Exception e) {
            AppUtils.logError("SearchResultTwo", e);
        }

        // Runs even after a parse failure and turns null or empty values into "" for these five
        // fields, so later reads of them do not return null.
        this.sellingPrice = (TextUtils.isEmpty(this.sellingPrice) ? "" : this.sellingPrice);
        this.discountPrice = (TextUtils.isEmpty(this.discountPrice) ? "" : this.discountPrice);
        this.discountPercentage = (TextUtils.isEmpty(this.discountPercentage) ? "" : this.discountPercentage);
        this.sellingCurrency = (TextUtils.isEmpty(this.sellingCurrency) ? "" : this.sellingCurrency);
        this.discountCurrency = (TextUtils.isEmpty(this.discountCurrency) ? "" : this.discountCurrency);
    }

    public void setHasDiscount(boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setSellingCurrency(String sellingCurrency) {
        this.sellingCurrency = sellingCurrency;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }
    public String getCondition() {
        return this.condition;
    }

    public int getDataFrom() {
        return this.dataFrom;
    }

    public String getDiscountCurrency() {
        return this.discountCurrency;
    }

    public String getDiscountPercentage() {
        return this.discountPercentage;
    }

    public String toString() {
        return "SearchResultTwo{dataFrom=" + this.dataFrom + ", price=" + this.price + ", sellingPrice='" + this.sellingPrice + '\'' + ", discountPrice='" + this.discountPrice + '\'' + ", hasDiscount=" + this.hasDiscount + ", discountPercentage='" + this.discountPercentage + '\'' + ", imageUrl='" + this.imageUrl + '\'' + ", productUrl='" + this.productUrl + '\'' + ", condition='" + this.condition + '\'' + ", sellingCurrency='" + this.sellingCurrency + '\'' + ", discountCurrency='" + this.discountCurrency + '\'' + ", isFreeShipping=" + this.freeShipping + '}';
    }

    public String getDiscountPrice() {
        return this.discountPrice;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public double getPrice() {
        return this.price;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dataFrom);
        dest.writeDouble(this.price);
        dest.writeString(this.sellingPrice);
        dest.writeString(this.discountPrice);
        dest.writeByte(this.hasDiscount ? (byte) 1 : 0);
        dest.writeString(this.discountPercentage);
        dest.writeString(this.imageUrl);
        dest.writeString(this.productUrl);
        dest.writeString(this.condition);
        dest.writeString(this.sellingCurrency);
        dest.writeString(this.discountCurrency);
        dest.writeByte(this.freeShipping ? (byte) 1 : 0);
    }
    public String getProductUrl() {
        return this.productUrl;
    }

    public String getSellingCurrency() {
        return this.sellingCurrency;
    }

    public String getSellingPrice() {
        return this.sellingPrice;
    }

    public void setDiscountCurrency(String discountCurrency) {
        this.discountCurrency = discountCurrency;
    }
    /**
     * Reads the fields in the order writeToParcel wrote them, starting with dataFrom and ending
     * with the free-shipping byte.
     */
    protected SearchResultTwo(Parcel in) {
        this.price = 0.0D;
        this.dataFrom = in.readInt();
        this.price = in.readDouble();
        this.sellingPrice = in.readString();
        this.discountPrice = in.readString();
        this.hasDiscount = in.readByte() != 0;
        this.discountPercentage = in.readString();
        this.imageUrl = in.readString();
        this.productUrl = in.readString();
        this.condition = in.readString();
        this.sellingCurrency = in.readString();
        this.discountCurrency = in.readString();
        this.freeShipping = in.readByte() != 0;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setFreeShipping(boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public static class PriceDescComparator implements Comparator<SearchResultTwo> {
        public PriceDescComparator() {
        }

        /**
         * Returns 1 when o1 is cheaper, so higher prices come first. Equal prices compare as 0 and
         * keep their relative order in a stable sort such as Collections.sort.
         */
        public int compare(SearchResultTwo o1, SearchResultTwo o2) {
            return o1.getPrice() == o2.getPrice() ? 0 : (o1.getPrice() < o2.getPrice() ? 1 : -1);
        }
    }

    public static class PriceAscComparator implements Comparator<SearchResultTwo> {
        public PriceAscComparator() {
        }

        public int compare(SearchResultTwo o1, SearchResultTwo o2) {
            // Mirror of the descending comparator: it returns 1 when o1 is dearer, so lower prices
            // come first.
            return o1.getPrice() == o2.getPrice() ? 0 : (o1.getPrice() > o2.getPrice() ? 1 : -1);
        }
    }

    /**
     * Delegates to fromParcel, so reading this type from a parcel yields the matching subclass, or
     * null for an unknown source code.
     */
    public static final Creator<SearchResultTwo> CREATOR = new SearchResultTwoCreator();


}
