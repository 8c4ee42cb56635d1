/*
 * Used as the cancel action of the mandatory-update dialog; it finishes the splash activity held
 * by the task.
 */
package com.renbevia.autopartsz;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final ShowMandatoryUpdateTask task;

    FinishOnClickListener(ShowMandatoryUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.activity.finish();
    }
}
