/*
 * Describes one labor operation: component, operations, skill, hours and details come from JSON,
 * plus a checked flag that callers toggle through setChecked. The item moves between components as
 * a Parcelable. writeToParcel and the Parcel constructor share one fixed field order, and
 * LaborItemCreator calls that constructor on read.
 */
package com.renbevia.autopartsz.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LaborItem implements Parcelable {
    public static final Creator<LaborItem> CREATOR = new LaborItemCreator();
    @SerializedName("component")
    private String component;
    @SerializedName("operations")
    private String operations;
    @SerializedName("skill")
    private String skill;
    @SerializedName("hours")
    private float hours;
    @SerializedName("details")
    private String details;
    private boolean checked;

    public LaborItem() {
        component = "";
        operations = "";
        skill = "";
        hours = 0.0f;
        details = "";
        checked = false;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getComponent() {
        return component;
    }

    public String getDetails() {
        return details;
    }

    public float getHours() {
        return hours;
    }

    public String getOperations() {
        return operations;
    }

    public String getSkill() {
        return skill;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.component);
        dest.writeString(this.operations);
        dest.writeString(this.skill);
        dest.writeFloat(this.hours);
        dest.writeString(this.details);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected LaborItem(Parcel in) {
        this.component = in.readString();
        this.operations = in.readString();
        this.skill = in.readString();
        this.hours = in.readFloat();
        this.details = in.readString();
        this.checked = in.readByte() != 0;
    }
}
