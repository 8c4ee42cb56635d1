/*
 * Handles a click by passing the text of the owner's maleTextView to the owner's listener, if set,
 * through onGenderSelected, then dismissing the owner.
 */
package com.renbevia.autopartsz.dialog;

import android.view.View;

class TwoFieldPositiveListener implements View.OnClickListener {

    /**
     * The click listener for the positive button
     *
     */
    final GenderDialogFragment owner;
    TwoFieldPositiveListener(GenderDialogFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        if(owner.listener!=null) owner.listener.onGenderSelected(owner.maleTextView.getText().toString());
        owner.dismiss();
    }
}
