/*
 * Sends a delete tap on a wish-list row to the adapter's deleteListener as onOptionSelected, with
 * option 0 and the row item's id.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.model.WishPart;

class WishListDeleteClickListener implements View.OnClickListener
{
    final MyWishListAdapter adapter;
    final WishPart item;

    WishListDeleteClickListener(MyWishListAdapter adapter, WishPart item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        adapter.deleteListener.onOptionSelected(0, item.getId());
    }
}
