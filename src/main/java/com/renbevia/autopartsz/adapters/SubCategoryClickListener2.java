/*
 * Forwards a subcategory click to the owning adapter's TabController as onOptionSelected with
 * option code 0 and the captured value; the controller is read from the adapter at click time.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.model.ItemValue;

class SubCategoryClickListener2 implements View.OnClickListener {
    final SubCategoryAdapter owner;
    final ItemValue subCategory;

    SubCategoryClickListener2(SubCategoryAdapter subCategoryAdapter, ItemValue subCategory1) {
        this.owner = subCategoryAdapter;
        this.subCategory = subCategory1;
    }

    @Override
    public void onClick(View view) {
        this.owner.listener.onOptionSelected(0, this.subCategory);
    }
}
