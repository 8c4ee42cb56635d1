/*
 * Drives start-up and sign-in flows through the UI under Robolectric: the splash screen's version
 * and connection checks, Google, Facebook and email sign-in, sign-up, password reset, skipping
 * sign-in, the legal links and the no-connection overlay. A test starts the app with startApp and
 * steps to each screen an activity launches with follow, or launches a screen directly. Dialogs
 * are read through dialogText and tapped through click, both working on the latest dialog. Answers
 * from outside are supplied by hand: answer returns RESULT_OK from a provider screen, reply passes
 * a finished chain's result back to its caller, and system properties set the versions and the
 * server address the splash sees. Users who must already exist are created over HTTP by register.
 */
package com.renbevia.autopartsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.renbevia.autopartsz.api.AmazonConfig;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.PasswordHasher;
import com.renbevia.autopartsz.util.PreferenceStore;
import com.renbevia.autopartsz.util.SessionStore;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.server.StandinServer;

public class SignInJobsTest extends AppTestBase {
    @Test
    public void splashChecksTheVersionThenOpensSignInOptionsOnceAndMainAfterwards() {
        // Empties the stored access key id, so the value asserted after the splash must have been
        // stored during this start-up.
        PreferenceStore.putString("pref_amazon_aws_access_key_id", "");
        Activity splash = startApp();
        assertTrue(splash.findViewById(R.id.sa_LAV).isShown());
        // The first start leads to the sign-in options; a second start, with the state the first
        // one left behind, goes straight to MainActivity.
        assertTrue(follow(splash) instanceof SignInOptionsActivity);
        assertEquals("AKIASTANDIN00000KEY", AmazonConfig.getAccessKeyId());
        assertTrue(follow(startApp()) instanceof MainActivity);
    }

    @Test
    public void forcedUpdateStopsAndNewVersionLetsTheUserGoOn() {
        try {
            // A minimum version of 14 must bring up the mandatory-update dialog, and its left
            // button must close the splash; after that, 14 as the latest version with no minimum
            // brings the optional dialog, whose left button lets start-up go on.
            System.setProperty("standin.minVersion", "14");
            Activity splash = startApp();
            waitFor(() -> dialogText().contains(text(R.string.downloadMandatoryMsg)));
            click(R.id.dftb_left_btn_TV);
            assertTrue(splash.isFinishing());
            System.setProperty("standin.latestVersion", "14");
            System.clearProperty("standin.minVersion");
            splash = startApp();
            waitFor(() -> dialogText().contains(text(R.string.newVersionAvailableMsg)));
            click(R.id.dftb_left_btn_TV);
            assertTrue(follow(splash) instanceof SignInOptionsActivity);
        } finally {
            // Both properties are cleared in every case so that later tests see the default
            // version answers.
            System.clearProperty("standin.minVersion");
            System.clearProperty("standin.latestVersion");
        }
    }

    @Test
    public void noConnectionShowsRetryWhichGoesOnOnceTheServerAnswers() throws Exception {
        String server = System.getProperty("autopartsz.server");
        // Port 0 picks a free port, and the socket closes at the end of this block, leaving an
        // address where nothing listens; the splash's request therefore fails and the retry dialog
        // appears.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("autopartsz.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        Activity splash;
        try {
            splash = startApp();
            waitFor(() -> dialogText().contains(text(R.string.PleaseCheckInternetAndRetry)));
        } finally {
            // The server address is restored before retry is tapped, so the retried request
            // reaches the server and start-up goes on to the sign-in options.
            System.setProperty("autopartsz.server", server);
        }
        click(R.id.dftb_right_btn_TV);
        assertTrue(follow(splash) instanceof SignInOptionsActivity);
    }

    @Test
    public void googleSignInRegistersFetchesTheProfileAndOpensMain() {
        // answer plays the provider's RESULT_OK; the name and email asserted afterwards come from
        // the profile the app fetched from the server.
        Activity options = follow(startApp());
        options.findViewById(R.id.a_so_google_signInBtn).performClick();
        answer(options);
        waitFor(() -> startedClass() == MainActivity.class);
        assertEquals("Stand-in User", SessionStore.loadUser().getName());
        assertEquals("standin.user@example.com", SessionStore.loadUser().getEmail());
    }

