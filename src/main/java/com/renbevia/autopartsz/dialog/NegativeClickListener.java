/*
 * Click handler bound to a TwoButtonDialogFragment; it reads the owner's package-visible
 * rightClickListener at click time, so a callback set after binding is still used.
 */
package com.renbevia.autopartsz.dialog;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final TwoButtonDialogFragment owner;

    NegativeClickListener(TwoButtonDialogFragment fragment) {
        owner = fragment;

    }

    @Override
    public void onClick(View view) {
        // dismiss() runs first, then rightClickListener if one is set.
        owner.dismiss();
        if (owner.rightClickListener != null)
            owner.rightClickListener.onClick(view);
    }

}
