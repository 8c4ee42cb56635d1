// Stand-in for AndroidX FragmentActivity: a small working replacement (the real library is not served here).
// Drives its FragmentManager from the platform Activity callbacks, saves/restores its fragments, pops
// the back stack on back, and routes results asked for by fragments back to them (the fragment's
// slot is kept in the upper 16 bits of the request code).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class FragmentActivity extends Activity {
    private static final String FRAGMENTS = "android:support:fragments";

    final FragmentManager mFragments = new FragmentManager(this, null) {};
    /**
     * This list is not saved with the instance state, so after recreation a fragment's pending
     * result or permission answer finds no requester and is dropped; the library saves these slots
     * with the fragments' identities.
     */
    private final ArrayList<Fragment> mRequesters = new ArrayList<>();

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getBundle(FRAGMENTS) != null) {
            mFragments.restoreAll(savedInstanceState.getBundle(FRAGMENTS));
        }
        mFragments.dispatch(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.mStopped = false;
        mFragments.mStateSaved = false;
        mFragments.dispatch(Fragment.VIEW);
        mFragments.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.mStateSaved = false;
        mFragments.dispatch(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.mStopped = true;
        mFragments.dispatch(Fragment.VIEW);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatch(Fragment.INIT);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(FRAGMENTS, mFragments.saveAll());
    }

    @Override
    public void onBackPressed() {
        if (!mFragments.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    int requestCodeFor(Fragment fragment, int requestCode) {
        if (requestCode == -1) {
            return -1;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        if (!mRequesters.contains(fragment)) {
            mRequesters.add(fragment);
        }
        return ((mRequesters.indexOf(fragment) + 1) << 16) + requestCode;
    }

    /** The fragment that asked with this request code, or null when the code is the activity's own. */
    private Fragment requester(int requestCode) {
        int i = (requestCode >> 16) - 1;
        return i >= 0 && i < mRequesters.size() ? mRequesters.get(i) : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode >> 16) != 0) {
            Fragment f = requester(requestCode);
            if (f != null && f.mActivity == this) {
                f.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if ((requestCode >> 16) != 0) {
            Fragment f = requester(requestCode);
            if (f != null && f.mActivity == this) {
                f.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
