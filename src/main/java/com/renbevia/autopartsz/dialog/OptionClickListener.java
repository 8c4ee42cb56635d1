package com.renbevia.autopartsz.dialog;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    final ChooseOptionDialogFragment.OptionAdapter adapter;
    final int position;
    final ChooseOptionDialogFragment.ChoiceOption option;

    OptionClickListener(ChooseOptionDialogFragment.OptionAdapter adapter, int position, ChooseOptionDialogFragment.ChoiceOption option) {
        this.adapter = adapter;
        this.position = position;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        // The first argument is the adapter position captured at bind time, not the option's id.
        // With no listener only dismiss() runs.
        if (adapter.fragment.listener != null)
            adapter.fragment.listener.onOptionSelected(position, option);
        adapter.fragment.dismiss();
    }
}
