/*
 * Posted to the UI thread by AccountInfoCallback once userInfo is filled; hides the loader, then
 * redraws the user views from that data.
 */
package com.renbevia.autopartsz.profile;

class ReloadAccountRunnable implements Runnable{
    final AccountInfoCallback parent;

    ReloadAccountRunnable(AccountInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.loader.hide();
        parent.owner.updateUserViews();
    }
}
