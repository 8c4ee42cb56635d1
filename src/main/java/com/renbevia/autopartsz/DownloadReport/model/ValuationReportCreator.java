/*
 * Recreates ValuationReport objects from a Parcel through the protected constructor, and allocates
 * ValuationReport arrays of any requested size for unparceling.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ValuationReportCreator implements Parcelable.Creator<ValuationReport> {
        public ValuationReport createFromParcel(Parcel source) {
            return new ValuationReport(source);
        }

        public ValuationReport[] newArray(int size) {
            return new ValuationReport[size];
        }
    }
