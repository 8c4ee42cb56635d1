/*
 * Rebuilds BrandRecord objects from a Parcel using the protected constructor, and allocates
 * BrandRecord arrays of the size Android requests.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BrandRecordCreator implements Parcelable.Creator<BrandRecord> {
        public BrandRecord createFromParcel(Parcel source) {
            return new BrandRecord(source);
        }

        public BrandRecord[] newArray(int size) {
            return new BrandRecord[size];
        }
    }
