// Stand-in for AndroidX FragmentTransaction: a small working replacement (the real library is not served here).
// Records operations; its FragmentManager runs them on the main looper (or at once in executePendingTransactions).
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    static final int ADD = 1, REMOVE = 2, REPLACE = 3, SHOW = 4, HIDE = 5;

    final FragmentManager mManager;
    ArrayList<Integer> mCmds = new ArrayList<>();
    ArrayList<Fragment> mFrags = new ArrayList<>();
    boolean mAddToBackStack;
    boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    private FragmentTransaction op(int cmd, int containerViewId, Fragment fragment, String tag) {
        // Container id and tag are overwritten silently; the library throws when either would
        // change, or when replace gets container id 0.
        if (containerViewId != 0) {
            fragment.mContainerId = containerViewId;
        }
        if (tag != null) {
            fragment.mTag = tag;
        }
        mCmds.add(cmd);
        mFrags.add(fragment);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(ADD, containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, containerViewId, fragment, tag);
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(ADD, 0, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return op(REPLACE, containerViewId, fragment, null);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, 0, fragment, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(SHOW, 0, fragment, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(HIDE, 0, fragment, null);
    }

    /** Animations are accepted and ignored. */
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        // The name is dropped; the library keeps it for popping the back stack by name and for
        // BackStackEntry.getName.
        mAddToBackStack = true;
        return this;
    }

    public int commit() {
        return mManager.enqueue(this, false);
    }

    public int commitAllowingStateLoss() {
        return mManager.enqueue(this, true);
    }
}
