/*
 * Checks on each scroll-state change whether the last visible row is within the final six items.
 * If it is, and the fragment's shared loading flag is off and pagination reports more pages, it
 * asks MyGarageFragment for the next page.
 */
package com.renbevia.autopartsz.fragments;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Requests the next garage page once the user scrolls close to the end of the list.
 */
class MyGarageScrollListener extends RecyclerView.OnScrollListener {
    final MyGarageFragment fragment;

    MyGarageScrollListener(final MyGarageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int lastVisibleItem = fragment.layoutManager.findLastVisibleItemPosition();
        int visibleTheshold = fragment.adapter.getItemCount() - 6;
        // With 26 items the threshold is 20, so reaching row 21 or later triggers a load. A list
        // of six items or fewer never pages.
        if (lastVisibleItem != RecyclerView.NO_POSITION && visibleTheshold > 0 && lastVisibleItem > visibleTheshold) {
            if (!fragment.loading && fragment.paginationInfoDto.hasMorePage()) {
                fragment.loadGarages(fragment.paginationInfoDto.getNextPage(), fragment.paginationInfoDto.getPageSize());
            }
        }
    }
}
