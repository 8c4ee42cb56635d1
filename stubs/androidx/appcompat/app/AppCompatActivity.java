// Stand-in for AndroidX AppCompatActivity: a small working replacement (the real library is not served here).
// A FragmentActivity with the action bar calls the code makes.
package androidx.appcompat.app;

public class AppCompatActivity extends androidx.fragment.app.FragmentActivity {
    private ActionBar mActionBar;

    public ActionBar getSupportActionBar() {
        if (mActionBar == null) {
            mActionBar = new ActionBar(this);
        }
        return mActionBar;
    }
}
