/*
 * Tracks paging state for a list that is loaded page by page from JSON responses, and can be
 * parceled. Each response is passed to update. After that, getNextPage and hasMorePage decide what
 * to request next, and reset restores the initial state for a new query. A totalItems of -1 means
 * no response has been seen yet, and both query methods then act as if paging has not started.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PaginationInfo implements Parcelable {
    private int pageSize = 10;
    private int totalItems = -1;
    private int currentPage = 1;
    private int currentItems = 0;
    private int lastPage = 0;
    private boolean hasMorePages = false;

    public PaginationInfo() {}

    public void update(JSONObject obj) {
        // The total is taken only from the first response after construction or reset; later
        // responses cannot change it.
        if (totalItems == -1) totalItems = obj.optInt("total_items", -1);
        currentPage = obj.optInt("current_page", 1);
        // When current_items is absent, the page is assumed full at pageSize.
        currentItems = obj.optInt("current_items", pageSize);
        lastPage = obj.optInt("last_page", currentPage);
        hasMorePages = obj.optBoolean("has_more_pages", false);
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getNextPage() {
        if (totalItems == -1) return currentPage;
        int next = currentPage + 1;
        if (next <= lastPage) return next;
        return lastPage;
    }

    public boolean hasMorePage() {
        if (totalItems == -1) return false;
        // Items loaded so far are the full pages before the current one plus the items on it. For
        // example, page 3 with 10-item pages and 4 current items gives 20 + 4 = 24.
        int loadedItems = (currentPage - 1) * pageSize + currentItems;
        return hasMorePages && loadedItems < totalItems;
    }

    /**
     * pageSize is not reset, so it keeps its value across queries.
     */
    public void reset() {
        totalItems = -1;
        currentPage = 1;
        currentItems = 0;
        lastPage = 0;
        hasMorePages = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageSize);
        dest.writeInt(this.totalItems);
        dest.writeInt(this.currentPage);
        dest.writeInt(this.currentItems);
        dest.writeInt(this.lastPage);
        dest.writeByte(this.hasMorePages ? (byte) 1 : (byte) 0);
    }

    protected PaginationInfo(Parcel in) {
        this.pageSize = in.readInt();
        this.totalItems = in.readInt();
        this.currentPage = in.readInt();
        this.currentItems = in.readInt();
        this.lastPage = in.readInt();
        this.hasMorePages = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PaginationInfo> CREATOR = new ItemCreator();
}
