/*
 * Click handler that makes TireDetailsFragment launch its place picker, passing request code 1002.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

class TireDetailsClickListener implements View.OnClickListener {
    final TireDetailsFragment fragment;

    TireDetailsClickListener(TireDetailsFragment tireDetailsFragment) {
        this.fragment = tireDetailsFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.launchPlacePicker(1002);
    }
}
