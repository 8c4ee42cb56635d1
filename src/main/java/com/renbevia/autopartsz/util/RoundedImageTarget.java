package com.renbevia.autopartsz.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.renbevia.autopartsz.App;

/*
 * extension of bitmapImageViewTarget to view
 * circular and rounded image in imageview.
 * */
final class RoundedImageTarget extends com.bumptech.glide.f.a.b_2 {
    final int cornerRadius;
    final ImageView imageView;

    RoundedImageTarget(ImageView view, int radius, ImageView aImageView) {
        super(view);
        cornerRadius = radius;
        imageView = aImageView;
    }

    @Override
    protected void a(Bitmap resource) {
        androidx.core.graphics.drawable.c_2 circularBitmapDrawable =
                androidx.core.graphics.drawable.d_2.a(App.getAppContext().getResources(), resource);
        circularBitmapDrawable.a(AppUtils.dpToPx(cornerRadius));
        circularBitmapDrawable.a(true);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
