// Stand-in for AndroidX ViewPager: a small working replacement (the real library is not served here).
// Pages sit side by side and the current one is scrolled into view; pages further than the offscreen
// limit from it are destroyed. A horizontal drag of a third of the width turns the page.
package androidx.viewpager.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Page turns happen at once: a smooth setCurrentItem jumps to the page and only reports SETTLING
 * and then IDLE, and onPageScrolled fires once with a zero offset after each setCurrentItem and
 * never during a drag; AndroidX ViewPager animates the move and reports onPageScrolled at each
 * scroll step.
 */
public class ViewPager extends ViewGroup {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static final int IDLE = 0, DRAGGING = 1, SETTLING = 2;
    private PagerAdapter adapter;
    private final SparseArray<Object> items = new SparseArray<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable settle = () -> setState(IDLE);
    private final int slop;
    private int current, limit = 1, margin, state, base;
    private float downX;
    private boolean inLayout;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            clear();
            this.adapter.pager = null;
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) adapter.pager = this;
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, isLaidOut());
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        for (int i = 0; changed && i < listeners.size(); i++) listeners.get(i).onPageSelected(item);
        if (!isLaidOut()) {
            requestLayout();
            return;
        }
        populate();
        if (smoothScroll && (changed || state == DRAGGING)) {
            setState(SETTLING);
            handler.post(settle);
        }
        scrollTo(start(current), 0);
        for (int i = 0; i < listeners.size(); i++) listeners.get(i).onPageScrolled(current, 0f, 0);
    }

    public void setOffscreenPageLimit(int limit) {
        this.limit = Math.max(1, limit);
        if (isLaidOut()) populate();
    }

    public void setPageMargin(int marginPixels) {
        margin = marginPixels;
        requestLayout();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    void dataChanged() {
        for (int i = items.size() - 1; i >= 0; i--) {
            // Any value but POSITION_UNCHANGED destroys the page, a new index included; AndroidX
            // moves a page whose getItemPosition gives a new index instead of destroying it.
            if (adapter.getItemPosition(items.valueAt(i)) != PagerAdapter.POSITION_UNCHANGED) {
                adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
                items.removeAt(i);
            }
        }
        adapter.finishUpdate(this);
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        if (isLaidOut()) populate();
        requestLayout();
    }

    private void clear() {
        for (int i = 0; i < items.size(); i++) adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
        items.clear();
        adapter.finishUpdate(this);
    }

    private void populate() {
        if (adapter == null) return;
        int n = adapter.getCount();
        for (int i = items.size() - 1; i >= 0; i--) {
            int p = items.keyAt(i);
            if (p >= n || Math.abs(p - current) > limit) {
                adapter.destroyItem(this, p, items.valueAt(i));
                items.removeAt(i);
            }
        }
        for (int p = Math.max(0, current - limit); p < n && p <= current + limit; p++) {
            if (items.indexOfKey(p) < 0) items.put(p, adapter.instantiateItem(this, p));
        }
        if (n > 0) adapter.setPrimaryItem(this, current, items.get(current));
        adapter.finishUpdate(this);
    }

    private void setState(int newState) {
        if (newState == state) return;
        state = newState;
        for (int i = 0; i < listeners.size(); i++) listeners.get(i).onPageScrollStateChanged(newState);
    }

    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter.isViewFromObject(child, items.valueAt(i))) return items.keyAt(i);
        }
        return -1;
    }

    private int pageWidth(int position) {
        return (int) ((getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) * adapter.getPageWidth(position));
    }

    private int start(int position) {
        int x = 0;
        for (int i = 0; i < position; i++) x += pageWidth(i) + margin;
        return x;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (inLayout) addViewInLayout(child, index, params);
        else super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        inLayout = true;
        populate();
        inLayout = false;
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int p = positionOf(c);
            if (c.getVisibility() != GONE) c.measure(MeasureSpec.makeMeasureSpec(p < 0 ? 0 : pageWidth(p), MeasureSpec.EXACTLY), h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int p = positionOf(c);
            int x = getPaddingLeft() + (p < 0 ? 0 : start(p));
            c.layout(x, getPaddingTop(), x + c.getMeasuredWidth(), getPaddingTop() + c.getMeasuredHeight());
        }
        if (state != DRAGGING && adapter != null) scrollTo(start(current), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return adapter != null;
    }

    private boolean drag(MotionEvent e) {
        if (adapter == null || adapter.getCount() == 0) return false;
        float dx = e.getX() - downX;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                base = getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != DRAGGING) {
                    if (Math.abs(dx) < slop) break;
                    setState(DRAGGING);
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                scrollTo(Math.max(0, Math.min(base - (int) dx, start(adapter.getCount() - 1))), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the drag distance counts here; AndroidX also turns the page on a fast fling
                // shorter than a third of the width.
                if (state == DRAGGING) setCurrentItem(current + (dx < -getWidth() / 3f ? 1 : dx > getWidth() / 3f ? -1 : 0), true);
                break;
        }
        return false;
    }
}
