// Stand-in for AndroidX PagerAdapter: a small working replacement (the real library is not served here).
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    ViewPager pager;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /** Called by ViewPager with the page now shown. */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    /** Called by ViewPager once a round of instantiateItem/destroyItem/setPrimaryItem is done. */
    public void finishUpdate(ViewGroup container) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public float getPageWidth(int position) {
        return 1f;
    }

    /** Makes the pager drop its pages and build them again from this adapter. */
    public void notifyDataSetChanged() {
        if (pager != null) pager.dataChanged();
    }
}
