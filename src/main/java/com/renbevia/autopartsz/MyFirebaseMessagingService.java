/*
 * Receives push messages and token changes from Firebase Cloud Messaging. A data message with
 * non-empty title, body and notification values becomes a system notification, but only when the
 * notification value parses as JSON into a Notification2 with GLOBAL scope. Tapping the
 * notification opens SplashActivity with that Notification2. A new registration token is saved
 * through PushTokenManager, and the topic flag is then cleared.
 */
package com.renbevia.autopartsz;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.renbevia.autopartsz.model.Notification2;
import com.renbevia.autopartsz.helper.PushTokenManager;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * Notification channel id. The builder and, on Android 8.0 and later, the created channel must
     * use the same value.
     */
    private String channelId = "vinndoPushNotification";

    @Override
    public void onMessageReceived(com.google.firebase.messaging.RemoteMessage remoteMessage) {
        // Only the data payload is read; the notification JSON arrives as a string under the key
        // "notification".
        Map<String, String> data = remoteMessage.getData();
        AppUtils.logDebug("MyFirebaseMessagingService", "onMessageReceived " + (data == null ? "data null" : data.toString()));
        if (data != null) {
            String title = "";
            if (data.containsKey("title")) {
                title = data.get("title");
            }
            String body = "";
            if (data.containsKey("body")) {
                body = data.get("body");
            }
            String additionalData = "";
            if (data.containsKey("notification")) {
                additionalData = data.get("notification");
            }
            // All three values must be non-empty, so a message missing any of them is dropped
            // without being shown.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(body) && !TextUtils.isEmpty(additionalData)) {
                showNotification(title, body, additionalData);
            }
        }
    }

    @Override
    public void onNewToken(String token)
    {
        super.onNewToken(token);
        AppUtils.logDebug("MyFirebaseMessagingService",token);
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        if (instanceId != null) {
            AppUtils.logDebug("MyFirebaseMessagingService", instanceId.getToken() + " id = " + instanceId.getId());
            // The saved token is read from FirebaseInstanceId.getToken(), not taken from the token
            // parameter. The topic flag is cleared after the token is stored.
            PushTokenManager.saveToken(instanceId.getToken());
            PushTokenManager.clearTopicFlag();
        } else {
            AppUtils.logDebug("MyFirebaseMessagingService", "instanceId null");
        }
    }

    /**
     * Returns false without posting when the JSON fails to parse or the scope is not GLOBAL, and
     * returns true after posting.
     */
    private boolean showNotification(String title, String body, String notification)
    {
        Notification2 pendingNotification;
        try {
            JSONObject obj = new JSONObject(notification);
            pendingNotification = Notification2.parseNotification("MyFirebaseMessagingService", obj);
            if (!pendingNotification.getScope().equalsIgnoreCase("GLOBAL")) {
                return false;
            }
        } catch(Exception e)  {
            AppUtils.logError("MyFirebaseMessagingService", e);
            return false;
        }


        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(this, channelId);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setPriority(0);
        builder.setColor(AppUtils.getColorCompat(R.color.vinndoGreen));
        builder.setSmallIcon(R.drawable.action_bar_icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Creating a channel that already exists does not reset its user settings, so this
            // runs for every message.
            NotificationChannel channel = new NotificationChannel(channelId, AppUtils.getStringResource(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);

        }

        builder.setAutoCancel(true);
        // The same value serves as the notify id and the PendingIntent request code. A later
        // notification that maps to the same value replaces the earlier one, and
        // FLAG_UPDATE_CURRENT updates the intent extras it opens with.
        final int notificationId = notificationIdFor(pendingNotification);
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, SplashActivity.createIntent(this, pendingNotification), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        builder.setLights(Color.GREEN, 500, 10000);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        long[] pattern = {500, 500};
        builder.setVibrate(pattern);
        if(soundUri != null) {
            builder.setSound(soundUri);
        }

        builder.c(true);

        Notification alert= builder.build();
        alert.flags = alert.flags | Notification.FLAG_AUTO_CANCEL;

        manager.notify(notificationId, alert);
        return true;
    }

    /**
     * Maps the notification id into a small range. For example, id 12345 gives 345 + 1000 = 1345,
     * and any non-negative id gives a value from 1000 to 1999. Java's remainder keeps the sign, so
     * id -7 gives -7 + 1000 = 993.
     */
    private int notificationIdFor(Notification2 notification) {
        return (int) (notification.getId() % 1000) + 1000;
    }
}
