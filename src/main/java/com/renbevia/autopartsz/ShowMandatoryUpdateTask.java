/*
 * Shows the splash screen's background view, then an untitled two-button dialog announcing a
 * mandatory update. Cancel finishes the splash activity through FinishOnClickListener. Update
 * opens the store listing through UpdateClickListener.
 */
package com.renbevia.autopartsz;

import android.view.View;

import com.renbevia.autopartsz.dialog.TwoButtonDialogFragment;
import com.renbevia.autopartsz.util.AppUtils;

class ShowMandatoryUpdateTask implements Runnable {
    final SplashActivity activity;

    ShowMandatoryUpdateTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.fakeBackground.setVisibility(View.VISIBLE);
        TwoButtonDialogFragment.newInstance(this.activity.getSupportFragmentManager(), "", AppUtils.getStringResource(R.string.downloadMandatoryMsg), AppUtils.getStringResource(R.string.cancel), AppUtils.getStringResource(R.string.Update), false, new FinishOnClickListener(this), new UpdateClickListener(this));
    }
}
