/*
 * Dialog click handler for ShowMessageRunnable: when that runnable's showDialog flag is true, a
 * click presses back on the host activity.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

class BackPressClickListener2 implements View.OnClickListener {
    final ShowMessageRunnable task;

    BackPressClickListener2(ShowMessageRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        if(task.showDialog){
            task.fragment.host.getHostActivity().onBackPressed();
        }
    }
}
