// Stand-in for AndroidX ActivityCompat (obfuscated name `b_2`): permission requests go to the platform.
package androidx.core.app;

import android.app.Activity;

public class b_2 {
    /** requestPermissions */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
