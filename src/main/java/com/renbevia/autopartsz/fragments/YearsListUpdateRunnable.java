/*
 * UI-thread step for the years list: it hides the loading indicator, then passes the built options
 * list to the fragment's adapter.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

class YearsListUpdateRunnable implements Runnable {

    final YearsResponseCallback parent;
    final ArrayList list;

    YearsListUpdateRunnable(YearsResponseCallback parent, ArrayList list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        parent.fragment.loadingIndicator.hide();
        parent.fragment.adapter.setItems(list);
    }
}
