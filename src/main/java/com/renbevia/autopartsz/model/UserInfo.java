/*
 * Parcelable profile of the signed-in user, with seven string fields that each start as "". Plain
 * getters and setters fill and read it. writeToParcel and the Parcel constructor carry all seven
 * in one fixed order, the password included.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user's profile, as stored in prefs by SessionStore.
 */
public class UserInfo implements Parcelable {
    private String id = "";
    private String name = "";
    private String email = "";
    private String password = "";
    private String image = "";
    private String gender = "";
    private String birthday = "";

    public UserInfo() {
    }

    /**
     * The getter is named getUserId while the setter is setId; both work on the same id field.
     */
    public String getUserId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, name, email, password, image, gender and birthday. The Parcel
        // constructor reads in the same sequence, and since every value is a string, a mismatch
        // would not fail but would silently move values between fields.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.password);
        dest.writeString(this.image);
        dest.writeString(this.gender);
        dest.writeString(this.birthday);
    }

    /**
     * A null string written for any field comes back as null, not as the "" default.
     */
    protected UserInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.email = in.readString();
        this.password = in.readString();
        this.image = in.readString();
        this.gender = in.readString();
        this.birthday = in.readString();
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new ReferenceItemCreator();
}
