/*
 * Wraps owner.showImageSourceDialog() as a Runnable so that call can be posted to run later.
 */
package com.renbevia.autopartsz.profile;

class RefreshAccountRunnable implements Runnable{
    final AccountInfoFragment owner;

    RefreshAccountRunnable(AccountInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showImageSourceDialog();
    }
}