    @Test
    public void facebookSignInRegistersFetchesTheProfileAndOpensMain() {
        Activity options = follow(startApp());
        options.findViewById(R.id.a_so_facebook_signInBtn).performClick();
        answer(options);
        waitFor(() -> startedClass() == MainActivity.class);
        assertTrue(AuthUtils.isLoggedIn());
        assertEquals("Stand-in User", SessionStore.loadUser().getName());
    }

    @Test
    public void failedGoogleOrFacebookSignInShowsItsFailure() {
        Activity options = follow(startApp());
        // Each provider is made to fail in turn; the finally block resets both so later tests sign
        // in normally, and neither failure may leave a signed-in session.
        try {
            GoogleSignInApi.setFailure(true);
            options.findViewById(R.id.a_so_google_signInBtn).performClick();
            answer(options);
            waitFor(() -> dialogText().contains(text(R.string.signInFailureGoogle)));
            LoginManager.setOutcome(false, "network error");
            options.findViewById(R.id.a_so_facebook_signInBtn).performClick();
            answer(options);
            waitFor(() -> dialogText().contains(text(R.string.signInFailureFacebook)));
        } finally {
            GoogleSignInApi.setFailure(false);
            LoginManager.setOutcome(false, null);
        }
        assertFalse(AuthUtils.isLoggedIn());
    }

    @Test
    public void emailSignInChecksTheFieldsThenSignsInAndOpensMain() throws Exception {
        String email = register();
        Activity options = follow(startApp());
        options.findViewById(R.id.a_so_email_signInBtn).performClick();
        Activity signIn = follow(options);
        // Validation runs in order: an invalid email gives the option-field error first, then a
        // missing password gives the password error, and only then does the server reject a wrong
        // password with its own message.
        type(signIn, R.id.a_si_option_ET, "not an email");
        signIn.findViewById(R.id.a_si_sign_in_btn_TV).performClick();
        assertEquals(text(R.string.a_sgnIn_err_option_req), error(signIn, R.id.a_si_option_ET));
        type(signIn, R.id.a_si_option_ET, email);
        signIn.findViewById(R.id.a_si_sign_in_btn_TV).performClick();
        assertEquals(text(R.string.a_sgnIn_err_pass_req), error(signIn, R.id.a_si_pass_ET));
        type(signIn, R.id.a_si_pass_ET, "wrong1");
        signIn.findViewById(R.id.a_si_sign_in_btn_TV).performClick();
        waitFor(() -> dialogText().contains("These credentials do not match our records."));
        type(signIn, R.id.a_si_pass_ET, "secret1");
        signIn.findViewById(R.id.a_si_sign_in_btn_TV).performClick();
        // On success the sign-in screen finishes with its result; reply hands that result to the
        // options screen, which must then start MainActivity.
        waitFor(signIn::isFinishing);
        reply(options, signIn);
        waitFor(() -> startedClass() == MainActivity.class);
        assertEquals(email, SessionStore.loadUser().getEmail());
    }

