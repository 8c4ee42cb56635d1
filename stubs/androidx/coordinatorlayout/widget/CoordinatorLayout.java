// Stand-in for AndroidX CoordinatorLayout: a small working replacement (the real library is not served here).
// A plain FrameLayout: children overlap unless the layout gives them margins.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
