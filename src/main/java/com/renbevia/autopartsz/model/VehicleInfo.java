/*
 * Describes a vehicle's specification as a flat set of strings. Gson fills them from JSON, screens
 * read them through getters, and they move between components as a Parcelable. Most fields take
 * capitalized, space-separated JSON keys, and several also take a lowercase alternate, so two JSON
 * shapes fill the same object. imageUrl, the two descriptions and dataFrom carry no
 * @SerializedName. writeToParcel, the parcel constructor and the copy constructor each list every
 * field, so a new field must be added to all three in matching positions.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VehicleInfo implements Parcelable {

  /**
   * These are the values defined for dataFrom; a new instance starts at DATA_FROM_VEHICLE.
   */
  public static final int DATA_FROM_VIN = 0;

  public static final int DATA_FROM_VEHICLE = 1;

  public static final Creator<VehicleInfo> CREATOR = new ListingDtoCreator();

  /**
   * Keys are matched exactly, spaces and capitals included. A field whose key is absent keeps its
   * empty-string default, because the no-argument constructor runs the initializers.
   */
  @SerializedName(value = "VIN")
  private String vin = "";

  /**
   * The lowercase alternate lets a second JSON shape fill the same field; model, engine and year
   * follow this pattern.
   */
  @SerializedName(value = "Make", alternate = {"make"})
  private String make = "";

  @SerializedName(value = "Model", alternate = {"model"})
  private String model = "";

  @SerializedName(value = "Style")
  private String style = "";

  @SerializedName(value = "Engine", alternate = {"engine"})
  private String engine = "";

  @SerializedName(value = "Made In")
  private String madeIn = "";

  @SerializedName(value = "Type")
  private String type = "";

  @SerializedName(value = "Year", alternate = {"year"})
  private String year = "";

  @SerializedName(value = "Trim")
  private String trim = "";

  @SerializedName(value = "Short Trim")
  private String shortTrim = "";

  @SerializedName(value = "Trim Variations")
  private String trimVariations = "";

  @SerializedName(value = "Vehicle Style")
  private String vehicleStyle = "";

  @SerializedName(value = "Vehicle Type")
  private String vehicleType = "";

  @SerializedName(value = "Vehicle Size")
  private String vehicleSize = "";

  @SerializedName(value = "Vehicle Category")
  private String vehicleCategory = "";

  @SerializedName(value = "Doors")
  private String doors = "";

  @SerializedName(value = "Fuel Type")
  private String fuelType = "";

  @SerializedName(value = "Fuel Capacity")
  private String fuelCapacity = "";

  @SerializedName(value = "Highway Mileage")
  private String highwayMileage = "";

  @SerializedName(value = "Engine Size")
  private String engineSize = "";

  @SerializedName(value = "Engine Cylinders")
  private String engineCylinders = "";

  @SerializedName(value = "Transmission Type")
  private String transmissionType = "";

  @SerializedName(value = "Transmission Gears")
  private String transmissionGears = "";

  @SerializedName(value = "Driven Wheels")
  private String drivenWheels = "";

  @SerializedName(value = "Anti-Brake System")
  private String antiBrakeSystem = "";

  @SerializedName(value = "Steering Type")
  private String steeringType = "";

  @SerializedName(value = "Curb Weight")
  private String curbWeight = "";

  @SerializedName(value = "Gross Weight")
  private String grossWeight = "";

  @SerializedName(value = "Overall Height")
  private String overallHeight = "";

  @SerializedName(value = "Overall Length")
  private String overallLength = "";

  @SerializedName(value = "Overall Width")
  private String overallWidth = "";

  @SerializedName(value = "Standard Seating")
  private String standardSeating = "";

  /**
   * The alternate key "option" also lands here, so that shape's option value is read back through
   * getOptionalSeating.
   */
  @SerializedName(value = "Optional Seating", alternate = {"option"})
  private String optionalSeating = "";

  @SerializedName(value = "id")
  private String id = "";

  /**
   * Filled from parts_garage or tires_garage, the same parts/tires split that SavedSearch and
   * WishPart use.
   */
  @SerializedName(value = "parts_garage", alternate = {"tires_garage"})
  private String garageName = "";

  private String imageUrl = "";

  private String description = "";

  private String makeDescription = "";

  private String modelDescription = "";

  /**
   * Starts at DATA_FROM_VEHICLE (1), not at DATA_FROM_VIN (0).
   */
  private int dataFrom = DATA_FROM_VEHICLE;

  public VehicleInfo() {
    super();
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them, so a change on one side only
   * would misread every later value.
   */
  protected VehicleInfo(Parcel in) {
    super();

    // readString returns whatever was written, including null, so a field set to null before
    // parceling stays null here rather than reverting to "".
    vin = in.readString();
    make = in.readString();
    model = in.readString();
    style = in.readString();
    engine = in.readString();
    madeIn = in.readString();
    type = in.readString();
    year = in.readString();
    trim = in.readString();
    shortTrim = in.readString();
    trimVariations = in.readString();
    vehicleStyle = in.readString();
    vehicleType = in.readString();
    vehicleSize = in.readString();
    vehicleCategory = in.readString();
    doors = in.readString();
    fuelType = in.readString();
    fuelCapacity = in.readString();
    highwayMileage = in.readString();
    engineSize = in.readString();
    engineCylinders = in.readString();
    transmissionType = in.readString();
    transmissionGears = in.readString();
    drivenWheels = in.readString();
    antiBrakeSystem = in.readString();
    steeringType = in.readString();
    curbWeight = in.readString();
    grossWeight = in.readString();
    overallHeight = in.readString();
    overallLength = in.readString();
    overallWidth = in.readString();
    standardSeating = in.readString();
    optionalSeating = in.readString();
    id = in.readString();
    garageName = in.readString();
    dataFrom = in.readInt();
    imageUrl = in.readString();
    description = in.readString();
    makeDescription = in.readString();
    modelDescription = in.readString();
  }

  /**
   * Returns a new list on each call, so callers may modify it. The entries are ten Java field
   * names such as engineSize and vehicleType, not the JSON keys, in a fixed order with year before
   * make.
   */
  public static ArrayList<String> getPriorityFieldsNameForSpecs() {
    ArrayList<String> list = new ArrayList<>();
    list.add("vin");
    list.add("year");
    list.add("make");
    list.add("model");
    list.add("engine");
    list.add("engineSize");
    list.add("trim");
    list.add("vehicleType");
    list.add("vehicleStyle");
    list.add("style");
    return list;
  }

  /**
   * Joins make, year, model and engine in that order, skipping any that are null or empty. For
   * make "Alpha", an empty year, model "Beta" and engine "V6" it yields "Alpha Beta V6". With all
   * four empty it yields "".
   */
  public String getActivityTitle() {
    String title = "";
    // TextUtils.isEmpty treats null and "" alike, so a field set to null is skipped rather than
    // printed as the text "null".
    if (!TextUtils.isEmpty(make)) {
      title += make + " ";
    }
    if (!TextUtils.isEmpty(year)) {
      title += year + " ";
    }
    if (!TextUtils.isEmpty(model)) {
      title += model + " ";
    }
    if (!TextUtils.isEmpty(engine)) {
      title += engine + " ";
    }
    // Each part appends a trailing space, and trim removes the last one.
    return title.trim();
  }

  public String getAntiBrakeSystem() {
    return antiBrakeSystem;
  }

  public String getCurbWeight() {
    return curbWeight;
  }

  public int getDataFrom() {
    return dataFrom;
  }

  public String getDescription() {
    return description;
  }

  public String getDoors() {
    return doors;
  }

  public String getDrivenWheels() {
    return drivenWheels;
  }

  public String getEngine() {
    return engine;
  }

  public String getEngineCylinders() {
    return engineCylinders;
  }

  public String getEngineSize() {
    return engineSize;
  }

  public String getFuelCapacity() {
    return fuelCapacity;
  }

  public String getFuelType() {
    return fuelType;
  }

  public String getGarageName() {
    return garageName;
  }

  public String getGrossWeight() {
    return grossWeight;
  }

  public String getHighwayMileage() {
    return highwayMileage;
  }

  public String getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getMadeIn() {
    return madeIn;
  }

  public String getMake() {
    return make;
  }

  public String getMakeDescription() {
    return makeDescription;
  }

  public String getModel() {
    return model;
  }

  public String getModelDescription() {
    return modelDescription;
  }

  public String getOptionalSeating() {
    return optionalSeating;
  }

  public String getOverallHeight() {
    return overallHeight;
  }

  public String getOverallLength() {
    return overallLength;
  }

  public String getOverallWidth() {
    return overallWidth;
  }

  public String getShortTrim() {
    return shortTrim;
  }

  public String getStandardSeating() {
    return standardSeating;
  }

  public String getSteeringType() {
    return steeringType;
  }

  public String getStyle() {
    return style;
  }

  public String getTransmissionGears() {
    return transmissionGears;
  }

  public String getTransmissionType() {
    return transmissionType;
  }

  public String getTrim() {
    return trim;
  }

  public String getTrimVariations() {
    return trimVariations;
  }

  public String getType() {
    return type;
  }

  public String getVehicleCategory() {
    return vehicleCategory;
  }

  public String getVehicleSize() {
    return vehicleSize;
  }

  public String getVehicleStyle() {
    return vehicleStyle;
  }

  public String getVehicleType() {
    return vehicleType;
  }

  public String getVin() {
    return vin;
  }

  public String getYear() {
    return year;
  }

  /**
   * Stores any int as given; nothing here checks it against the two constants.
   */
  public void setDataFrom(int dataFrom) {
    this.dataFrom = dataFrom;
  }

  /**
   * Only some fields have setters. The remaining specification fields are filled by Gson, the
   * parcel constructor or the copy constructor.
   */
  public void setDescription(String description) {
    this.description = description;
  }

  public void setEngine(String engine) {
    this.engine = engine;
  }

  public void setGarageName(String garageName) {
    this.garageName = garageName;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setMadeIn(String madeIn) {
    this.madeIn = madeIn;
  }

  public void setMake(String make) {
    this.make = make;
  }

  public void setMakeDescription(String makeDescription) {
    this.makeDescription = makeDescription;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setModelDescription(String modelDescription) {
    this.modelDescription = modelDescription;
  }

  public void setStyle(String style) {
    this.style = style;
  }

  public void setTrim(String trim) {
    this.trim = trim;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setVin(String vin) {
    this.vin = vin;
  }

  public void setYear(String year) {
    this.year = year;
  }

  @Override
  public String toString() {
    // Lists only nine of the fields, under the label VinAudit, and leaves out the remaining specs.
    return "VinAudit{" +
        "vin='" + vin + '\'' +
        ", make='" + make + '\'' +
        ", model='" + model + '\'' +
        ", style='" + style + '\'' +
        ", engine='" + engine + '\'' +
        ", madeIn='" + madeIn + '\'' +
        ", type='" + type + '\'' +
        ", year='" + year + '\'' +
        ", dataFrom='" + dataFrom + '\'' +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(vin);
    dest.writeString(make);
    dest.writeString(model);
    dest.writeString(style);
    dest.writeString(engine);
    dest.writeString(madeIn);
    dest.writeString(type);
    dest.writeString(year);
    dest.writeString(trim);
    dest.writeString(shortTrim);
    dest.writeString(trimVariations);
    dest.writeString(vehicleStyle);
    dest.writeString(vehicleType);
    dest.writeString(vehicleSize);
    dest.writeString(vehicleCategory);
    dest.writeString(doors);
    dest.writeString(fuelType);
    dest.writeString(fuelCapacity);
    dest.writeString(highwayMileage);
    dest.writeString(engineSize);
    dest.writeString(engineCylinders);
    dest.writeString(transmissionType);
    dest.writeString(transmissionGears);
    dest.writeString(drivenWheels);
    dest.writeString(antiBrakeSystem);
    dest.writeString(steeringType);
    dest.writeString(curbWeight);
    dest.writeString(grossWeight);
    dest.writeString(overallHeight);
    dest.writeString(overallLength);
    dest.writeString(overallWidth);
    dest.writeString(standardSeating);
    dest.writeString(optionalSeating);
    dest.writeString(id);
    dest.writeString(garageName);
    // This is the only non-string value, and it must stay between garageName and imageUrl to match
    // the reader.
    dest.writeInt(dataFrom);
    dest.writeString(imageUrl);
    dest.writeString(description);
    dest.writeString(makeDescription);
    dest.writeString(modelDescription);
  }

  /**
   * Copy constructor.
   *
   * @param vehicleInfo the instance whose fields are copied.
   */
  public VehicleInfo(VehicleInfo vehicleInfo) {
    // Copies each field reference one by one, so a later setter call on either object does not
    // change the other. Passing null throws NullPointerException here.
    vin = vehicleInfo.vin;
    make = vehicleInfo.make;
    model = vehicleInfo.model;
    style = vehicleInfo.style;
    engine = vehicleInfo.engine;
    madeIn = vehicleInfo.madeIn;
    type = vehicleInfo.type;
    year = vehicleInfo.year;
    trim = vehicleInfo.trim;
    shortTrim = vehicleInfo.shortTrim;
    trimVariations = vehicleInfo.trimVariations;
    vehicleStyle = vehicleInfo.vehicleStyle;
    vehicleType = vehicleInfo.vehicleType;
    vehicleSize = vehicleInfo.vehicleSize;
    vehicleCategory = vehicleInfo.vehicleCategory;
    doors = vehicleInfo.doors;
    fuelType = vehicleInfo.fuelType;
    fuelCapacity = vehicleInfo.fuelCapacity;
    highwayMileage = vehicleInfo.highwayMileage;
    engineSize = vehicleInfo.engineSize;
    engineCylinders = vehicleInfo.engineCylinders;
    transmissionType = vehicleInfo.transmissionType;
    transmissionGears = vehicleInfo.transmissionGears;
    drivenWheels = vehicleInfo.drivenWheels;
    antiBrakeSystem = vehicleInfo.antiBrakeSystem;
    steeringType = vehicleInfo.steeringType;
    curbWeight = vehicleInfo.curbWeight;
    grossWeight = vehicleInfo.grossWeight;
    overallHeight = vehicleInfo.overallHeight;
    overallLength = vehicleInfo.overallLength;
    overallWidth = vehicleInfo.overallWidth;
    standardSeating = vehicleInfo.standardSeating;
    optionalSeating = vehicleInfo.optionalSeating;
    id = vehicleInfo.id;
    garageName = vehicleInfo.garageName;
    // dataFrom is copied as well, so the copy keeps the source's value rather than resetting to
    // DATA_FROM_VEHICLE.
    dataFrom = vehicleInfo.dataFrom;
    imageUrl = vehicleInfo.imageUrl;
    description = vehicleInfo.description;
    makeDescription = vehicleInfo.makeDescription;
    modelDescription = vehicleInfo.modelDescription;
  }
}
