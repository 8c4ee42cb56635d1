/*
 * ViewPager whose two touch hooks both return false, so user gestures never turn pages. The
 * touches go to its children and parents instead, and the page changes only from code.
 */
package com.renbevia.autopartsz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores swipes: pages change only through setCurrentItem.
 */
public class DeactivatedViewPager extends ViewPager {

    public DeactivatedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not consuming the event means a drag never starts paging, and the pager reacts to no
        // touch at all.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepting leaves touches with the child views of the page, so buttons and
        // scrolling lists inside it still work.
        return false;
    }
}
