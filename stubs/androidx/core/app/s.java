// Stand-in for AndroidX NotificationManagerCompat (obfuscated name `s`): forwards to NotificationManager.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public class s {
    private final NotificationManager mManager;

    private s(Context context) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** from */
    public static s a(Context context) {
        return new s(context);
    }

    /** cancelAll */
    public void a() {
        mManager.cancelAll();
    }
}
