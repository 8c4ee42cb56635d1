/*
 * Parcelable holder of an image URL and its description. Both fields start as "", and the Parcel
 * writes and reads them in one fixed order.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One car image: its full URL and description.
 */
public class CarImageDto implements Parcelable {
    private String url = "";
    private String description = "";

    public CarImageDto() {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.description);
    }

    /**
     * Reads url and then description, the order writeToParcel uses; swapping either side swaps the
     * two values. A null that was written comes back as null, not "".
     */
    protected CarImageDto(Parcel in) {
        this.url = in.readString();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<CarImageDto> CREATOR = new ArticleDtoCreator();
}
