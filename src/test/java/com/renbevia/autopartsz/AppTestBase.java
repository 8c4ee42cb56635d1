package com.renbevia.autopartsz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandinServer;

/** Runs the app under Robolectric against the stand-in server, started once for the JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static {
        if (System.getProperty("autopartsz.server") == null) {
            try {
                System.setProperty("autopartsz.server", StandinServer.start(0));
            } catch (java.io.IOException e) {
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    /** Each test starts as a fresh install: the app's preference helpers keep their store in a static. */
    @org.junit.Before
    public void freshInstall() throws Exception {
        for (Class<?> type : new Class<?>[] {com.renbevia.autopartsz.util.Prefs.class, com.renbevia.autopartsz.util.PreferenceStore.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * The app's HTTP client is a static that outlives the test: its calls still running finish here,
     * so their UI updates run against this test's screens and not in the next test.
     */
    @org.junit.After
    public void finishCalls() throws Exception {
        java.lang.reflect.Field field = com.renbevia.autopartsz.util.HttpClientHelper.class.getDeclaredField("client");
        field.setAccessible(true);
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) field.get(null);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return client == null || client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0;
        });
    }

    /** Lets the main looper and the HTTP threads run until the condition holds (or fails after 10 s). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Starts the activity the way Android hands the intent on: created, started, resumed, visible. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The next activity intent the app starts, once it has started one. */
    static Intent nextStarted() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity the app started, launched in turn. */
    @SuppressWarnings("unchecked")
    static Activity follow(Activity from) {
        Intent next = nextStarted();
        try {
            return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher activity, as Android starts it. */
    @SuppressWarnings("unchecked")
    static Activity startApp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            return launch((Class<Activity>) Class.forName(launcher.getComponent().getClassName()), launcher);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the launcher to MainActivity: past the splash, skipping sign-in options on the first run. */
    static MainActivity openMain() {
        Activity next = follow(startApp());
        if (next instanceof SignInOptionsActivity) {
            next.findViewById(R.id.a_so_skip_signInBtn).performClick();
            next = follow(next);
        }
        settle();
        return (MainActivity) next;
    }

    static int users;

    /** Registers a new user with the server, then signs in on SignInActivity; returns its email. */
    static String signIn() throws Exception {
        String email = "user" + (++users) + "." + System.nanoTime() + "@example.com";
        String hash = com.renbevia.autopartsz.util.PasswordHasher.hash("secret1");
        okhttp3.FormBody body = new okhttp3.FormBody.Builder().add("name", "Test User").add("email", email)
                .add("password", hash).add("password_confirmation", hash).build();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(com.renbevia.autopartsz.util.ApiUrls.registerUserUrl()).post(body).build()).execute().close();
        SignInActivity activity = launch(SignInActivity.class, new Intent());
        ((TextView) activity.findViewById(R.id.a_si_option_ET)).setText(email);
        ((TextView) activity.findViewById(R.id.a_si_pass_ET)).setText("secret1");
        activity.findViewById(R.id.a_si_sign_in_btn_TV).performClick();
        waitFor(activity::isFinishing);
        return email;
    }

    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
