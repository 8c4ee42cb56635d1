/*
 * Rebuilds VehicleListing objects from a Parcel by calling its Parcel constructor, and allocates
 * VehicleListing arrays of the requested size.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SaleRecordCreator implements Parcelable.Creator<VehicleListing> {
        public VehicleListing createFromParcel(Parcel source) {
            return new VehicleListing(source);
        }

        public VehicleListing[] newArray(int size) {
            return new VehicleListing[size];
        }
    }
