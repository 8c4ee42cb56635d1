/*
 * UI-thread step that hides the loading indicator and appends the parsed paint codes to the
 * fragment's adapter.
 */
package com.renbevia.autopartsz.paintCode;

import java.util.ArrayList;

class PaintCodesLoadedRunnable implements Runnable {
    final PaintCodesCallback owner;
    final ArrayList paintCodes;

    PaintCodesLoadedRunnable(PaintCodesCallback owner, ArrayList paintCodes) {
        this.owner = owner;
        this.paintCodes = paintCodes;
    }

    @Override
    public void run() {
        owner.fragment.loadingIndicator.hide();
        owner.fragment.adapter.addItems(paintCodes);
    }
}
