/*
 * Fills a ViewPager with one PagerImageView per string and loads each string through
 * ImageLoader.loadUrl, so the strings serve as image URLs. Pages are built on demand in
 * instantiateItem and removed in destroyItem. The page view itself is the key object, and
 * isViewFromObject compares it by identity.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.renbevia.autopartsz.util.ImageLoader;
import com.renbevia.autopartsz.widget.PagerImageView;

import java.util.ArrayList;

public class StringPagerAdapter extends PagerAdapter {

    private ArrayList<String> texts;

    public StringPagerAdapter(ArrayList<String> texts) {
        super();
        this.texts = texts;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return texts.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PagerImageView view = new PagerImageView(container.getContext());

        ImageLoader.loadUrl(texts.get(position), view);

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }
}
