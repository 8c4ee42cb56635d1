/*
 * Lets the user sign in with Google, Facebook or email, or skip. Google hands back an id token and
 * Facebook an access token plus profile fields. Either is posted by postLogin to a provider URL,
 * and sendRequest later fetches the user profile with the app token. Every returning activity
 * result goes first to the Facebook CallbackManager, then to the Google handler, and otherwise
 * counts as a finished email sign-in. fromSource picks between opening the main screen and
 * returning a result to the caller.
 */
package com.renbevia.autopartsz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.renbevia.autopartsz.model.AuthToken;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.ProgressHelper;

import java.util.Arrays;
import java.util.LinkedHashMap;

public class SignInOptionsActivity extends AppCompatActivity implements View.OnClickListener {
    ProgressHelper progressHelper;
    CallbackManager callbackManager;
    private View googleSignInButton, facebookSignInButton, emailSignInButton, skipButton;
    private TextView agreementText;
    private GoogleApiClient googleApiClient;
    private GoogleSignInOptions googleSignInOptions;
    private final int googleRequestCode = 1000;
    /**
     * workId is the request code used when starting this screen and the email sign-in screen;
     * fromSource 1 means leaving goes to MainActivity rather than back to the caller.
     */
    int workId = 0, fromSource = 0;

    /**
     * Sends the Google id token with provider_name "google" and app_platform "1" to the Google
     * register URL.
     */
    private void loginWithGoogleToken(String token) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("provider_name", "google");
        params.put("app_platform", "1");
        params.put("id_token", token);
        postLogin("google", ApiUrls.registerGoogleUrl(), params);
    }

    private void readIntent() {
        workId = getIntent().getIntExtra("ext_workId", 0);
        fromSource = getIntent().getIntExtra("ext_from", 0);
    }

    /**
     * Fixed request code 1000 is how onActivityResult recognises the Google chooser's reply.
     */
    private void startGoogleSignIn() {
        startActivityForResult(com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(googleApiClient), googleRequestCode);
    }

    /**
     * Signs the Google client out when it is connected, without waiting for the result, which goes
     * to GoogleSignOutCallback.
     */
    private void silentSignInGoogle() {
        if (googleApiClient.isConnected()) {
            com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new GoogleSignOutCallback(this));
        }
    }

    private void setupAgreementText() {
        agreementText.setText(AppUtils.getStringResource(R.string.a_sgnUp_create_acc_agreement));
        String agreement = AppUtils.getStringResource(R.string.a_sgnUp_condition_use);
        SpannableString termsText = new SpannableString(agreement);
        termsText.setSpan(new TermsSpan2(this), 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append(termsText);
        agreementText.append(AppUtils.getStringResource(R.string.a_sgnUp_and));
        agreement = AppUtils.getStringResource(R.string.a_sgnUp_pvc_notice);
        SpannableString pvcText = new SpannableString(agreement);
        pvcText.setSpan(new PrivacySpan2(this), 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append(pvcText);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * The Facebook SDK sees each result first; only unclaimed ones reach the branches below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = callbackManager.onActivityResult(requestCode, resultCode, data);
        AppUtils.logInfo("SignInOptionsActivity", "onActivityResult handled " + Boolean.toString(handled));
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.logInfo("SignInOptionsActivity", "onActivityResult requestCode " + requestCode + " resultCode " + resultCode);
        if (!handled) {
            // A Google reply that is not RESULT_OK is ignored, and a parsing exception dismisses
            // the progress dialog.
            if (requestCode == googleRequestCode) {
                if (resultCode == RESULT_OK) {
                    try {
                        GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                        handleGoogleSignInResult(result);
                    } catch (Exception ex) {
                        AppUtils.logError("SignInOptionsActivity", ex);
                        progressHelper.dismiss();
                    }
                }
            } else {
                // Any other request code, such as the email screen's workId, counts as success
                // only if the user is now logged in; fromSource 1 clears the stack to
                // MainActivity, anything else returns RESULT_OK with the data and finishes.
                if (AuthUtils.isLoggedIn()) {
                    if (fromSource == 1)
                        MainActivity.startClearTop(SignInOptionsActivity.this, true);
                    else {
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.a_so_email_signInBtn:
                SignInActivity.start(SignInOptionsActivity.this, workId, false);
                break;

            case R.id.a_so_facebook_signInBtn:
                // The Facebook result comes back through onActivityResult into callbackManager,
                // then to the FacebookLoginCallback registered in onCreate.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                break;

            case R.id.a_so_google_signInBtn:
                startGoogleSignIn();
                break;
            // Skipping from fromSource 1 opens MainActivity and finishes this screen; otherwise it
            // simply closes.
            case R.id.a_so_skip_signInBtn:
                if (fromSource == 1)
                    MainActivity.start(SignInOptionsActivity.this, true);
                else
                    finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_options);
        readIntent();
        callbackManager = CallbackManager.Factory.create();
        googleSignInButton = findViewById(R.id.a_so_google_signInBtn);
        facebookSignInButton = findViewById(R.id.a_so_facebook_signInBtn);
        emailSignInButton = findViewById(R.id.a_so_email_signInBtn);
        skipButton = findViewById(R.id.a_so_skip_signInBtn);
        agreementText = findViewById(R.id.a_so_agreement_TV);
        progressHelper = new ProgressHelper(this);
        googleSignInButton.setOnClickListener(this);
        facebookSignInButton.setOnClickListener(this);
        emailSignInButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        setupAgreementText();

        //setup google sign in
        GoogleSignInOptions.Builder gOptionsBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // The server client id makes Google return an id token, which loginWithGoogleToken needs.
        gOptionsBuilder.requestIdToken(AppUtils.getStringResource(R.string.google_server_client_id));
        gOptionsBuilder.requestEmail();
        googleSignInOptions = gOptionsBuilder.build();
        GoogleApiClient.Builder dBuilder = new GoogleApiClient.Builder(SignInOptionsActivity.this);
        GoogleConnectionListener listener = new GoogleConnectionListener(this);
        // enableAutoManage ties connecting and disconnecting the client to this activity's
        // lifecycle; failures reach GoogleConnectionListener, which only logs them.
        dBuilder.enableAutoManage(SignInOptionsActivity.this, listener);
        dBuilder.addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, googleSignInOptions);
        googleApiClient = dBuilder.build();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
    }

    final void showMessage(String msg) {
        runOnUiThread(new ErrorDialogTask(SignInOptionsActivity.this, msg));
    }

    /**
     * On success it signs the Google client out first, then posts the id token; on failure it
     * shows the Google failure message.
     */
    private void handleGoogleSignInResult(GoogleSignInResult result) {
        AppUtils.logDebug("SignInOptionsActivity", "handleGoogleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            AppUtils.logDebug("SignInOptionsActivity", "handleGoogleSignInResult:" + acct.s() + " " + acct.t() + " " + acct.w() + " " + acct.y());
            AppUtils.logDebug("SignInOptionsActivity", "handleGoogleSignInResult: getIdToken present = " + (acct.getIdToken() != null));
            silentSignInGoogle();
            loginWithGoogleToken(acct.getIdToken());
        } else {
            AppUtils.logDebug("SignInOptionsActivity", "handleGoogleSignInResult:" + result.getStatus().toString());
            showMessage(AppUtils.getStringResource(R.string.signInFailureGoogle));
        }
    }

    /**
     * Gender is sent only when it is male or female in any letter case, so "Male" goes as given
     * and other values are left out; an empty email is left out too.
     */
    final void loginWithFacebook(String token, String name, String id, String gender, String email) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("provider_name", "facebook");
        params.put("app_platform", "1");
        params.put("id_token", token);
        params.put("name", name);
        params.put("provider_id", id);
        if (!TextUtils.isEmpty(gender) && (gender.equalsIgnoreCase("male") || gender.equalsIgnoreCase("female")))
            params.put("gender", gender);
        if (!TextUtils.isEmpty(email))
            params.put("email", email);
        postLogin("facebook", ApiUrls.registerFacebookUrl(), params);
    }

    /**
     * The provider string picks the progress text: exactly "google" gets the Google message,
     * anything else the Facebook one; the callback gets the provider as well.
     */
    private void postLogin(String provider, String url, LinkedHashMap<String, String> params) {
        progressHelper.showWithMessage(provider.equals("google") ? R.string.authProgressMsgGoogleSignIn : R.string.authProgressMsgFacebookSignIn);
        HttpClientHelper.postAsync(url, params, new ProviderLoginCallback(this, provider));
    }

    /**
     * Fetches the user profile with the app access token; the callback gets the token and
     * provider.
     */
    final void sendRequest(String provider, AuthToken token) {
        HttpClientHelper.getAsyncWithToken(ApiUrls.userUrl(),
                null, token.getAccessToken(), new ProfileFetchCallback(this, token, provider));
    }

    /**
     * workId serves both as the extra and as the request code, so the caller's onActivityResult
     * can match it.
     */
    public static void start(Activity activity, int workId, int fromSource, boolean finishCurrent) {
        Intent intent = new Intent(activity, SignInOptionsActivity.class);
        intent.putExtra("ext_workId", workId);
        intent.putExtra("ext_from", fromSource);
        activity.startActivityForResult(intent, workId);
        if (finishCurrent)
            activity.finish();
    }

    /**
     * The fragment starts the screen itself, so the result goes to that fragment.
     */
    public static void startFromFragment(Fragment fragment, int workId, int fromSource) {
        Intent intent = new Intent(fragment.getContext(), SignInOptionsActivity.class);
        intent.putExtra("ext_workId", workId);
        intent.putExtra("ext_from", fromSource);
        fragment.startActivityForResult(intent, workId);
    }
}
