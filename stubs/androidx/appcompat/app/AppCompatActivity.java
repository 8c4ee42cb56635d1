// Stand-in for AndroidX AppCompatActivity: a small working replacement (the real library is not served here).
package androidx.appcompat.app;

public class AppCompatActivity extends n {
}
