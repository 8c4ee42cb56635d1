/*
 * Carries an access token, its type and its expires_in value, filled by Gson from the snake_case
 * keys and passed between components as a Parcelable. The three values go into the Parcel as
 * string, long, string, and the Parcel constructor reads them back in exactly that order.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthToken implements Parcelable {
    /**
     * The empty-string and 0 defaults stay in place when Gson, using the no-argument constructor,
     * finds no matching key.
     */
    @SerializedName("token_type")
    private String tokenType = "";
    @SerializedName("expires_in")
    private long expiresIn = 0;
    @SerializedName("access_token")
    private String accessToken = "";

    public AuthToken() {
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getTokenType() {
        return tokenType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tokenType);
        dest.writeLong(this.expiresIn);
        dest.writeString(this.accessToken);
    }

    protected AuthToken(Parcel in) {
        this.tokenType = in.readString();
        this.expiresIn = in.readLong();
        this.accessToken = in.readString();
    }

    public static final Parcelable.Creator<AuthToken> CREATOR = new AuthTokenCreator();
}
