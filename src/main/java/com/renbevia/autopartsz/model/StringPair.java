/*
 * Holds two strings, parcelled first and then second and read back in that order, and reports
 * whether both are filled in.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StringPair implements Parcelable {
    /**
     * Both start empty rather than null, but either one becomes null after a Parcel round trip of
     * a null value, which is why isSocialLogin checks for null before isEmpty.
     */
    private String first = "";
    private String second = "";

    public StringPair() {
        //default c'tor
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    /**
     * True only when both halves are non-null and non-empty, so a freshly constructed pair is
     * not a social login.
     */
    public boolean isSocialLogin() {
        return first != null &&
                second != null &&
                !first.isEmpty() &&
                !second.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.first);
        dest.writeString(this.second);
    }

    /**
     * Must read in the order writeToParcel writes, first before second, or the two halves swap.
     */
    protected StringPair(Parcel in) {
        this.first = in.readString();
        this.second = in.readString();
    }

    public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();
}
