/*
 * Rebuilds ListingDetails objects from a Parcel through their protected constructor;
 * ListingDetails.CREATOR holds an instance of it.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VehicleListingCreator implements Parcelable.Creator<ListingDetails> {
    @Override
    public ListingDetails createFromParcel(Parcel in) {
        return new ListingDetails(in);
    }

    @Override
    public ListingDetails[] newArray(int size) {
        return new ListingDetails[size];
    }
}
