/*
 * Holds one brand-level search result: brand and make image paths, OEM entries, MPN numbers and
 * characteristics, which Gson fills from the SerializedName keys. mpnInfos, the selected OEM and
 * the expanded flag hold state that is not mapped from JSON. All of these are still parceled, so
 * the state survives being passed between components. prefixImages turns the image paths into full
 * paths by prepending a root directory.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchResultOne implements Parcelable {
    @SerializedName("brand_name")
    private String brandName = "";
    @SerializedName("brand_image")
    private String brandImage = "";
    @SerializedName("make_image")
    private String makeImage = "";
    /**
     * oemInfos, mpnNos and characteristics start as null and stay null unless Gson or the parcel
     * fills them, so their getters can return null.
     */
    @SerializedName("oem_no")
    private ArrayList<OemInfo> oemInfos;
    @SerializedName("mpn_no")
    private ArrayList<String> mpnNos;
    @SerializedName("characteristic")
    private ArrayList<String> characteristics;
    private ArrayList<OemInfo> mpnInfos;
    private OemInfo selectedOem;
    private boolean expanded;

    public SearchResultOne() {
        // Only mpnInfos gets an empty list up front.
        this.mpnInfos = new ArrayList<>();
        this.expanded = false;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getBrandImage() {
        return this.brandImage;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public ArrayList<String> getCharacteristics() {
        return this.characteristics;
    }

    public String getMakeImage() {
        return this.makeImage;
    }

    public String toString() {
        return "SearchResultOne{brand_name='" + this.brandName + "', oemInfos=" + this.oemInfos + ", mpn_no=" + this.mpnNos + ", characteristic=" + this.characteristics + ", mpnInfos=" + this.mpnInfos + ", isExpanded=" + this.expanded + ", selectedOEM=" + this.selectedOem + "}";
    }

    public ArrayList<OemInfo> getMpnInfos() {
        return this.mpnInfos;
    }

    public ArrayList<String> getMpnNos() {
        return this.mpnNos;
    }

    public ArrayList<OemInfo> getOemInfos() {
        return this.oemInfos;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brandName);
        dest.writeString(this.brandImage);
        dest.writeString(this.makeImage);
        dest.writeTypedList(this.oemInfos);
        dest.writeStringList(this.mpnNos);
        dest.writeStringList(this.characteristics);
        dest.writeTypedList(this.mpnInfos);
        dest.writeByte(this.expanded ? (byte) 1 : 0);
        // writeParcelable records the object's class name and accepts null. It is read back with
        // OemInfo's class loader.
        dest.writeParcelable(this.selectedOem, flags);
    }

    public OemInfo getSelectedOem() {
        return this.selectedOem;
    }

    public boolean hasBrandImage() {
        return !TextUtils.isEmpty(this.brandImage);
    }

    public boolean hasMakeImage() {
        return !TextUtils.isEmpty(this.makeImage);
    }

    public void setSelectedOem(OemInfo selectedOem) {
        this.selectedOem = selectedOem;
    }

    /**
     * Prepends rootDir only to non-empty paths. Calling it twice prefixes twice: "a.png" with
     * "/img/" becomes "/img/a.png", then "/img//img/a.png".
     */
    public void prefixImages(String rootDir) {
        if (hasBrandImage()) {
            this.brandImage = rootDir + this.brandImage;
        }

        if (hasMakeImage()) {
            this.makeImage = rootDir + this.makeImage;
        }
    }

    /**
     * Reads in writeToParcel's order; both OEM lists are rebuilt with OemInfo.CREATOR.
     */
    protected SearchResultOne(Parcel in) {
        this.brandName = in.readString();
        this.brandImage = in.readString();
        this.makeImage = in.readString();
        this.oemInfos = in.createTypedArrayList(OemInfo.CREATOR);
        this.mpnNos = in.createStringArrayList();
        this.characteristics = in.createStringArrayList();
        this.mpnInfos = in.createTypedArrayList(OemInfo.CREATOR);
        this.expanded = in.readByte() != 0;
        this.selectedOem = in.readParcelable(OemInfo.class.getClassLoader());
    }

    public static final Creator<SearchResultOne> CREATOR = new SearchResultOneCreator();

}
