/*
 * On click, shows TireSpecsDialogFragment for the captured tire in the child fragment manager of
 * the fragment given by the adapter's listener, so the dialog is attached to that fragment.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.dialog.TireSpecsDialogFragment;
import com.renbevia.autopartsz.model.TireDetail;

class ShowDialogClickListener implements View.OnClickListener {
    final TireDetailAdapter adapter;
    final TireDetail tire;

    ShowDialogClickListener(TireDetailAdapter adapter, TireDetail tire) {
        this.adapter = adapter;
        this.tire = tire;
    }

    @Override
    public void onClick(View view) {
        TireSpecsDialogFragment.show(this.adapter.listener.getFragment().getChildFragmentManager(), this.tire);
    }
}
