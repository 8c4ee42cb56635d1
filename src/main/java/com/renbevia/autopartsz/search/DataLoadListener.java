/*
 * Receives loaded AmazonResult lists, loaded ExtendedPart lists, and progress updates as a loading
 * flag with a long result count.
 */
package com.renbevia.autopartsz.search;

import com.renbevia.autopartsz.model.AmazonResult;
import com.renbevia.autopartsz.model.ExtendedPart;

import java.util.ArrayList;

public interface DataLoadListener {
    void onListLoaded(ArrayList<AmazonResult> amazonResults);
    void onItemsLoaded(ArrayList<ExtendedPart> extendedParts);
    void onProgress (boolean loading, long resultCount);
}
