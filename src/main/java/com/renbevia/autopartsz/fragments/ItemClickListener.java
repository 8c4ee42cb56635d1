/*
 * A click listener bound to one garage item id; any click it receives asks MyGarageFragment to
 * delete that id, whichever view was clicked.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final MyGarageFragment fragment;
    final long itemId;

    ItemClickListener(MyGarageFragment myGarageFragment, long itemId) {
        this.fragment = myGarageFragment;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View view) {
        this.fragment.deleteGarage(this.itemId);
    }
}
