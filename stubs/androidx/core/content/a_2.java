// Stand-in for AndroidX ContextCompat (obfuscated name `a_2`): the permission check goes to the platform.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class a_2 {
    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
