/*
 * Click handler that triggers the host activity's back action, reached through the
 * CategoryErrorDialogTask it was built with and that task's fragment.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CategoryErrorDialogTask fragment;

    BackClickListener(CategoryErrorDialogTask fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fragment.host.getHostActivity().onBackPressed();
    }
}
