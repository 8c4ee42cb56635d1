/*
 * Click listener handed to the one-button message dialog; onClick has an empty body, so a tap runs
 * no code from this class.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

class MyGarageNoOpClickListener implements View.OnClickListener {
    final MyGarageDeleteConfirmRunnable owner;

    MyGarageNoOpClickListener(final MyGarageDeleteConfirmRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
