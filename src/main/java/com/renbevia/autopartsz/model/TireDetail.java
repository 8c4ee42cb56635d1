/*
 * Describes one tire offer. Gson fills the annotated strings and the nested TireSpec from JSON,
 * and quantity, availability and a list of SearchResultTwo entries have setters and addTire.
 * writeToParcel and the Parcel constructor walk the same order: nine strings, then spec, the
 * availability byte, quantity and the tire list. A field added to one must go in the same spot in
 * the other.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TireDetail implements Parcelable {
    @SerializedName("vendor")
    private String vendor = "";

    @SerializedName("img")
    private String imageUrl = "";

    @SerializedName("title")
    private String title = "";

    @SerializedName("season")
    private String season = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("price")
    private String price = "";

    @SerializedName("subtype")
    private String subtype = "";

    @SerializedName("tires_number")
    private String tiresNumber = "";

    @SerializedName("size")
    private String size = "";

    /**
     * Has no default, so it stays null when the JSON carries no spec object; writeParcelable and
     * readParcelable both handle that null.
     */
    @SerializedName("spec")
    private TireSpec spec;

    /**
     * Without SerializedName, this field and the two below map to JSON keys spelled like the field
     * names, if such keys appear.
     */
    private boolean available = false;

    private int quantity = 0;

    private ArrayList<SearchResultTwo> tires = new ArrayList<>();

    public TireDetail() {
    }

    public String getVendor() {
        return vendor;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, so changes made here and through addTire share the same storage.
     */
    public ArrayList<SearchResultTwo> getTires() {
        return tires;
    }

    public String getSeason() {
        return season;
    }

    public String getSize() {
        return size;
    }

    public TireSpec getSpec() {
        return spec;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getTiresNumber() {
        return tiresNumber;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Lists only the JSON-backed fields; available, quantity and tires are left out.
     */
    @Override
    public String toString() {
        return "TireDetailDto{" +
                "vendor='" + vendor + '\'' +
                ", img='" + imageUrl + '\'' +
                ", title='" + title + '\'' +
                ", season='" + season + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", subtype='" + subtype + '\'' +
                ", tiresNumber='" + tiresNumber + '\'' +
                ", size='" + size + '\'' +
                ", spec=" + spec +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vendor);
        dest.writeString(this.imageUrl);
        dest.writeString(this.title);
        dest.writeString(this.season);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.subtype);
        dest.writeString(this.tiresNumber);
        dest.writeString(this.size);
        dest.writeParcelable(this.spec, flags);
        // The boolean is stored as a byte, 1 or 0, and the constructor reads any non-zero byte as
        // true.
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeInt(this.quantity);
        // writeTypedList stores no class name for each element, so on read every entry is rebuilt
        // by SearchResultTwo.CREATOR. That creator has to accept whatever layout each element's
        // writeToParcel produced, such as the leading int that AmazonResult writes.
        dest.writeTypedList(this.tires);
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void addTire(SearchResultTwo tire) {
        tires.add(tire);
    }

    protected TireDetail(Parcel in) {
        this.vendor = in.readString();
        this.imageUrl = in.readString();
        this.title = in.readString();
        this.season = in.readString();
        this.name = in.readString();
        this.price = in.readString();
        this.subtype = in.readString();
        this.tiresNumber = in.readString();
        this.size = in.readString();
        // Uses TireSpec's class loader so the Parcel can resolve the class name that
        // writeParcelable stored.
        this.spec = in.readParcelable(TireSpec.class.getClassLoader());
        this.available = in.readByte() != 0;
        this.quantity = in.readInt();
        this.tires = in.createTypedArrayList(SearchResultTwo.CREATOR);
    }

    public static final Parcelable.Creator<TireDetail> CREATOR = new TireDetailCreator();
}
