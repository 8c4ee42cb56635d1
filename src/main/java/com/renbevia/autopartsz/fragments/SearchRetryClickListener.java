/*
 * Makes every click on its view call startPlacePicker on SearchResultOneFragment with the argument
 * 1002.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

class SearchRetryClickListener implements View.OnClickListener {

    final SearchResultOneFragment fragment;

    SearchRetryClickListener(SearchResultOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startPlacePicker(1002);
    }
}
