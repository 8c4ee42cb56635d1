/*
 * UI-thread step for the makes list: it hides the loading indicator, then passes the built options
 * list to the fragment's adapter.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

class MakesListUpdateRunnable implements Runnable {

    final MakesResponseCallback ui;
    final ArrayList list;

    MakesListUpdateRunnable(MakesResponseCallback ui, ArrayList list) {
        this.ui = ui;
        this.list = list;
    }

    @Override
    public void run() {
        this.ui.fragment.loadingIndicator.hide();
        this.ui.fragment.adapter.setItems(list);
    }
}
