// Stand-in for AndroidX ShareCompat and its IntentBuilder: builds an ACTION_SEND intent and starts it
// through a chooser.
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;

public final class ShareCompat {
    private ShareCompat() {
    }

    public static class IntentBuilder {
        private final Activity mActivity;
        /**
         * AndroidX's IntentBuilder also puts the calling package and activity into extras; here
         * the intent holds only ACTION_SEND, the type and the text.
         */
        private final Intent mIntent = new Intent(Intent.ACTION_SEND);
        private CharSequence mChooserTitle;

        private IntentBuilder(Activity activity) {
            mActivity = activity;
        }

        public static IntentBuilder from(Activity activity) {
            return new IntentBuilder(activity);
        }

        public IntentBuilder setType(String mimeType) {
            mIntent.setType(mimeType);
            return this;
        }

        public IntentBuilder setChooserTitle(int resId) {
            mChooserTitle = mActivity.getText(resId);
            return this;
        }

        public IntentBuilder setText(CharSequence text) {
            mIntent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public void startChooser() {
            mActivity.startActivity(Intent.createChooser(mIntent, mChooserTitle));
        }
    }
}
