// Stand-in for AndroidX RecyclerView: a small working replacement (the real library is not served here).
// It creates and binds a row for every adapter position (no recycling), lines the rows up as its
// LinearLayoutManager says and scrolls by moving them.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Every row here is created and bound as soon as the adapter is set or notified, even with no
 * layout manager, which this class treats as vertical; the AndroidX RecyclerView creates and binds
 * only the rows its layout manager lays out, during layout, and lays out nothing without a layout
 * manager.
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    private static final int DRAGGING = 1, SETTLING = 2;

    private Adapter adapter;
    private LayoutManager layout;
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final State state = new State();
    private final Rect tmp = new Rect();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable settle = () -> setScrollState(SCROLL_STATE_IDLE);
    private final int slop;
    private int offset, content, scrollState, pending = NO_POSITION;
    private boolean pendingSmooth, building;
    private float last;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            clear();
            this.adapter.hosts.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) adapter.hosts.add(this);
        offset = 0;
        rebuild();
    }

    public void setLayoutManager(LayoutManager layout) {
        if (this.layout != null) this.layout.view = null;
        this.layout = layout;
        if (layout != null) layout.view = this;
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Any in-range position has a holder here, whether or not its row is on screen; AndroidX
        // returns null for rows that are not currently laid out.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public void scrollToPosition(int position) {
        moveTo(position, false);
    }

    public void smoothScrollToPosition(int position) {
        moveTo(position, true);
    }

    /** Scrolls a programmatic move as a settle: SETTLING, onScrolled, then IDLE on the main looper. */
    @Override
    public void scrollBy(int x, int y) {
        int to = Math.max(0, Math.min(offset + (vertical() ? y : x), content - room()));
        int d = to - offset;
        if (d == 0) return;
        offset = to;
        place();
        invalidate();
        // AndroidX RecyclerView keeps the state IDLE for a scrollBy call; here the move passes
        // through SETTLING.
        if (scrollState == SCROLL_STATE_IDLE) setScrollState(SETTLING);
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, vertical() ? 0 : d, vertical() ? d : 0);
        if (scrollState == SETTLING) {
            handler.removeCallbacks(settle);
            handler.post(settle);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // AndroidX RecyclerView ignores scrollTo and only logs a warning; here it moves the rows
        // to that absolute offset.
        scrollBy(x - offset, y - offset);
    }

    private void moveTo(int position, boolean smooth) {
        if (position < 0 || position >= holders.size()) return;
        if (isLayoutRequested()) {
            pending = position;
            pendingSmooth = smooth;
        } else {
            show(position, smooth);
        }
    }

    /**
     * The move happens at once, smooth or not, with no animation; AndroidX animates a smooth
     * scroll, and its LinearLayoutManager leaves a row that is already fully shown where it is on
     * a plain scroll instead of moving it to the start.
     */
    private void show(int position, boolean smooth) {
        ViewHolder h = holders.get(position);
        // smooth: the least move that shows the row; otherwise the row goes to the start
        int to = smooth && h.start > offset ? Math.min(h.start, Math.max(offset, h.end - room())) : h.start;
        scrollBy(to - offset, to - offset);
    }

    private void setScrollState(int newState) {
        if (newState == scrollState) return;
        scrollState = newState;
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, newState);
    }

    boolean vertical() {
        return layout == null || layout.orientation == VERTICAL;
    }

    private int room() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Index of the last row any part of which is inside the viewport. */
    int lastVisible() {
        for (int i = holders.size() - 1; i >= 0; i--) {
            ViewHolder h = holders.get(i);
            if (h.itemView.getVisibility() != GONE && h.start < offset + room() && h.end > offset) return i;
        }
        return NO_POSITION;
    }

    private void enter() {
        if (building) throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout");
        building = true;
    }

    private void clear() {
        enter();
        try {
            for (ViewHolder h : holders) adapter.onViewRecycled(h);
        } finally {
            building = false;
        }
        holders.clear();
        removeAllViews();
    }

    void rebuild() {
        if (adapter != null) clear();
        enter();
        try {
            int n = adapter == null ? 0 : adapter.getItemCount();
            for (int i = 0; i < n; i++) {
                int type = adapter.getItemViewType(i);
                ViewHolder h = adapter.onCreateViewHolder(this, type);
                h.type = type;
                adapter.onBindViewHolder(h, i);
                holders.add(h);
                addView(h.itemView);
            }
        } finally {
            building = false;
        }
        requestLayout();
        invalidate();
    }

    void changed(int start, int count) {
        for (int i = start; i < start + count; i++) {
            // A changed row past the laid-out ones shows at the next layout, as on Android.
            if (i >= holders.size() || adapter.getItemViewType(i) != holders.get(i).type) {
                rebuild();
                return;
            }
        }
        enter();
        try {
            // Rebinding happens at once, inside the notify call; AndroidX rebinds changed rows in
            // the next layout pass.
            for (int i = start; i < start + count && i < holders.size(); i++) adapter.onBindViewHolder(holders.get(i), i);
        } finally {
            building = false;
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean v = vertical();
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int padW = getPaddingLeft() + getPaddingRight(), padH = getPaddingTop() + getPaddingBottom();
        int used = 0, cross = 0;
        for (ViewHolder h : holders) {
            View c = h.itemView;
            if (c.getVisibility() == GONE) continue;
            Rect r = h.insets;
            r.setEmpty();
            for (ItemDecoration d : decorations) {
                tmp.setEmpty();
                d.getItemOffsets(tmp, c, this, state);
                r.set(r.left + tmp.left, r.top + tmp.top, r.right + tmp.right, r.bottom + tmp.bottom);
            }
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int mw = lp.leftMargin + lp.rightMargin + r.left + r.right, mh = lp.topMargin + lp.bottomMargin + r.top + r.bottom;
            c.measure(getChildMeasureSpec(v ? widthSpec : free, padW + mw, lp.width), getChildMeasureSpec(v ? free : heightSpec, padH + mh, lp.height));
            used += v ? c.getMeasuredHeight() + mh : c.getMeasuredWidth() + mw;
            cross = Math.max(cross, v ? c.getMeasuredWidth() + mw : c.getMeasuredHeight() + mh);
        }
        content = used;
        setMeasuredDimension(resolveSize((v ? cross : used) + padW, widthSpec), resolveSize((v ? used : cross) + padH, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        offset = Math.max(0, Math.min(offset, content - room()));
        place();
        if (pending != NO_POSITION) {
            int p = pending;
            pending = NO_POSITION;
            if (p < holders.size()) show(p, pendingSmooth);
        }
    }

    private void place() {
        boolean v = vertical();
        int at = 0;
        for (ViewHolder h : holders) {
            View c = h.itemView;
            h.start = at;
            if (c.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
                Rect r = h.insets;
                int x = getPaddingLeft() + lp.leftMargin + r.left + (v ? 0 : at - offset);
                int y = getPaddingTop() + lp.topMargin + r.top + (v ? at - offset : 0);
                c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
                at += v ? c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + r.top + r.bottom
                        : c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + r.left + r.right;
            }
            h.end = at;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return true;
    }

    private boolean drag(MotionEvent e) {
        float at = vertical() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last = at;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != DRAGGING) {
                    if (Math.abs(at - last) < slop) break;
                    setScrollState(DRAGGING);
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                int d = Math.round(last - at);
                last = at;
                scrollBy(d, d);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no fling: lifting the finger stops the scroll at once, where AndroidX
                // may keep the list moving in SETTLING.
                if (scrollState == DRAGGING) setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return false;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : decorations) d.onDraw(c, this, state);
    }

    @Override
    protected void dispatchDraw(Canvas c) {
        super.dispatchDraw(c);
        for (ItemDecoration d : decorations) d.onDrawOver(c, this, state);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<RecyclerView> hosts = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(VH holder) {
        }

        public final void notifyDataSetChanged() {
            // Runs synchronously: every holder is recycled, then a new one is created and bound
            // for each item before this returns; AndroidX marks the data changed, binds in the
            // next layout and reuses holders.
            for (RecyclerView v : new ArrayList<>(hosts)) v.rebuild();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            for (RecyclerView v : new ArrayList<>(hosts)) v.changed(start, count);
        }

        public final void notifyItemInserted(int position) {
            // Inserts and removals fall back to a full rebuild, so no item animation runs and
            // every row is rebound; AndroidX shifts the existing holders and animates the change.
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int type, start, end;
        final Rect insets = new Rect();

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return type;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView view;
        int orientation = VERTICAL;
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }
}
