// Stand-in for AndroidX FragmentTransaction (obfuscated name): the members the code calls on `E`.
package androidx.fragment.app;

public abstract class E {
    /** commit */
    public abstract int a();

    /** add */
    public abstract E a(int containerViewId, Fragment fragment);

    /** replace */
    public abstract E b(int containerViewId, Fragment fragment);
}
