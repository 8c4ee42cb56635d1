/*
 * Recreates PriceRange objects from a Parcel through the protected constructor, which is how
 * ValuationReport's prices are read back.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PriceRangeCreator implements Parcelable.Creator<PriceRange> {
        public PriceRange createFromParcel(Parcel source) {
            return new PriceRange(source);
        }

        public PriceRange[] newArray(int size) {
            return new PriceRange[size];
        }
    }
