// Stand-in for AndroidX Fragment: a small working replacement (the real library is not served here).
// Its FragmentManager drives the lifecycle methods below; the *state fields are package-private.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class Fragment {
    static final int INIT = 0, CREATED = 1, VIEW = 2, STARTED = 3, RESUMED = 4;

    int mState = INIT;
    FragmentManager mManager;
    FragmentManager mChild;
    FragmentActivity mActivity;
    Bundle mArguments;
    Bundle mSaved;
    int mContainerId;
    String mTag;
    View mView;
    boolean mAdded, mRemoving, mHidden;
    int mBackStackNesting;
    boolean mUserVisibleHint = true;

    public Fragment() {
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    public final Resources getResources() {
        if (mActivity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mActivity.getResources();
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Fragment getParentFragment() {
        return mManager == null ? null : mManager.mParent;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChild == null) {
            mChild = new FragmentManager(null, this) {};
            mChild.mState = mState;
        }
        return mChild;
    }

    public View getView() {
        return mView;
    }

    public final boolean isAdded() {
        return mActivity != null && mAdded;
    }

    public final boolean isStateSaved() {
        return mManager != null && mManager.isStateSaved();
    }

    public final boolean isResumed() {
        return mState == RESUMED;
    }

    public final boolean isRemoving() {
        return mRemoving;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This only stores the flag; in the library, a false hint set before start also defers
        // onStart.
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        attachedActivity().startActivityForResult(intent, attachedActivity().requestCodeFor(this, requestCode));
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        attachedActivity().requestPermissions(permissions, attachedActivity().requestCodeFor(this, requestCode));
    }

    private FragmentActivity attachedActivity() {
        if (mActivity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return mActivity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onAttach(Context context) {
    }

    /**
     * The lifecycle hooks here are empty, and nothing checks that overrides call super; the
     * library throws SuperNotCalledException when an override skips it.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This always returns null, and there is no Fragment(int) constructor; the library
        // inflates the layout id given to that constructor.
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    /** The inflater handed to onCreateView; DialogFragment makes its dialog here. */
    LayoutInflater layoutInflater() {
        return mActivity.getLayoutInflater();
    }

    /** Called once onViewCreated has run; DialogFragment puts the view into its dialog. */
    void viewCreated() {
    }
}
