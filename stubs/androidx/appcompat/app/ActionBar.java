// Stand-in for the AndroidX support ActionBar returned by getSupportActionBar(): forwards to the
// platform action bar of the activity's window, and does nothing when the theme gives none.
package androidx.appcompat.app;

import android.app.Activity;

public class ActionBar {
    private final Activity mActivity;

    ActionBar(Activity activity) {
        mActivity = activity;
    }

    private android.app.ActionBar bar() {
        return mActivity.getActionBar();
    }

    /** setDisplayHomeAsUpEnabled */
    public void f(boolean enabled) {
        if (bar() != null) {
            bar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /** setDisplayShowHomeEnabled */
    public void d(boolean enabled) {
        if (bar() != null) {
            bar().setDisplayShowHomeEnabled(enabled);
        }
    }

    /** setDisplayShowCustomEnabled */
    public void e(boolean enabled) {
        if (bar() != null) {
            bar().setDisplayShowCustomEnabled(enabled);
        }
    }

    /** setTitle */
    public void b(CharSequence title) {
        if (bar() != null) {
            bar().setTitle(title);
        }
    }

    /** setSubtitle */
    public void a(CharSequence subtitle) {
        if (bar() != null) {
            bar().setSubtitle(subtitle);
        }
    }

    /** setCustomView(layout) */
    public void b(int layoutResId) {
        if (bar() != null) {
            bar().setCustomView(layoutResId);
        }
    }
}
