/*
 * Handles the mandatory-update dialog's Update button by asking AppUtils to open the Play Store
 * from the task's splash activity.
 */
package com.renbevia.autopartsz;

import android.view.View;

import com.renbevia.autopartsz.util.AppUtils;

class UpdateClickListener implements View.OnClickListener {
    final ShowMandatoryUpdateTask task;

    UpdateClickListener(ShowMandatoryUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openPlayStore(task.activity);
    }
}
