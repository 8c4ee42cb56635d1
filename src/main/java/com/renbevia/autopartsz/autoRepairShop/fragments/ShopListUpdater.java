/*
 * Applies a parsed shop list: it hides the loading indicator and delivers the list, unless the
 * fragment is being removed by then.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import java.util.ArrayList;

class ShopListUpdater implements Runnable {
    final ShopListCallback outer;
    final ArrayList list;

    ShopListUpdater(ShopListCallback callback, ArrayList arrayList) {
        this.outer = callback;
        this.list = arrayList;
    }

    @Override
    public void run() {
        if (!this.outer.listFragment.isRemoving()) {
            this.outer.listFragment.progressHelper.hide();
            this.outer.listFragment.onPlaceListLoaded(this.list);
        }
    }
}
