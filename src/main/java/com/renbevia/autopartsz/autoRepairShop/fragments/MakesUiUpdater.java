/*
 * UI-thread task that runs after makes load. It refreshes field states, hides the progress
 * indicator, passes the list to the adapter and calls loadMake(). It may then apply a preset make
 * and move on to the year step.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.text.TextUtils;

class MakesUiUpdater implements Runnable {

    final MakesCallback makesCallback;

    MakesUiUpdater(MakesCallback makesCallback) {
        this.makesCallback = makesCallback;
    }

    @Override
    public void run() {
        makesCallback.fragment.updateFieldStates();
        makesCallback.fragment.progressHelper.hide();
        makesCallback.fragment.makeAdapter.setItems(makesCallback.fragment.makes);
        makesCallback.fragment.loadMake();
        // The stored make is applied only when workId is 0 and the loaded list contains it. The
        // field is cleared after use so it applies once, and loadYear() continues the chain.
        if(makesCallback.fragment.workId == 0 && !TextUtils.isEmpty(makesCallback.fragment.make) &&
                makesCallback.fragment.makes.contains(makesCallback.fragment.make)) {
            makesCallback.fragment.makeView.setText(makesCallback.fragment.make);
            makesCallback.fragment.make = "";
            // Next
            makesCallback.fragment.loadYear();
        }
    }
}
