/*
 * Merges the results that SearchResultsCallback gathered from three sources into extraResults and
 * shows them in the fragment. filters[1] picks the order: 1 sorts by price ascending, 2 by price
 * descending, and any other value interleaves the sources. Afterwards the adapter gets the list,
 * the progress view and the filter popup are hidden, and the result count is updated with the
 * request time.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.model.SearchResultTwo;

import java.util.Collections;

class SortResults implements Runnable {
    final SearchResultsCallback holder;
    final long requestTime;

    SortResults(SearchResultsCallback holder, long requestTime) {
        this.holder = holder;
        this.requestTime = requestTime;
    }

    @Override
    public void run() {
        if (holder.fragment.filters[1] == 1) {
            //Price ASC
            holder.extraResults.addAll(holder.allResults);
            holder.extraResults.addAll(holder.ebayResults);
            holder.extraResults.addAll(holder.amazonResults);
            Collections.sort(holder.extraResults, new SearchResultTwo.PriceAscComparator());
        } else if (holder.fragment.filters[1] == 2) {
            //Price DESC
            holder.extraResults.addAll(holder.allResults);
            holder.extraResults.addAll(holder.ebayResults);
            holder.extraResults.addAll(holder.amazonResults);
            Collections.sort(holder.extraResults, new SearchResultTwo.PriceDescComparator());
        } else {
            // Interleave the results of each source
            int largestArraySize = (holder.allResults.size() > holder.ebayResults.size() ? holder.allResults : holder.ebayResults).size();
            if(holder.amazonResults.size() > largestArraySize) {
                largestArraySize = holder.amazonResults.size();
            }

            for (int index = 0; index < largestArraySize; ++index) {
                if (index < holder.ebayResults.size()) {
                    holder.extraResults.add(holder.ebayResults.get(index));
                }

                if (index < holder.allResults.size()) {
                    holder.extraResults.add(holder.allResults.get(index));
                }

                if(index < holder.amazonResults.size()) {
                    holder.extraResults.add(holder.amazonResults.get(index));
                }
            }
        }
        holder.fragment.resultAdapter.setItems(holder.extraResults);
        holder.fragment.progressHelper.hide();
        holder.fragment.setFilterPopupVisible(false);
        holder.fragment.updateResultCount(requestTime);
    }
}
