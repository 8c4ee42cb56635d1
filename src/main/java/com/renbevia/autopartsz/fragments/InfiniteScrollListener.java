/*
 * Asks SearchResultTwoFragment for the next page when scrolling stops near the end of the list. It
 * skips this while the fragment's API processor reports busy, so loads don't stack up.
 */
package com.renbevia.autopartsz.fragments;

import androidx.recyclerview.widget.RecyclerView;

class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    final SearchResultTwoFragment fragment;

    InfiniteScrollListener(SearchResultTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Load the next page once scrolling stops near the end of the list
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !fragment.apiProcessor.isBusy()) {
            int lastVisiblePos = fragment.layoutManager.findLastVisibleItemPosition();
            if (lastVisiblePos != RecyclerView.NO_POSITION) {
                // Counts the items from the last visible one to the end. Example: with 50 items,
                // position 44 gives 6 and loads; position 30 gives 20 and does nothing.
                int visibleItems = fragment.resultAdapter.getItemCount() - lastVisiblePos;
                if (visibleItems > 0 && visibleItems < 10) {
                    fragment.loadResults(fragment.searchTerm);
                }
            }
        }
    }
}
