// Stand-in for AndroidX NotificationCompat (obfuscated name `p`) and its Builder (`p.e_2`): the
// builder calls the code makes, building a real android.app.Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class p {
    public static class e_2 {
        private final Notification.Builder mBuilder;

        public e_2(Context context, String channelId) {
            mBuilder = new Notification.Builder(context, channelId);
        }

        /** setContentTitle */
        public e_2 c(CharSequence title) {
            mBuilder.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public e_2 b(CharSequence text) {
            mBuilder.setContentText(text);
            return this;
        }

        /** setPriority */
        public e_2 b(int priority) {
            mBuilder.setPriority(priority);
            return this;
        }

        /** setColor */
        public e_2 a(int argb) {
            mBuilder.setColor(argb);
            return this;
        }

        /** setSmallIcon */
        public e_2 c(int icon) {
            mBuilder.setSmallIcon(icon);
            return this;
        }

        /** setAutoCancel */
        public e_2 a(boolean autoCancel) {
            mBuilder.setAutoCancel(autoCancel);
            return this;
        }

        /** setContentIntent */
        public e_2 a(PendingIntent intent) {
            mBuilder.setContentIntent(intent);
            return this;
        }

        /** setLights */
        public e_2 a(int argb, int onMs, int offMs) {
            mBuilder.setLights(argb, onMs, offMs);
            return this;
        }

        /** setVibrate */
        public e_2 a(long[] pattern) {
            mBuilder.setVibrate(pattern);
            return this;
        }

        /** setSound */
        public e_2 a(Uri sound) {
            mBuilder.setSound(sound);
            return this;
        }

        /** setOnlyAlertOnce (a guess: the obfuscated name is not identified) */
        public e_2 c(boolean onlyAlertOnce) {
            mBuilder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        /** build */
        public Notification a() {
            return mBuilder.build();
        }
    }
}
