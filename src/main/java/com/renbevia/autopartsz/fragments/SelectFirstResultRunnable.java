package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.model.SearchResultTwo;

import java.util.ArrayList;

class SelectFirstResultRunnable implements Runnable {
    final SearchResultsListener owner;
    final ArrayList results;

    SelectFirstResultRunnable(SearchResultsListener owner, ArrayList results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void run() {
        // results must be non-empty, with a SearchResultTwo first, or get or the cast throws.
        owner.searchRequest.setResult((SearchResultTwo) results.get(0));
        // The result is set on searchRequest before the query row is selected again.
        owner.fragment.addSearchResult(owner.query);
    }
}
