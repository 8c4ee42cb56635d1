/*
 * Focuses an AutoCompleteTextView and clicks it 100 ms later through a Handler. Any click still
 * queued is cancelled first, so quick repeated calls yield one click.
 */
package com.renbevia.autopartsz.helper;

import android.os.Handler;
import android.widget.AutoCompleteTextView;

public class DropDownHelper {

    private Handler handler = new Handler();
    Runnable pendingClick;

    public void focusInput(AutoCompleteTextView view) {
        if (this.pendingClick != null) {
            this.handler.removeCallbacks(this.pendingClick);
        }
        this.pendingClick = new ClickRunnable(this, view);
        view.requestFocus();
        this.handler.postDelayed(this.pendingClick, 100);
    }
}
