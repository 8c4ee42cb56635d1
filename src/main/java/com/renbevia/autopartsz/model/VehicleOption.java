/*
 * Parcelable picker row that also serves as the running selection. Each step can copy it with the
 * copy constructor and fill in one more field. getName picks which field a list row shows from the
 * type. All six fields go through a Parcel in one order.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the year/make/model/engine picker, and also the selection built up step by step.
 * The type says which value the row shows: 1 year, 2 make, 4 model, anything else the engine or
 * option. The selection mode records the path taken (1 year first, 2 make first, 3 make and model
 * given).
 */
public class VehicleOption implements Parcelable {
    private int type = 0;
    /**
     * type and selectionMode have setters but no getters here; they are read back only through the
     * Parcel and getName.
     */
    private int selectionMode = 0;
    private int year = 0;
    private String make = "";
    private String model = "";
    private String engine = "";

    public VehicleOption() {
    }

    /**
     * Copies all six fields. The strings are immutable, so sharing them is enough, and later
     * setters on either object do not affect the other.
     */
    public VehicleOption(VehicleOption other) {
        this.type = other.type;
        this.selectionMode = other.selectionMode;
        this.year = other.year;
        this.make = other.make;
        this.model = other.model;
        this.engine = other.engine;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    /**
     * Picks the shown text by type: type 1 with year 2015 gives "2015", and with no year set gives
     * "0"; 2 gives make and 4 gives model; 0, 3 and any other value give engine, so a new option
     * shows "".
     */
    public String getName() {
        switch (type) {
            case 1:
                return "" + year;
            case 2:
                return make;
            case 4:
                return model;
            default:
                return engine;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the three ints first, then the three strings; the Parcel constructor must keep
        // this order.
        dest.writeInt(this.type);
        dest.writeInt(this.selectionMode);
        dest.writeInt(this.year);
        dest.writeString(this.make);
        dest.writeString(this.model);
        dest.writeString(this.engine);
    }

    protected VehicleOption(Parcel in) {
        this.type = in.readInt();
        this.selectionMode = in.readInt();
        this.year = in.readInt();
        this.make = in.readString();
        this.model = in.readString();
        this.engine = in.readString();
    }

    public static final Parcelable.Creator<VehicleOption> CREATOR = new ImageDtoCreator();
}
