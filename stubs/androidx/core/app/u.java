// Stand-in for AndroidX ShareCompat.IntentBuilder (obfuscated name `u`): builds an ACTION_SEND
// intent and starts it through a chooser.
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;

public class u {
    private final Activity mActivity;
    private final Intent mIntent = new Intent(Intent.ACTION_SEND);
    private CharSequence mChooserTitle;

    private u(Activity activity) {
        mActivity = activity;
    }

    /** from */
    public static u a(Activity activity) {
        return new u(activity);
    }

    /** setType */
    public u a(String mimeType) {
        mIntent.setType(mimeType);
        return this;
    }

    /** setChooserTitle */
    public u a(int resId) {
        mChooserTitle = mActivity.getText(resId);
        return this;
    }

    /** setText */
    public u b(CharSequence text) {
        mIntent.putExtra(Intent.EXTRA_TEXT, text);
        return this;
    }

    /** startChooser */
    public void c() {
        mActivity.startActivity(Intent.createChooser(mIntent, mChooserTitle));
    }
}
