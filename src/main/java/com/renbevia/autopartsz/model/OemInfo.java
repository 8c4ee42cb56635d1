/*
 * Describes an OEM part number with its search keyword, matched parts and a count, and can be read
 * through Gson or passed through Parcels. setResult adds parts one at a time and count is set on
 * its own, so the two need not agree.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OemInfo implements Parcelable {

    public static final Parcelable.Creator<OemInfo> CREATOR = new OemInfoCreator();
    /**
     * Gson maps the oem_no and keyword JSON keys here, while parts and count use their field
     * names.
     */
    @SerializedName("oem_no") private String oemNo            = "";
    @SerializedName("keyword") private String keyword         = "";

    private ArrayList<SearchResultTwo> parts = new ArrayList<>();
    private int count = 0;

    public OemInfo() {
    }

    public void setResult(SearchResultTwo part) {
        parts.add(part);
    }

    public String getKeyword() {
        return keyword;
    }

    public String getOemNo() {
        return oemNo;
    }

    public ArrayList<SearchResultTwo> getParts() {
        return parts;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "OEMInfo{" +
                "oem_no='" + oemNo + '\'' +
                ", keyword='" + keyword + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oemNo);
        dest.writeString(keyword);
        dest.writeTypedList(parts);
        dest.writeInt(count);
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Uses the OEM number as the keyword too, so both fields start equal.
     */
    public OemInfo(String oemNo) {
        this.oemNo = oemNo;
        this.keyword = oemNo;
    }

    /**
     * Reads fields in the order writeToParcel writes them and rebuilds parts with the
     * SearchResultTwo creator.
     */
    protected OemInfo(Parcel in) {
        this.oemNo = in.readString();
        this.keyword = in.readString();
        this.parts = in.createTypedArrayList(SearchResultTwo.CREATOR);
        this.count = in.readInt();
    }
}
