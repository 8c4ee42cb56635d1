// Stand-in for AndroidX DialogFragment: a small working replacement (the real library is not served here).
// The behaviour lives in e_2, the obfuscated name the code also uses for this class.
package androidx.fragment.app;

public class DialogFragment extends e_2 {
    public static final int STYLE_NO_FRAME = 2;
}
