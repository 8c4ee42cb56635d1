/*
 * Runs on the UI thread after makes arrive. It refreshes which inputs are enabled, hides the
 * loading indicator, gives the makes to the make adapter and may preselect the fragment's initial
 * make.
 */
package com.renbevia.autopartsz.carInfo;

import android.text.TextUtils;

class MakesUpdateRunnable implements Runnable {
    final MakesCallback owner;

    MakesUpdateRunnable(MakesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.updateInputsEnabled();
        owner.fragment.loadingHelper.hide();
        owner.fragment.makeAdapter.setItems(owner.fragment.makes);

        owner.fragment.loadMakes();

        // Preselect the initial make once, if it is among the loaded makes
        if (owner.fragment.workId == 0 &&
                !TextUtils.isEmpty(owner.fragment.initialMake) &&
                owner.fragment.makes.contains(owner.fragment.initialMake)) {
            owner.fragment.makeInput.setText(owner.fragment.initialMake);
            // Emptying initialMake makes any later run of this step skip the preselection; the
            // text is set before loadYears runs.
            owner.fragment.initialMake = "";

            owner.fragment.loadYears();
        }
    }
}
