// Stand-in for AndroidX FragmentManager (obfuscated name): the members the code calls on `o`.
package androidx.fragment.app;

import java.util.List;

public abstract class o {
    /** beginTransaction */
    public abstract E a();

    /** findFragmentById */
    public abstract Fragment a(int id);

    /** getFragments */
    public abstract List<Fragment> d();

    /** popBackStackImmediate */
    public abstract boolean g();
}
