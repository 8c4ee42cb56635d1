/*
 * Opens a URL in an in-app WebView under a toolbar titled from the intent, optionally sending
 * extra HTTP request headers. start and startWithHeaders store the title, URL and optional header
 * map as extras. onCreate reads them back, builds the toolbar whose back button calls
 * onBackPressed, then configures the WebView and starts the load. A loading overlay is shown
 * before the load, and LoadUrlWebViewClient hides it through the package-visible loadingOverlay
 * field once a page finishes.
 */
package com.renbevia.autopartsz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.material.appbar.AppBarLayout;
import com.renbevia.autopartsz.BaseNetworkActivity;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.LoadingIndicator;

import java.util.HashMap;

public class LoadUrlActivity extends BaseNetworkActivity {

    /**
     * Package-visible so LoadUrlWebViewClient can hide it. It is created in setupWebView before
     * that client is attached, so it is never read while still null.
     */
    LoadingIndicator loadingOverlay;
    private String title;
    private String url;
    /**
     * Stays null unless the ext_hdrs extra was present, and that null picks the plain loadUrl
     * call.
     */
    private HashMap<String, String> headers;
    private WebView webView;

    private void readExtras() {
        Intent intent = getIntent();
        title = intent.getStringExtra("ext_title");
        url = intent.getStringExtra("ext_url");
        // The map travels as a Serializable extra, so it comes back as a Serializable and is cast
        // to HashMap here.
        if (intent.hasExtra("ext_hdrs")) {
            headers = (HashMap<String, String>) intent.getSerializableExtra("ext_hdrs");
            // Only header names are logged, values may carry credentials
            AppUtils.logDebug("LoadUrlActivity", "extHdrs " + (headers == null ? null : headers.keySet()));
        }
    }

    private void setupToolbar() {
        AppBarLayout appBarLayout = findViewById(R.id.a_lu_ABL);
        Toolbar toolbar = new Toolbar(appBarLayout);
        toolbar.setTitle(title);
        toolbar.showBackButton();
        toolbar.hideRightButton();
        toolbar.setDefaultLeftClickListener(new LoadUrlBackClickListener(this));
    }

    private void setupWebView() {
        loadingOverlay = new LoadingIndicator(findViewById(R.id.a_lu_MV));
        webView = findViewById(R.id.a_lu_WV);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_DEFAULT lets the WebView use cached responses according to their normal HTTP cache
        // rules.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new LoadUrlWebViewClient(this));
        // Shown before loadUrl so it covers the view until onPageFinished hides it.
        loadingOverlay.show();
        // Without headers the one-argument loadUrl is used. Otherwise every map entry is sent as
        // an extra request header on this first load.
        if (headers == null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_url);
        readExtras();
        setupToolbar();
        setupWebView();
    }

    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, LoadUrlActivity.class);
        intent.putExtra("ext_title", title);
        intent.putExtra("ext_url", url);
        activity.startActivity(intent);
    }

    /**
     * Same as start, plus the header map under ext_hdrs. readExtras only reads the map when that
     * extra key is present.
     */
    public static void startWithHeaders(Activity activity, String title, String url, HashMap<String, String> headers) {
        Intent intent = new Intent(activity, LoadUrlActivity.class);
        intent.putExtra("ext_title", title);
        intent.putExtra("ext_url", url);
        intent.putExtra("ext_hdrs", headers);
        activity.startActivity(intent);
    }
}
