// Stand-in for AndroidX LocalBroadcastManager: a small working replacement (the real library is not
// served here). One process-wide registry; delivery is posted to the main looper.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager sInstance;

    private final Context mContext;
    private final Map<BroadcastReceiver, List<IntentFilter>> mReceivers = new LinkedHashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private LocalBroadcastManager(Context context) {
        mContext = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        List<IntentFilter> filters = mReceivers.get(receiver);
        if (filters == null) {
            filters = new ArrayList<>();
            mReceivers.put(receiver, filters);
        }
        filters.add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        mReceivers.remove(receiver);
    }

    public synchronized boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> targets = new ArrayList<>();
        for (Map.Entry<BroadcastReceiver, List<IntentFilter>> e : mReceivers.entrySet()) {
            for (IntentFilter filter : e.getValue()) {
                if (filter.match(intent.getAction(), intent.resolveTypeIfNeeded(mContext.getContentResolver()),
                        intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                    targets.add(e.getKey());
                    break;
                }
            }
        }
        for (BroadcastReceiver receiver : targets) {
            // Each receiver gets its own main-looper post here, so other queued messages can run
            // between the receivers of one broadcast; AndroidX queues the broadcast and delivers
            // it to all its receivers in one message.
            mHandler.post(() -> {
                if (isRegistered(receiver)) {
                    receiver.onReceive(mContext, intent);
                }
            });
        }
        return !targets.isEmpty();
    }

    private synchronized boolean isRegistered(BroadcastReceiver receiver) {
        return mReceivers.containsKey(receiver);
    }
}
