/*
 * Models one business listing that Gson parses from JSON, with nested Category, Address and
 * PlaceDto values, and carries it between Android components as a Parcelable. getCategoriesText
 * flattens the categories into one comma-separated line for display; the other getters each return
 * a single field. writeToParcel and the Parcel constructor must stay in step field by field, and
 * BusinessCreator calls that constructor when a Business is read back.
 */
package com.renbevia.autopartsz.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renbevia.autopartsz.model.PlaceDto;

public class Business extends BaseModel implements Parcelable {
    public static final Creator<Business> CREATOR = new BusinessCreator();
    @SerializedName("id")
    private String businessId;
    @SerializedName("alias")
    private String alias;
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("url")
    private String url;
    @SerializedName("phone")
    private String phone;
    @SerializedName("display_phone")
    private String displayPhone;
    @SerializedName("review_count")
    private int reviewCount;
    @SerializedName("categories")
    private Category[] categories;
    @SerializedName("rating")
    private float rating;
    @SerializedName("coordinates")
    private PlaceDto coordinates;
    @SerializedName("location")
    private Address location;
    @SerializedName("is_closed")
    private boolean closed;
    @SerializedName("distance")
    private double distance;

    /**
     * Only the string fields get empty defaults. categories, coordinates and location stay null
     * until Gson fills them, so getLocation and getCoordinates can return null, and
     * getCategoriesText checks for null.
     */
    public Business() {
        businessId = "";
        alias = "";
        name = "";
        imageUrl = "";
        url = "";
        phone = "";
        displayPhone = "";
    }

    public String getCategoriesText() {
        String categoryTitles = "";
        if (categories != null) {
            // i counts the titles already added, so the separator goes between titles and never
            // after the last one. Example: titles Tires and Brakes give "Tires, Brakes"; a null or
            // empty array gives "".
            int i = 0;
            for (Category category : categories) {
                categoryTitles += category.getTitle();
                if (i < categories.length - 1) {
                    categoryTitles += ", ";
                }
                i++;
            }
        }
        return categoryTitles;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Address getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public PlaceDto getCoordinates()
    {
        return coordinates;
    }

    public float getRating() {
        return rating;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads in this exact order, including closed, which sits between
     * imageUrl and url rather than in declaration order. Any change must be made in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.businessId);
        dest.writeString(this.alias);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        // The boolean is stored as one byte, 1 or 0; on read, any non-zero byte becomes true.
        dest.writeByte(this.closed ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeInt(this.reviewCount);
        // Written as a typed array so that createTypedArray can rebuild the elements with
        // Category.CREATOR.
        dest.writeTypedArray(this.categories, flags);
        dest.writeFloat(this.rating);
        dest.writeParcelable(this.coordinates, flags);
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.phone);
        dest.writeString(this.displayPhone);
        dest.writeDouble(this.distance);
    }

    protected Business(Parcel in) {
        this.businessId = in.readString();
        this.alias = in.readString();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.closed = in.readByte() != 0;
        this.url = in.readString();
        this.reviewCount = in.readInt();
        this.categories = in.createTypedArray(Category.CREATOR);
        this.rating = in.readFloat();
        // Nested Parcelables are read with their own class's loader, so the Parcel can resolve the
        // concrete class it recorded on write.
        this.coordinates = in.readParcelable(PlaceDto.class.getClassLoader());
        this.location = in.readParcelable(Address.class.getClassLoader());
        this.phone = in.readString();
        this.displayPhone = in.readString();
        this.distance = in.readDouble();
    }
}
