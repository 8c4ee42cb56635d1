/*
 * Click handler that navigates back through the host activity's onBackPressed only when the
 * holding TireDetailsMessageRunnable has showDialog set; otherwise the click does nothing.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

class BackPressClickListener implements View.OnClickListener{
    final   TireDetailsMessageRunnable holder;


    BackPressClickListener(TireDetailsMessageRunnable tireDetailsMessageRunnable) {
        this.holder = tireDetailsMessageRunnable;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.showDialog) {
            holder.fragment.host.getHostActivity().onBackPressed();
        }
    }
}
