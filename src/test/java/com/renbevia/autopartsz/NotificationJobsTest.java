/*
 * Robolectric tests cover the notification list opened from the toolbar bell and the handling of
 * pushed data messages. Notifications are added per user through StandinServer.addNotification and
 * checked on screen with GarageJobsTest.find. push builds a messaging intent and delivers it
 * straight to MyFirebaseMessagingService, and the shadow NotificationManager then shows what was
 * posted.
 */
package com.renbevia.autopartsz;

import static com.renbevia.autopartsz.GarageJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

public class NotificationJobsTest extends AppTestBase {
    @Test
    public void homeBellOpensThePagedNotificationList() throws Exception {
        String email = signIn();
        // Eleven notifications are added. "Offer 11" must show on the first load, while "Welcome",
        // which this test does not add, shows only after the list scrolls to position 9.
        for (int i = 1; i <= 11; i++) StandinServer.addNotification(email, "Offer " + i, "Only this week " + i);
        MainActivity main = openMain();
        main.findViewById(R.id.mTbar_right_dynamic_VW).performClick();
        waitFor(() -> find(main, "Offer 11") != null);
        assertNull(find(main, "Welcome"));
        ((RecyclerView) main.findViewById(R.id.fn_main_RV)).scrollToPosition(9);
        waitFor(() -> find(main, "Welcome") != null);
    }

    @Test
    public void signedOutBellShowsTheServersRefusal() {
        MainActivity main = openMain();
        main.findViewById(R.id.mTbar_right_dynamic_VW).performClick();
        // Without signIn the request is refused, and the server's message appears in the
        // one-button dialog.
        waitFor(() -> "Unauthenticated.".equals(GarageJobsTest.dialogText(R.id.dfob_message_TV)));
    }

    @Test
    public void globalPushIsShownAndOpensTheNotificationScreen() throws Exception {
        String email = signIn();
        StandinServer.addNotification(email, "Sale", "Tyres at half price");
        push("GLOBAL", "Tyres at half price");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted for a global push with a body.
        waitFor(() -> shadowOf(manager).size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Sale", shadowOf(shown).getContentTitle().toString());
        // The saved intent of the content PendingIntent is what a tap on the notification sends;
        // the cast below fails unless following the splash screen lands on MainActivity.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        com.renbevia.autopartsz.util.Prefs.putBoolean("pref_nly_nce_scrn_vwd", false); // not the first run
        MainActivity main = (MainActivity) follow(launch(SplashActivity.class, open));
        waitFor(() -> find(main, "Tyres at half price") != null);
        assertTrue(main.findViewById(R.id.fn_main_RV).isShown());
    }

    @Test
    public void pushWithoutGlobalScopeOrBodyIsNotShown() throws Exception {
        // Each push lacks one condition, a global scope in the first and a body in the second, so
        // neither may post a notification.
        push("DEVICE", "Tyres at half price");
        push("GLOBAL", "");
        settle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    /** A data message as the messaging service receives it. */
    private static void push(String scope, String body) {
        // The body is put into the JSON without escaping, so it must not contain quotes or
        // backslashes.
        String note = "{\"id\":7,\"scope\":\"" + scope + "\",\"payload\":{\"notification\":{\"title\":\"Sale\",\"body\":\"" + body + "\"}}}";
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "Sale").putExtra("body", body).putExtra("notification", note);
        // onStartCommand receives the message intent, with flags 0 and start id 1, after create.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }
}
