/*
 * Posted to the UI thread by NotificationsCallback after a successful page: the parsed
 * notifications go to the adapter, the loader is hidden, and updateEmptyView runs last so it sees
 * the new list.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

class NotificationListUpdater implements Runnable {
    final NotificationsCallback outer;
    final ArrayList items;

    NotificationListUpdater(NotificationsCallback notificationsCallback, ArrayList arrayList) {
        this.outer = notificationsCallback;
        this.items = arrayList;
    }

    @Override
    public void run() {
        this.outer.fragment.adapter.setItems(items);
        this.outer.fragment.loader.hide();
        this.outer.fragment.updateEmptyView();
    }
}
