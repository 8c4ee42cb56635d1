/*
 * Pages in more notifications for NotificationFragment: each time the scroll state changes, it
 * checks how near the last visible row is to the end of the adapter and, when no load is running
 * and the pagination reports more pages, asks the fragment to load the next page with the
 * pagination's page size.
 */
package com.renbevia.autopartsz.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.util.AppUtils;

class InfiniteScrollListener2 extends RecyclerView.OnScrollListener {
    final NotificationFragment fragment;

    InfiniteScrollListener2(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        int lastVisibleItem = this.fragment.layoutManager.findLastVisibleItemPosition();
        // The threshold sits six rows before the end; e.g. 20 items give 14, so a request starts
        // once row 15 or later is visible. With six or fewer items the threshold is not positive
        // and no page is requested.
        int visibleTheshold = this.fragment.adapter.getItemCount() - 6;
        AppUtils.logDebug("NotificationFragment", "onScrollStateChanged lastVisibleItem " + lastVisibleItem + " visibleTheshold " + visibleTheshold);
        // -1 is what findLastVisibleItemPosition returns when no row is visible, so an empty or
        // unlaid-out list is skipped.
        if (lastVisibleItem != -1 && visibleTheshold > 0 && lastVisibleItem > visibleTheshold) {
            boolean hasMorePage = this.fragment.pagination.hasMorePage();
            AppUtils.logDebug("NotificationFragment", "onScrollStateChanged callOngoing " + this.fragment.loading + " hasMorePage " + hasMorePage);
            // The loading flag is cleared by NotificationsCallback when a response or failure
            // arrives; while it is still set, further scroll changes request nothing.
            if (!this.fragment.loading && this.fragment.pagination.hasMorePage()) {
                int nextPage = this.fragment.pagination.getNextPage();
                AppUtils.logDebug("NotificationFragment", "onScrollStateChanged nextPage " + nextPage);
                this.fragment.loadPage(nextPage, this.fragment.pagination.getPageSize());
            }
        }
    }
}
