/*
 * Runnable that, when run, sets the VIN fragment's search button enabled or disabled to the value
 * fixed at construction.
 */
package com.renbevia.autopartsz.fragments;

class SetButtonEnabledRunnable implements Runnable {
    final ShopByVinFragment fragment;
    final boolean enabled;

    SetButtonEnabledRunnable(ShopByVinFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        fragment.searchButton.setEnabled(enabled);
    }
}
