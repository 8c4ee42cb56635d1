/*
 * Holds a part type's name, value, id and hidden flag, parceled for passing between components. A
 * hidden entry reports an empty name while keeping the stored one, which toString and the parcel
 * still carry.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbevia.autopartsz.util.UiUtils;

public class PartType implements Parcelable {
    private String name = "";
    private String value = "";
    private int id = 0;
    private boolean hidden = false;

    public PartType() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        // Hidden entries return an empty string. Otherwise ampersand escapes are decoded through
        // UiUtils on every read, leaving the field itself undecoded.
        return this.hidden ? "" : UiUtils.decodeAmpersand(this.name);
    }

    public String getValue() {
        return this.value;
    }

    public String toString() {

        return "PartType{name='" + this.name + "', value=" + this.value + ", id=" + this.id + "}";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeInt(this.id);
        dest.writeByte((byte) (this.hidden ? 1 : 0));
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Field order must match writeToParcel: name, value, id, then the hidden flag as one byte.
     */
    protected PartType(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.id = in.readInt();
        this.hidden = in.readByte() != 0;
    }

    public static final Creator<PartType> CREATOR = new PartTypeCreator();

}
