// Stand-in for AndroidX FragmentManager: a small working replacement (the real library is not served here).
// Holds the added fragments, runs committed transactions on the main looper, keeps the back stack,
// moves fragments through their lifecycle as its host (activity or parent fragment) moves, and
// saves/restores them in the host's saved Bundle.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FragmentManager {
    private static final String VIEWS = "android:view_state", CHILD = "android:fragments";

    final FragmentActivity mHost;
    final Fragment mParent;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    final ArrayList<Fragment> mActive = new ArrayList<>();
    final ArrayList<FragmentTransaction> mBackStack = new ArrayList<>();
    private final ArrayList<Runnable> mPending = new ArrayList<>();
    private final Map<FragmentLifecycleCallbacks, Boolean> mCallbacks = new LinkedHashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    int mState;
    boolean mStateSaved, mStopped;
    private boolean mExecuting;

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    FragmentActivity activity() {
        return mParent != null ? mParent.mActivity : mHost;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this) {};
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mContainerId == id) {
                return mAdded.get(i);
            }
        }
        for (Fragment f : mActive) {
            if (f.mContainerId == id) {
                return f;
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        for (Fragment f : mActive) {
            if (tag != null && tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(mAdded));
    }

    public int getBackStackEntryCount() {
        return mBackStack.size();
    }

    public void popBackStack() {
        schedule(this::popOne);
    }

    public boolean popBackStackImmediate() {
        executePendingTransactions();
        return popOne();
    }

    public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks cb, boolean recursive) {
        mCallbacks.put(cb, recursive);
    }

    public boolean executePendingTransactions() {
        // A nested call returns false here; the library throws IllegalStateException because the
        // manager is already executing transactions.
        if (mExecuting) {
            return false;
        }
        boolean did = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).run();
                did = true;
            }
        } finally {
            mExecuting = false;
        }
        return did;
    }

    boolean isStateSaved() {
        FragmentManager root = this;
        while (root.mParent != null && root.mParent.mManager != null) {
            root = root.mParent.mManager;
        }
        return root.mStateSaved || root.mStopped;
    }

    int enqueue(FragmentTransaction t, boolean allowStateLoss) {
        if (t.mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        if (!allowStateLoss && isStateSaved()) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        t.mCommitted = true;
        schedule(() -> execute(t));
        return t.mAddToBackStack ? mBackStack.size() : -1;
    }

    private void schedule(Runnable r) {
        mPending.add(r);
        if (mPending.size() == 1) {
            mHandler.post(this::executePendingTransactions);
        }
    }

    private void execute(FragmentTransaction t) {
        ArrayList<Integer> cmds = new ArrayList<>();
        ArrayList<Fragment> frags = new ArrayList<>();
        for (int i = 0; i < t.mCmds.size(); i++) {
            int cmd = t.mCmds.get(i);
            Fragment f = t.mFrags.get(i);
            if (cmd == FragmentTransaction.REPLACE) {
                for (Fragment old : new ArrayList<>(mAdded)) {
                    if (old != f && old.mContainerId == f.mContainerId) {
                        apply(FragmentTransaction.REMOVE, old);
                        cmds.add(FragmentTransaction.REMOVE);
                        frags.add(old);
                    }
                }
                cmd = FragmentTransaction.ADD;
            }
            apply(cmd, f);
            cmds.add(cmd);
            frags.add(f);
        }
        if (t.mAddToBackStack) {
            t.mCmds = cmds;
            t.mFrags = frags;
            for (Fragment f : frags) {
                f.mBackStackNesting++;
            }
            mBackStack.add(t);
        }
        for (Fragment f : frags) {
            moveTo(f, target(f));
        }
    }

    private boolean popOne() {
        if (mBackStack.isEmpty()) {
            return false;
        }
        FragmentTransaction t = mBackStack.remove(mBackStack.size() - 1);
        for (int i = t.mCmds.size() - 1; i >= 0; i--) {
            int cmd = t.mCmds.get(i);
            Fragment f = t.mFrags.get(i);
            f.mBackStackNesting--;
            apply(cmd == FragmentTransaction.ADD ? FragmentTransaction.REMOVE
                    : cmd == FragmentTransaction.REMOVE ? FragmentTransaction.ADD
                    : cmd == FragmentTransaction.SHOW ? FragmentTransaction.HIDE : FragmentTransaction.SHOW, f);
        }
        for (int i = t.mFrags.size() - 1; i >= 0; i--) {
            moveTo(t.mFrags.get(i), target(t.mFrags.get(i)));
        }
        return true;
    }

    private void apply(int cmd, Fragment f) {
        if (cmd == FragmentTransaction.ADD) {
            if (mAdded.contains(f)) {
                throw new IllegalStateException("Fragment already added: " + f);
            }
            mAdded.add(f);
            f.mAdded = true;
            f.mRemoving = false;
            f.mManager = this;
            if (!mActive.contains(f)) {
                mActive.add(f);
            }
        } else if (cmd == FragmentTransaction.REMOVE) {
            mAdded.remove(f);
            f.mAdded = false;
            f.mRemoving = true;
        } else {
            // Only the flag and the view's visibility change; the library also calls the
            // fragment's onHiddenChanged, which these fragments do not have.
            f.mHidden = cmd == FragmentTransaction.HIDE;
            if (f.mView != null) {
                f.mView.setVisibility(f.mHidden ? View.GONE : View.VISIBLE);
            }
        }
    }

    private int target(Fragment f) {
        if (f.mAdded) {
            return mState;
        }
        return Math.min(mState, f.mBackStackNesting > 0 ? Fragment.CREATED : Fragment.INIT);
    }

    /** Moves the manager (and so its fragments) to a state; its host calls this from its own lifecycle. */
    void dispatch(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mActive)) {
            moveTo(f, target(f));
        }
        executePendingTransactions();
    }

    /**
     * Moves run without animation because onCreateAnimation is never called; the library asks it
     * for enter and exit animations when views are added or removed.
     */
    private void moveTo(Fragment f, int to) {
        while (f.mState < to) {
            int s = ++f.mState;
            if (s == Fragment.CREATED) {
                f.mActivity = activity();
                f.mManager = this;
                f.onAttach(f.mActivity);
                callbacks(f, f.mSaved, true);
                if (f.mSaved != null && f.mSaved.getBundle(CHILD) != null) {
                    f.getChildFragmentManager().restoreAll(f.mSaved.getBundle(CHILD));
                }
                f.onCreate(f.mSaved);
            } else if (s == Fragment.VIEW) {
                createView(f);
                f.onActivityCreated(f.mSaved);
                if (f.mView != null && f.mSaved != null) {
                    SparseArray<Parcelable> views = f.mSaved.getSparseParcelableArray(VIEWS);
                    if (views != null) {
                        f.mView.restoreHierarchyState(views);
                    }
                }
                f.onViewStateRestored(f.mSaved);
                f.mSaved = null;
            } else if (s == Fragment.STARTED) {
                f.onStart();
            } else {
                f.onResume();
            }
            if (f.mChild != null) {
                f.mChild.dispatch(s);
            }
        }
        while (f.mState > to) {
            int s = f.mState--;
            if (f.mChild != null) {
                f.mChild.dispatch(s - 1);
            }
            if (s == Fragment.RESUMED) {
                f.onPause();
            } else if (s == Fragment.STARTED) {
                f.onStop();
            } else if (s == Fragment.VIEW) {
                f.onDestroyView();
                if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                }
                f.mView = null;
            } else {
                f.onDestroy();
                f.onDetach();
                f.mActivity = null;
            }
        }
        if (f.mState == Fragment.INIT && !f.mAdded && f.mBackStackNesting == 0 && mActive.remove(f)) {
            f.mManager = null;
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = null;
        if (f.mContainerId != 0) {
            View found = mParent == null ? f.mActivity.findViewById(f.mContainerId)
                    : mParent.mView == null ? null : mParent.mView.findViewById(f.mContainerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                        + " for fragment " + f);
            }
            container = (ViewGroup) found;
        }
        f.mView = f.onCreateView(f.layoutInflater(), container, f.mSaved);
        if (f.mView != null) {
            if (container != null) {
                container.addView(f.mView);
            }
            if (f.mHidden) {
                f.mView.setVisibility(View.GONE);
            }
            f.onViewCreated(f.mView, f.mSaved);
        }
        f.viewCreated();
    }

    /** Calls this manager's callbacks and the recursive ones of the managers above it. */
    private void callbacks(Fragment f, Bundle state, boolean preCreated) {
        for (FragmentManager m = this; m != null; m = m.mParent == null ? null : m.mParent.mManager) {
            for (Map.Entry<FragmentLifecycleCallbacks, Boolean> e : m.mCallbacks.entrySet()) {
                if (m == this || e.getValue()) {
                    if (preCreated) {
                        e.getKey().onFragmentPreCreated(this, f, state);
                    } else {
                        e.getKey().onFragmentSaveInstanceState(this, f, state);
                    }
                }
            }
        }
    }

    Bundle saveAll() {
        executePendingTransactions();
        if (mParent == null) {
            mStateSaved = true;
        }
        ArrayList<Bundle> frags = new ArrayList<>();
        for (Fragment f : mActive) {
            Bundle state = f.mSaved;
            if (f.mState > Fragment.INIT) {
                state = new Bundle();
                f.onSaveInstanceState(state);
                callbacks(f, state, false);
                if (f.mView != null) {
                    SparseArray<Parcelable> views = new SparseArray<>();
                    f.mView.saveHierarchyState(views);
                    state.putSparseParcelableArray(VIEWS, views);
                }
                if (f.mChild != null) {
                    state.putBundle(CHILD, f.mChild.saveAll());
                }
            }
            Bundle b = new Bundle();
            b.putString("class", f.getClass().getName());
            b.putBundle("arguments", f.mArguments);
            b.putString("tag", f.mTag);
            b.putInt("container", f.mContainerId);
            b.putBoolean("hidden", f.mHidden);
            b.putBundle("state", state);
            frags.add(b);
        }
        int[] added = new int[mAdded.size()];
        for (int i = 0; i < added.length; i++) {
            added[i] = mActive.indexOf(mAdded.get(i));
        }
        Bundle out = new Bundle();
        out.putParcelableArrayList("fragments", frags);
        out.putIntArray("added", added);
        for (int r = 0; r < mBackStack.size(); r++) {
            FragmentTransaction t = mBackStack.get(r);
            int[] ops = new int[t.mCmds.size() * 2];
            for (int i = 0; i < t.mCmds.size(); i++) {
                ops[2 * i] = t.mCmds.get(i);
                ops[2 * i + 1] = mActive.indexOf(t.mFrags.get(i));
            }
            out.putIntArray("backStack" + r, ops);
        }
        return out;
    }

    void restoreAll(Bundle in) {
        ClassLoader loader = Fragment.class.getClassLoader();
        ArrayList<Bundle> frags = in.getParcelableArrayList("fragments");
        for (Bundle b : frags) {
            Fragment f;
            try {
                f = (Fragment) loader.loadClass(b.getString("class")).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to instantiate fragment " + b.getString("class"), e);
            }
            f.mArguments = b.getBundle("arguments");
            f.mSaved = b.getBundle("state");
            for (Bundle x : new Bundle[] {f.mArguments, f.mSaved}) {
                if (x != null) {
                    x.setClassLoader(loader);
                }
            }
            f.mTag = b.getString("tag");
            f.mContainerId = b.getInt("container");
            f.mHidden = b.getBoolean("hidden");
            f.mManager = this;
            mActive.add(f);
        }
        for (int i : in.getIntArray("added")) {
            mAdded.add(mActive.get(i));
            mActive.get(i).mAdded = true;
        }
        for (int r = 0; in.containsKey("backStack" + r); r++) {
            FragmentTransaction t = beginTransaction();
            t.mAddToBackStack = t.mCommitted = true;
            int[] ops = in.getIntArray("backStack" + r);
            for (int i = 0; i < ops.length; i += 2) {
                Fragment f = mActive.get(ops[i + 1]);
                t.mCmds.add(ops[i]);
                t.mFrags.add(f);
                f.mBackStackNesting++;
            }
            mBackStack.add(t);
        }
    }

    public abstract static class FragmentLifecycleCallbacks {
        /**
         * Only this and onFragmentSaveInstanceState are defined and fired; the library also
         * reports attach, create, view creation, start, resume and their reverse steps to
         * registered callbacks.
         */
        public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        }

        public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        }
    }
}
