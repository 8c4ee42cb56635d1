/*
 * Forwards a tap on a paint-code row to the owning adapter's listener as onResult, with the row
 * position and item fixed when this listener was built.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.model.ProductColor;

class ItemClickListener implements View.OnClickListener
{
    final PaintCodeAdapter owner;
    final int position;
    final ProductColor item;

    ItemClickListener(PaintCodeAdapter owner, int position, ProductColor item)
    {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        // A tap does nothing while the adapter has no listener set.
        if(owner.listener != null) owner.listener.onResult(position, item);
    }
}
