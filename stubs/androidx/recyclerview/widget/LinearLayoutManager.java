// Stand-in for AndroidX LinearLayoutManager: a small working replacement (the real library is not served here).
// RecyclerView reads the orientation from it.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public int findLastVisibleItemPosition() {
        return view == null ? RecyclerView.NO_POSITION : view.lastVisible();
    }
}
