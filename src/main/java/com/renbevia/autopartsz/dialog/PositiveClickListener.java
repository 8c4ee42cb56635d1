/*
 * Click handler for a TwoButtonDialogFragment's positive button; it reads the owner's
 * package-visible leftClickListener when clicked, so the callback may be set after binding.
 */
package com.renbevia.autopartsz.dialog;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final TwoButtonDialogFragment owner;

    PositiveClickListener(TwoButtonDialogFragment fragment) {
        owner = fragment;

    }

    @Override
    public void onClick(View view) {
        // dismiss() runs first, then leftClickListener if one is set.
        owner.dismiss();
        if (owner.leftClickListener != null)
            owner.leftClickListener.onClick(view);
    }

}
