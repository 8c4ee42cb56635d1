/*
 * Hides the LoadUrlActivity loading overlay each time the WebView reports a finished page. Every
 * other WebView event keeps the default WebViewClient handling.
 */
package com.renbevia.autopartsz.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoadUrlWebViewClient extends WebViewClient {

    final LoadUrlActivity activity;

    LoadUrlWebViewClient(LoadUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingOverlay.hide();
    }

}
