package com.renbevia.autopartsz.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.renbevia.autopartsz.App;
import com.renbevia.autopartsz.R;

public class LoadingIndicator {
    private ImageView loadingView;
    private boolean isLoading = false;

    public LoadingIndicator(View rootView) {
        loadingView = rootView.findViewById(R.id.loadingIV);
        isLoading = false;
    }

    public void show() {
        if (!isLoading) {
            com.bumptech.glide.j<com.bumptech.glide.load.c.e.c_2> requestBuilder = com.bumptech.glide.c_2.b(App.getAppContext()).e();
            requestBuilder.a(Integer.valueOf(R.raw.loading_gif));
            requestBuilder.a(loadingView);
        }
        isLoading = true;
    }

    public void hide() {
        if (isLoading) {
            com.bumptech.glide.j<Bitmap> requestBuilder = com.bumptech.glide.c_2.b(App.getAppContext()).d();
            requestBuilder.a(Integer.valueOf(R.drawable.transparent));
            requestBuilder.a(loadingView);
        }
        isLoading = false;
    }
}
