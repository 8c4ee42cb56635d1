/*
 * Holds one business category's alias and display title as parsed by Gson;
 * Business.getCategoriesText reads the titles. It is written to a Parcel as alias then title, the
 * order in which the Parcel constructor reads them back.
 */
package com.renbevia.autopartsz.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Category implements Parcelable {
    public static final Creator<Category> CREATOR = new CategoryCreator();
    @SerializedName("alias")
    private String alias;
    @SerializedName("title")
    private String title;

    public Category() {
        alias = "";
        title = "";
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.alias);
        dest.writeString(this.title);
    }

    protected Category(Parcel in) {
        this.alias = in.readString();
        this.title = in.readString();
    }
}
