package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.fragments.SearchResultTwoFragment;
import com.renbevia.autopartsz.model.WishPart;

/**
 * On a row tap, builds a search-result fragment for the item's part number and hands it to the
 * adapter's searchListener.pushFragment.
 */
class WishListSearchClickListener implements View.OnClickListener
{
    final MyWishListAdapter adapter;
    final WishPart item;

    WishListSearchClickListener(MyWishListAdapter adapter, WishPart item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        SearchResultTwoFragment fragment = SearchResultTwoFragment.newInstanceByPartNumber(item.getPartNumber());
        adapter.searchListener.pushFragment(fragment);
    }
}
