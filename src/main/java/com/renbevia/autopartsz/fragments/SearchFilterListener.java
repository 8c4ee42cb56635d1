/*
 * Applies FilterDialogFragment events to SearchResultTwoFragment by editing the fragment's shared
 * filters array in place. When a filter actually changes, whether one option or a clear of all, it
 * empties the shown results and resets the count to unknown. It then passes the array to
 * apiProcessor and reloads results for the current search term. Dismissing the dialog only drops
 * the fragment's reference to it.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.dialog.FilterDialogFragment;
import com.renbevia.autopartsz.util.AppUtils;

class SearchFilterListener implements FilterDialogFragment.FilterListener {

    final SearchResultTwoFragment fragment;

    SearchFilterListener(SearchResultTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onOptionSelected(int position, int value) {
        AppUtils.logDebug("SearchResultTwoFragment", "onFilter " + position + " " + value + " " + fragment.filters[position]);
        // Returns true only when the value differs. For example, with filters[2] equal to 1,
        // choosing 1 returns false and nothing is reloaded. A position outside the array throws
        // ArrayIndexOutOfBoundsException.
        if (fragment.filters[position] != value) {
            AppUtils.logDebug("SearchResultTwoFragment", "onFilter working");
            fragment.setFilterPopupVisible(true);
            fragment.filters[position] = value;
            fragment.updateFilterLabel();
            fragment.resultAdapter.clear();
            // The result count is reset to -1 (unknown) together with the adapter clear, so it
            // does not show the old results' count.
            fragment.updateResultCount(-1L);
            // The same array object edited above is handed to apiProcessor, so its new values are
            // in place before loadResults runs.
            fragment.apiProcessor.setFilters(fragment.filters);
            fragment.loadResults(fragment.searchTerm);
            return true;
        }
        AppUtils.logDebug("SearchResultTwoFragment", "onFilter same value");
        return false;
    }

    @Override
    public void onDismissed() {
        AppUtils.logDebug("SearchResultTwoFragment", "onFinishDialog");
        // Clearing this reference tells the fragment that no filter dialog is open any more.
        fragment.filterPopup = null;
    }

    @Override
    public void onCleared() {
        // dirty becomes true only if some slot was non-zero. If every filter is already 0,
        // clearing triggers no reload.
        boolean dirty = false;
        for (int i = 0; i < fragment.filters.length; i++) {
            if (fragment.filters[i] != 0) {
                fragment.filters[i] = 0;
                dirty = true;
            }
        }
        if (dirty) {
            fragment.setFilterPopupVisible(true);
            fragment.updateFilterLabel();
            fragment.resultAdapter.clear();
            fragment.updateResultCount(-1L);
            fragment.apiProcessor.setFilters(fragment.filters);
            fragment.loadResults(fragment.searchTerm);
        }
    }
}
