/*
 * Turns a Parcel back into a ReportPayload by calling its protected constructor, and allocates
 * arrays of the requested size.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ReportPayloadCreator implements Parcelable.Creator<ReportPayload> {
        public ReportPayload createFromParcel(Parcel source) {
            return new ReportPayload(source);
        }

        public ReportPayload[] newArray(int size) {
            return new ReportPayload[size];
        }
    }
