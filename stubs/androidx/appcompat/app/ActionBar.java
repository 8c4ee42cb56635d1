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

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (bar() != null) {
            bar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    public void setDisplayShowHomeEnabled(boolean enabled) {
        if (bar() != null) {
            bar().setDisplayShowHomeEnabled(enabled);
        }
    }

    public void setDisplayShowCustomEnabled(boolean enabled) {
        if (bar() != null) {
            bar().setDisplayShowCustomEnabled(enabled);
        }
    }

    public void setTitle(CharSequence title) {
        if (bar() != null) {
            bar().setTitle(title);
        }
    }

    public void setSubtitle(CharSequence subtitle) {
        if (bar() != null) {
            bar().setSubtitle(subtitle);
        }
    }

    public void setCustomView(int layoutResId) {
        if (bar() != null) {
            bar().setCustomView(layoutResId);
        }
    }
}
