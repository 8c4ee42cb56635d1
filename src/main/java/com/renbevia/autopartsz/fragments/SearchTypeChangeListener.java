/*
 * Switches search results between two adapters on a radio change. The OEM button selects type 1
 * and oemAdapter, and any other id selects type 2 and mpnAdapter. The empty-state view is then
 * refreshed.
 */
package com.renbevia.autopartsz.fragments;

import android.widget.RadioGroup;

import com.renbevia.autopartsz.R;

class SearchTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

    final SearchResultOneFragment fragment;

    SearchTypeChangeListener(SearchResultOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.f_sro_oem_RB) {
            fragment.selectionType = 1;
            fragment.oemAdapter.setMode(1);
            fragment.resultsList.setAdapter(fragment.oemAdapter);
        } else {
            fragment.selectionType = 2;
            fragment.mpnAdapter.setMode(2);
            fragment.resultsList.setAdapter(fragment.mpnAdapter);
        }
        fragment.updateNoItemsVisibility();
    }
}
