/*
 * Requests the next page of tire details when a scroll state change finds the user near the end of
 * the list. It reads the fragment's layout manager, adapter count, loading flag and pagination
 * state. It then asks loadTirePage for the next page using the stored page size.
 */
package com.renbevia.autopartsz.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.util.AppUtils;

class TireDetailsPaginationScrollListener extends RecyclerView.OnScrollListener{
    final TireDetailsFragment fragment;

    TireDetailsPaginationScrollListener(final TireDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // NO_POSITION is returned when no item is laid out, and the condition below then skips
        // loading.
        int lastVisibleItem = fragment.layoutManager.findLastVisibleItemPosition();
        // Six rows before the end: with 20 items the threshold is 14, so a last visible position
        // of 15 triggers a load, while six or fewer items give zero or below and nothing is
        // fetched.
        int visibleTheshold = fragment.adapter.getItemCount() - 6;
        AppUtils.logDebug("TireDetailsFragment", "onScrollStateChanged lastVisibleItem " + lastVisibleItem + " visibleTheshold " + visibleTheshold);

        // load the next page once the user scrolls close to the end of the list
        if(lastVisibleItem != RecyclerView.NO_POSITION && visibleTheshold > 0 && lastVisibleItem > visibleTheshold) {
            boolean hasMorePage = fragment.paginationInfoDto.hasMorePage();
            AppUtils.logDebug("TireDetailsFragment", "onScrollStateChanged callOngoing " + fragment.loading + " hasMorePage " + hasMorePage);
            // The loading check keeps a second request from being sent while the flag is still
            // set.
            if (!fragment.loading && fragment.paginationInfoDto.hasMorePage()) {
                final int nextPage = fragment.paginationInfoDto.getNextPage();
                AppUtils.logDebug("TireDetailsFragment", "onScrollStateChanged nextPage " + nextPage);
                fragment.loadTirePage(nextPage, fragment.paginationInfoDto.getPageSize());
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
