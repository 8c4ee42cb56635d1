/*
 * UI-thread step after SubCategoryCallback parses the list: hides the fragment's loading
 * indicator, then hands the decoded subcategory items to the adapter.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

class PublishSubCategoriesRunnable implements Runnable {
    final SubCategoryCallback callback;
    final ArrayList subCategories;

    PublishSubCategoriesRunnable(SubCategoryCallback callback, ArrayList subCategories) {
        this.callback = callback;
        this.subCategories = subCategories;
    }

    @Override
    public void run() {

        callback.fragment.loadingHelper.hide();

        callback.fragment.subCategoryAdapter.setItems(subCategories);
    }
}
