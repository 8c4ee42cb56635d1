/*
 * Handles a click by passing the text of the owner's femaleTextView to the owner's listener, if
 * set, through onGenderSelected, then dismissing the owner.
 */
package com.renbevia.autopartsz.dialog;

import android.view.View;

class TwoFieldSecondaryListener implements View.OnClickListener {


    /**
     * The click listener for the secondary button
     **/
    final GenderDialogFragment owner;

    TwoFieldSecondaryListener(GenderDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) owner.listener.onGenderSelected(owner.femaleTextView.getText().toString());
        owner.dismiss();
    }
}
