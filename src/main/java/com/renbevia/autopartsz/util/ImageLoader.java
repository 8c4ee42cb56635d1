package com.renbevia.autopartsz.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.renbevia.autopartsz.App;
import com.renbevia.autopartsz.R;

public class ImageLoader {

    private static com.bumptech.glide.f.e_2 defaultOptions;

    public static com.bumptech.glide.f.e_2 getDefaultOptions() {

        if (defaultOptions == null) {
            defaultOptions = new com.bumptech.glide.f.e_2()
                    .a(false)
                    .a(com.bumptech.glide.load.engine.q.c)
                    .b(R.drawable.transparent)
                    .a(R.drawable.transparent)
                    .c(R.drawable.transparent);
        }
        return defaultOptions;
    }

    public static void loadUrl(String url, final ImageView view) {

        com.bumptech.glide.j<Bitmap> requestManager = com.bumptech.glide.c_2.b(App.getAppContext()).d();
        requestManager.a(url);
        requestManager.a(getDefaultOptions());
        requestManager.a(view);
    }

    public static void loadResource(int resId, final ImageView view) {

        com.bumptech.glide.j<Bitmap> requestManager = com.bumptech.glide.c_2.b(App.getAppContext()).d();
        requestManager.a(Integer.valueOf(resId));
        requestManager.a(view);
    }

    public static void loadRounded(String url, final ImageView view, int cornerRadius) {
        com.bumptech.glide.j<Bitmap> requestManager = com.bumptech.glide.c_2.b(App.getAppContext()).d();
        requestManager.a(url);
        requestManager.a(new com.bumptech.glide.f.e_2().a(false).b());
        requestManager.a(new RoundedImageTarget(view, cornerRadius,view));
    }

}
