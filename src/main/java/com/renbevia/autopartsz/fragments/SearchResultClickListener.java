/*
 * Click listener that opens a ChooseOptionDialogFragment in the fragment's child fragment manager,
 * passing its optionItems, the flag true and the value 1.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

import com.renbevia.autopartsz.dialog.ChooseOptionDialogFragment;

class SearchResultClickListener implements View.OnClickListener {

    final SearchResultOneFragment fragment;

    SearchResultClickListener(SearchResultOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChooseOptionDialogFragment.show(fragment.getChildFragmentManager(),
                fragment.optionItems, true, 1);
    }
}
