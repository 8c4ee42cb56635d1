/*
 * Contract for a host that can be dismissed and exposes its Activity and Toolbar.
 */
package com.renbevia.autopartsz.search;

import android.app.Activity;

import com.renbevia.autopartsz.ui.Toolbar;

public interface ActivityHost {
    void dismiss();
    Activity getHostActivity();
    public Toolbar getToolbar ();
}