    @Test
    public void signUpChecksTheFieldsThenItsDialogLeadsToSignInWhoseResultReachesTheOptions() {
        Activity options = follow(startApp());
        options.findViewById(R.id.a_so_email_signInBtn).performClick();
        Activity signIn = follow(options);
        signIn.findViewById(R.id.a_si_sign_up_btn_TV).performClick();
        Activity signUp = follow(signIn);
        // Field checks come one at a time: a missing name first, then "new.user@" as an email,
        // then "12" as a mobile number after switching modes, then the password "12345"; "secret1"
        // is accepted.
        signUp.findViewById(R.id.a_su_create_acc_TV).performClick();
        assertEquals(text(R.string.a_sgnUp_err_name_req), error(signUp, R.id.a_su_name_ET));
        type(signUp, R.id.a_su_name_ET, "New User");
        type(signUp, R.id.a_su_create_option_ET, "new.user@");
        signUp.findViewById(R.id.a_su_create_acc_TV).performClick();
        assertEquals(text(R.string.a_sgnUp_err_option_email_req), error(signUp, R.id.a_su_create_option_ET));
        signUp.findViewById(R.id.a_su_switch_option_TV).performClick();
        type(signUp, R.id.a_su_create_option_ET, "12");
        signUp.findViewById(R.id.a_su_create_acc_TV).performClick();
        assertEquals(text(R.string.a_sgnUp_err_option_mobile_req), error(signUp, R.id.a_su_create_option_ET));
        signUp.findViewById(R.id.a_su_switch_option_TV).performClick();
        // nanoTime makes the email unique on each run, so creating the account cannot hit an
        // address that already exists.
        String email = "new." + System.nanoTime() + "@example.com";
        type(signUp, R.id.a_su_create_option_ET, email);
        type(signUp, R.id.a_su_pass_ET, "12345");
        signUp.findViewById(R.id.a_su_create_acc_TV).performClick();
        assertEquals(text(R.string.a_sgnUp_err_pass_req), error(signUp, R.id.a_su_pass_ET));
        type(signUp, R.id.a_su_pass_ET, "secret1");
        signUp.findViewById(R.id.a_su_create_acc_TV).performClick();
        waitFor(() -> dialogText().contains("Your account has been created. Please sign in."));
        // The dialog's OK opens a second sign-in screen from the sign-up screen.
        click(R.id.dfob_ok_TV);
        Activity signIn2 = follow(signUp);
        type(signIn2, R.id.a_si_option_ET, email);
        type(signIn2, R.id.a_si_pass_ET, "secret1");
        signIn2.findViewById(R.id.a_si_sign_in_btn_TV).performClick();
        waitFor(signIn2::isFinishing);
        // The chain is options, signIn, signUp, signIn2; reply delivers signIn2's result to
        // options only if signUp and signIn2 were started with FLAG_ACTIVITY_FORWARD_RESULT, so
        // the test fails if that forwarding breaks.
        reply(options, signIn, signUp, signIn2);
        waitFor(() -> startedClass() == MainActivity.class);
        assertEquals("New User", SessionStore.loadUser().getName());
    }

    @Test
    public void passwordResetAsksChecksTheCodeAndSavesTheNewPassword() throws Exception {
        String email = register();
        Activity signIn = launch(SignInActivity.class, new Intent());
        signIn.findViewById(R.id.a_si_forgot_pass_TV).performClick();
        Activity reset = follow(signIn);
        // "12345678" is rejected as an email; a registered email moves the form on to page two.
        type(reset, R.id.a_pr_reset_option_ET, "12345678");
        reset.findViewById(R.id.a_pr_reset_option_cont_TV).performClick();
        assertEquals(text(R.string.a_sgnUp_err_option_email_req), error(reset, R.id.a_pr_reset_option_ET));
        type(reset, R.id.a_pr_reset_option_ET, email);
        reset.findViewById(R.id.a_pr_reset_option_cont_TV).performClick();
        waitFor(() -> reset.findViewById(R.id.a_pr_page_two).isShown());
        reset.findViewById(R.id.a_pr_verify_cont_TV).performClick();
        assertEquals(text(R.string.pra_provide_verify_code), error(reset, R.id.a_pr_verify_code_ET));
        // The code is read straight from StandinServer for that email; afterwards mismatched new
        // passwords must be refused, and matching ones saved.
        type(reset, R.id.a_pr_verify_code_ET, StandinServer.resetCode(email));
        reset.findViewById(R.id.a_pr_verify_cont_TV).performClick();
        assertTrue(reset.findViewById(R.id.a_pr_page_three).isShown());
        type(reset, R.id.a_pr_new_pass_ET, "newpass1");
        type(reset, R.id.a_pr_retype_new_pass_ET, "newpass2");
        reset.findViewById(R.id.a_pr_save_TV).performClick();
        assertEquals(text(R.string.pra_password_not_same), error(reset, R.id.a_pr_retype_new_pass_ET));
        type(reset, R.id.a_pr_retype_new_pass_ET, "newpass1");
        reset.findViewById(R.id.a_pr_save_TV).performClick();
        waitFor(() -> dialogText().contains("Your password has been reset."));
        click(R.id.dfob_ok_TV);
        assertTrue(reset.isFinishing());
        // After the reset the server holds no code for this email any more.
        assertNull(StandinServer.resetCode(email));
    }

