/*
 * Click listener that has the host activity handle a back press, reaching it through the owning
 * runnable's fragment.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

class BackPressClickListener3 implements View.OnClickListener {

    final ShowCategoryRunnable owner;

    BackPressClickListener3(ShowCategoryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.host.getHostActivity().onBackPressed();
    }
}
