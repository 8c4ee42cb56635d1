/*
 * Describes one color option of a product, which Gson maps from JSON through the SerializedName
 * keys and which is parceled for passing between components. It carries a chip image, a list of
 * color codes, a description, an HTML color code, the products in that color and a search keyword.
 * Only some of these fields have getters here.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductColor implements Parcelable {
    @SerializedName("chip_image")
    private String chipImage = "";
    @SerializedName("color_code")
    private ArrayList<String> colorCodes = new ArrayList<>();
    @SerializedName("color_description")
    private String colorDescription = "";
    @SerializedName("html_color_code")
    private String htmlColorCode = "";
    @SerializedName("products")
    private ArrayList<ProductItem> products = new ArrayList<>();
    @SerializedName("search_keyword")
    private String searchKeyword = "";

    public ProductColor() {
    }

    public String getChipImage() {
        return this.chipImage;
    }

    /**
     * Returns the live list, not a copy, so changes by callers affect this object.
     */
    public ArrayList<String> getColorCodes() {
        return this.colorCodes;
    }

    public String getColorDescription() {
        return this.colorDescription;
    }

    public String getSearchKeyword() {
        return this.searchKeyword;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chipImage);
        dest.writeStringList(this.colorCodes);
        dest.writeString(this.colorDescription);
        dest.writeString(this.htmlColorCode);
        // Products are written as a typed list, so ProductItem must itself be Parcelable, and its
        // CREATOR reads them back.
        dest.writeTypedList(this.products);
        dest.writeString(this.searchKeyword);
    }

    /**
     * Reads in writeToParcel's order; both list fields are recreated as new ArrayLists.
     */
    protected ProductColor(Parcel in) {
        this.chipImage = in.readString();
        this.colorCodes = in.createStringArrayList();
        this.colorDescription = in.readString();
        this.htmlColorCode = in.readString();
        this.products = in.createTypedArrayList(ProductItem.CREATOR);
        this.searchKeyword = in.readString();
    }

    public static final Creator<ProductColor> CREATOR = new ProductColorCreator();

}
