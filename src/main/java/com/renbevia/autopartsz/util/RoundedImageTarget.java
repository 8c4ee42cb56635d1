/*
 * Glide bitmap target that draws the loaded bitmap with rounded corners, setting it on the
 * imageView field rather than the view given to the superclass; ImageLoader.loadRounded passes the
 * same view for both.
 */
package com.renbevia.autopartsz.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.renbevia.autopartsz.App;

/*
 * extension of bitmapImageViewTarget to view
 * circular and rounded image in imageview.
 * */
final class RoundedImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final int cornerRadius;
    final ImageView imageView;

    RoundedImageTarget(ImageView view, int radius, ImageView aImageView) {
        super(view);
        cornerRadius = radius;
        imageView = aImageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        androidx.core.graphics.drawable.RoundedBitmapDrawable circularBitmapDrawable =
                androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(App.getAppContext().getResources(), resource);
        // cornerRadius is in dp and is converted to pixels here, so the same value rounds equally
        // across screen densities.
        circularBitmapDrawable.setCornerRadius(AppUtils.dpToPx(cornerRadius));
        circularBitmapDrawable.setAntiAlias(true);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
