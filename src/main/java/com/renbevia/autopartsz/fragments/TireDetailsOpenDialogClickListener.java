/*
 * Click listener that opens the choose-option dialog in the fragment's child fragment manager,
 * passing the fragment's current optionItems list along with the fixed arguments true and 1.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

import com.renbevia.autopartsz.dialog.ChooseOptionDialogFragment;

class TireDetailsOpenDialogClickListener implements View.OnClickListener{
    final TireDetailsFragment fragment;

    TireDetailsOpenDialogClickListener(final TireDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChooseOptionDialogFragment.show(fragment.getChildFragmentManager(), fragment.optionItems, true, 1);
    }
}
