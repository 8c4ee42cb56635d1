/*
 * Runs on the UI thread after part types load and chooses the next screen by list size: more than
 * one type opens PartSideFragment with the whole list; exactly one opens SearchResultOneFragment
 * with that type marked hidden; an empty list opens SearchResultOneFragment with a null type.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.model.PartType;

import java.util.ArrayList;

class PartTypesUpdater implements Runnable {
    final PartTypesCallback outer;
    final ArrayList items;

    PartTypesUpdater(PartTypesCallback partTypesCallback, ArrayList arrayList) {
        this.outer = partTypesCallback;
        this.items = arrayList;
    }

    @Override
    public void run() {
        this.outer.fragment.loadingHelper.hide();
        if (items.size() > 1) {
            SubCategoryFragment fragment = this.outer.fragment;
            fragment.parentHost.pushFragment(PartSideFragment.newInstance(fragment.vinAudit, this.outer.fragment.vehiclePart, this.outer.partTypeRequest, this.items));
            return;
        }
        // Stays null for an empty list and is passed on that way.
        PartType type = null;
        if (this.items.size() == 1) {
            type = (PartType) this.items.get(0);
            type.setHidden(true);
        }
        SubCategoryFragment fragment = this.outer.fragment;
        fragment.parentHost.pushFragment(SearchResultOneFragment.newInstance(fragment.vinAudit, outer.fragment.vehiclePart,this.outer.partTypeRequest, type));
    }
}
