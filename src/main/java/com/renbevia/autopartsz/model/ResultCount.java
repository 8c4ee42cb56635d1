/*
 * Tracks search result counts across pages: total results, the current page number and the total
 * pages. A flag records whether the last page load finished without an exception. advancePage
 * moves to the next page only while that flag is set and then sets it again, and reset starts a
 * fresh search at page 1. The state is parceled for passing between components.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultCount implements Parcelable {
    private long totalResults = 0;
    private long pageNumber = 1;
    private long totalPages = 0;

    private boolean noException = true;

    public ResultCount() {
    }

    public void setNoException(boolean noException) {
        this.noException = noException;
    }

    public void setPageNumber(long pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setTotalPages(long totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalResults(long totalResults) {
        this.totalResults = totalResults;
    }

    public long getPageNumber() {
        return this.pageNumber;
    }

    public long getTotalPages() {
        return this.totalPages;
    }

    public long getTotalResults() {
        return this.totalResults;
    }

    public void advancePage() {
        // Page 0 and a failed load both block advancing. The check uses <=, so the page can go one
        // past totalPages: with 3 total pages, page 3 advances to 4 and then stops.
        if (this.noException && this.pageNumber != 0L && this.pageNumber <= this.totalPages) {
            ++this.pageNumber;
        }
        // The flag is set back to true either way, so one failure holds back only a single
        // advance.
        this.noException = true;
    }

    public String toString() {
        return "ResultCountInfo{totalResults=" + this.totalResults + ", pageNumber=" + this.pageNumber + ", totalPages=" + this.totalPages + ", noException=" + this.noException + "}";
    }

    public boolean isNoException() {
        return this.noException;
    }

    /**
     * The exception flag is left unchanged.
     */
    public void reset() {
        this.totalResults = 0L;
        this.pageNumber = 1;
        this.totalPages = 0L;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.totalResults);
        dest.writeLong(this.pageNumber);
        dest.writeLong(this.totalPages);
        dest.writeByte(this.noException ? (byte) 1 : 0);
    }

    protected ResultCount(Parcel in) {
        this.totalResults = in.readLong();
        this.pageNumber = in.readLong();
        this.totalPages = in.readLong();
        this.noException = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ResultCount> CREATOR = new ResultCountCreator();

}
