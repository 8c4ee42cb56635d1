// Stand-in for AndroidX PagerAdapter: a small working replacement (the real library is not served here).
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;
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

    /** The page's new position after a data change: POSITION_UNCHANGED keeps it, POSITION_NONE rebuilds it. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public float getPageWidth(int position) {
        return 1f;
    }

    /** Makes the pager rebuild the pages that getItemPosition no longer places. */
    public void notifyDataSetChanged() {
        if (pager != null) pager.dataChanged();
    }
}
