// Stand-in for AndroidX AppCompatActivity (obfuscated name `n`): a FragmentActivity with the
// action bar calls the code makes.
package androidx.appcompat.app;

public class n extends androidx.fragment.app.FragmentActivity {
    private ActionBar mActionBar;

    public ActionBar getSupportActionBar() {
        if (mActionBar == null) {
            mActionBar = new ActionBar(this);
        }
        return mActionBar;
    }
}
