package com.renbevia.autopartsz.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * One full-screen image page of an ExtendedViewPager.
 */
public class PagerImageView extends ImageView {

    public PagerImageView(Context context) {
        super(context);
    }
}
