// Stand-in for AndroidX LocalBroadcastManager under its obfuscated name `b.o.a.b_2`: forwards to
// androidx.localbroadcastmanager.content.LocalBroadcastManager, so both names share one registry.
package b.o.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class b_2 {
    private final LocalBroadcastManager mManager;

    private b_2(LocalBroadcastManager manager) {
        mManager = manager;
    }

    /** getInstance */
    public static b_2 a(Context context) {
        return new b_2(LocalBroadcastManager.getInstance(context));
    }

    /** registerReceiver */
    public void a(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
    }

    /** unregisterReceiver */
    public void a(BroadcastReceiver receiver) {
        mManager.unregisterReceiver(receiver);
    }

    /** sendBroadcast */
    public boolean a(Intent intent) {
        return mManager.sendBroadcast(intent);
    }
}