    @Test
    public void skipOpensMain() {
        // Opens MainActivity without signing in: the main view must be shown while no session
        // exists.
        MainActivity main = openMain();
        assertTrue(main.findViewById(R.id.main_DVP).isShown());
        assertFalse(AuthUtils.isLoggedIn());
    }

    @Test
    public void termsAndPrivacyOpenInABrowserChooser() {
        // The terms and privacy URLs each get a browser registered so that their VIEW intents
        // resolve; the agreement text's first clickable span must open terms and its second
        // privacy.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.termsUrl()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "standin.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.privacyUrl())), browser);
        Activity options = follow(startApp());
        TextView agreement = options.findViewById(R.id.a_so_agreement_TV);
        assertEquals(ApiUrls.termsUrl(), chosenUrl(options, agreement, 0));
        assertEquals(ApiUrls.privacyUrl(), chosenUrl(options, agreement, 1));
    }

    @Test
    public void noConnectionOverlayStaysUntilTheDeviceIsOnlineAgain() {
        // The current network is saved first so that it can be restored; while the network is
        // disconnected, try again must leave the overlay shown, and once the network is back, try
        // again must hide it.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        MainActivity main = openMain();
        View overlay = main.findViewById(R.id.noInternet_FL);
        assertTrue(overlay.isShown());
        main.findViewById(R.id.noInternet_tryAgain_TV).performClick();
        assertTrue(overlay.isShown());
        shadowOf(cm).setActiveNetworkInfo(online);
        main.findViewById(R.id.noInternet_tryAgain_TV).performClick();
        assertFalse(overlay.isShown());
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Empty when there is no dialog or the latest one is dismissed, so a waitFor on it keeps
     * waiting instead of matching an old dialog; otherwise the visible texts are joined with
     * newlines, so contains can match part of any one text.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.join("\n", visibleTexts(dialog.getWindow().getDecorView()));
    }

    /**
     * Taps a view in the latest dialog; callers wait for that dialog to show before calling it.
     */
    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /**
     * Null when the field has no error set, so asserting an error message also proves the check
     * ran for that field.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static Class<?> startedClass() {
        // Peeks without consuming the intent, so polling inside waitFor keeps seeing the same
        // started activity; null when nothing was started, and an unknown class name fails the
        // test.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        try {
            return next == null ? null : Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The outside screen the activity started (Google's or Facebook's sign-in) answers RESULT_OK. */
    private static void answer(Activity activity) {
        // Takes the started provider intent off the queue and answers it with RESULT_OK and an
        // empty data intent.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
    }

    /** Android's part when the last of a chain finishes: its result reaches the caller if each later screen forwarded it. */
    private static void reply(Activity caller, Activity... chain) {
        // Starts at index 1 because chain[0] was started by caller itself; every later screen must
        // have been started with FLAG_ACTIVITY_FORWARD_RESULT, otherwise nothing is delivered.
        for (int i = 1; i < chain.length; i++) {
            if ((chain[i].getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) == 0) return;
        }
        Activity last = chain[chain.length - 1];
        // The last screen's result is matched to chain[0]'s intent, the request caller made, as
        // Android does for a forwarded result.
        shadowOf(caller).receiveResult(chain[0].getIntent(), shadowOf(last).getResultCode(), shadowOf(last).getResultIntent());
    }

    /** Taps the index-th link of the text and returns the URL the started chooser offers. */
    private static String chosenUrl(Activity activity, TextView text, int index) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[index].onClick(text);
        // Tapping the span must start a chooser, and the URL returned is the one in the chooser's
        // wrapped EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
    }

    /** Registers a user with password secret1 at the server, as another device's sign-up would; returns its email. */
    private static String register() throws Exception {
        // The email is unique through nanoTime, and the password is sent as PasswordHasher's hash
        // in both fields; the response is closed without being read.
        String email = "reg." + System.nanoTime() + "@example.com";
        String hash = PasswordHasher.hash("secret1");
        okhttp3.FormBody body = new okhttp3.FormBody.Builder().add("name", "Reg User").add("email", email)
                .add("password", hash).add("password_confirmation", hash).build();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(ApiUrls.registerUserUrl()).post(body).build()).execute().close();
        return email;
    }
}
