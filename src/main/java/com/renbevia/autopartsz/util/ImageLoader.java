/*
 * Loads images into ImageViews through Glide as bitmaps, always via the application context, so
 * requests follow the application's lifecycle rather than a screen's. loadUrl applies shared
 * defaults, loadResource none, and loadRounded draws through RoundedImageTarget.
 */
package com.renbevia.autopartsz.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.renbevia.autopartsz.App;
import com.renbevia.autopartsz.R;

public class ImageLoader {

    private static com.bumptech.glide.request.RequestOptions defaultOptions;

    /**
     * Built once and reused; placeholder, error and fallback all show the transparent drawable, so
     * a missing or failing image leaves the view empty, and DATA caches the fetched source on
     * disk.
     */
    public static com.bumptech.glide.request.RequestOptions getDefaultOptions() {

        if (defaultOptions == null) {
            defaultOptions = new com.bumptech.glide.request.RequestOptions()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.transparent)
                    .error(R.drawable.transparent)
                    .fallback(R.drawable.transparent);
        }
        return defaultOptions;
    }

    public static void loadUrl(String url, final ImageView view) {

        com.bumptech.glide.RequestBuilder<Bitmap> requestManager = com.bumptech.glide.Glide.with(App.getAppContext()).asBitmap();
        requestManager.load(url);
        requestManager.apply(getDefaultOptions());
        requestManager.into(view);
    }

    public static void loadResource(int resId, final ImageView view) {

        com.bumptech.glide.RequestBuilder<Bitmap> requestManager = com.bumptech.glide.Glide.with(App.getAppContext()).asBitmap();
        requestManager.load(Integer.valueOf(resId));
        requestManager.into(view);
    }

    public static void loadRounded(String url, final ImageView view, int cornerRadius) {
        com.bumptech.glide.RequestBuilder<Bitmap> requestManager = com.bumptech.glide.Glide.with(App.getAppContext()).asBitmap();
        requestManager.load(url);
        requestManager.apply(new com.bumptech.glide.request.RequestOptions().skipMemoryCache(false).b());
        // The same view is passed twice: once as the Glide target and once as the view the rounded
        // drawable is set on.
        requestManager.into(new RoundedImageTarget(view, cornerRadius,view));
    }

}
