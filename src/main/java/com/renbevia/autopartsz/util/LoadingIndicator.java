/*
 * Shows an animated loading GIF in the loadingIV view of the given root view and hides it by
 * loading the transparent drawable in its place.
 */
package com.renbevia.autopartsz.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.renbevia.autopartsz.App;
import com.renbevia.autopartsz.R;

public class LoadingIndicator {
    private ImageView loadingView;
    /**
     * Guards both methods so repeated show or hide calls do not restart a Glide load; show sets it
     * after loading, hide clears it.
     */
    private boolean isLoading = false;

    public LoadingIndicator(View rootView) {
        loadingView = rootView.findViewById(R.id.loadingIV);
        isLoading = false;
    }

    public void show() {
        if (!isLoading) {
            com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> requestBuilder = com.bumptech.glide.Glide.with(App.getAppContext()).asGif();
            requestBuilder.load(Integer.valueOf(R.raw.loading_gif));
            requestBuilder.into(loadingView);
        }
        isLoading = true;
    }

    public void hide() {
        if (isLoading) {
            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(App.getAppContext()).asBitmap();
            requestBuilder.load(Integer.valueOf(R.drawable.transparent));
            requestBuilder.into(loadingView);
        }
        isLoading = false;
    }
}
