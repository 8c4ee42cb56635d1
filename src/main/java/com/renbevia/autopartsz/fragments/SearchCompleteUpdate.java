/*
 * Runs on the UI thread for each progress event from SearchResultsListener, setting the request's
 * count to 2 and adding the query's result.
 */
package com.renbevia.autopartsz.fragments;

class SearchCompleteUpdate implements Runnable {

    final SearchResultsListener parent;

    SearchCompleteUpdate(SearchResultsListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.searchRequest.setCount(2);
        parent.fragment.addSearchResult(parent.query);
    }
}
