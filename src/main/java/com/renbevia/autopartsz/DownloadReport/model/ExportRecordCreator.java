/*
 * Builds ExportRecord objects from a Parcel through the protected constructor, and allocates
 * arrays of the requested size whose slots start null.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ExportRecordCreator implements Parcelable.Creator<ExportRecord> {
        public ExportRecord createFromParcel(Parcel source) {
            return new ExportRecord(source);
        }

        public ExportRecord[] newArray(int size) {
            return new ExportRecord[size];
        }
    }
