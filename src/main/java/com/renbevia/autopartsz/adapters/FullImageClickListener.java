/*
 * On click, starts FullImageActivity with the owning pager adapter's activity and descriptions
 * plus the clicked image's URL; the adapter fields are read at click time, not when the listener
 * is made.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.activities.FullImageActivity;
import com.renbevia.autopartsz.model.CarImageDto;

class FullImageClickListener implements View.OnClickListener {
    final CarImagePagerAdapter owner;
    final CarImageDto item;

    FullImageClickListener(CarImagePagerAdapter owner, CarImageDto item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v){
        FullImageActivity.start(owner.activity, owner.descriptions, item.getImageUrl());
    }
}
