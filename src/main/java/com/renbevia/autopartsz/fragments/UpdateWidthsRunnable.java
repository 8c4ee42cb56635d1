/*
 * Applies fetched widths to the fragment. It refreshes the enabled state, hides the loader and
 * puts the widths list into the adapter, then calls loadWidths.
 */
package com.renbevia.autopartsz.fragments;

class UpdateWidthsRunnable implements Runnable {
    final WidthsCallback owner;

    UpdateWidthsRunnable(WidthsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.updateEnabledState();
        owner.fragment.loadingIndicator.hide();
        owner.fragment.widthAdapter.setItems(owner.fragment.widths);
        owner.fragment.loadWidths();
    }
}
