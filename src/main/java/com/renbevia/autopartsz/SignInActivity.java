/*
 * Signs a user in with an email or phone and a password. onClick validates the fields, hashes the
 * password and signIn posts it to the OAuth token URL. SignInCallback handles the answer, and
 * sendRequest then fetches the user profile with the received access token through
 * UserInfoCallback. The workId read from the launching intent is passed on to sign-up, and the
 * agreement line carries tappable terms and privacy spans.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renbevia.autopartsz.model.AuthToken;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.NetworkUtils;
import com.renbevia.autopartsz.util.PasswordHasher;
import com.renbevia.autopartsz.util.ProgressHelper;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.LinkedHashMap;

public class SignInActivity extends AppCompatActivity implements View.OnClickListener {
    ProgressHelper progressHelper;
    EditText emailField, passwordField;
    private TextView forgotPassButton, signInButton, signUpButton, agreementText;
    private CheckBox showPasswordCheck;
    /**
     * Request code from the launching intent, 0 when the extra is absent; it is forwarded when the
     * user switches to sign-up.
     */
    int workId = 0;

    private void readIntent() {
        workId = getIntent().getIntExtra("ext_workId", 0);
    }

    private void setupToolbar() {
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.auth_toolbar_custom);
    }

    private void bindViews() {
        progressHelper = new ProgressHelper(this);
        forgotPassButton = findViewById(R.id.a_si_forgot_pass_TV);
        signInButton = findViewById(R.id.a_si_sign_in_btn_TV);
        signUpButton = findViewById(R.id.a_si_sign_up_btn_TV);
        agreementText = findViewById(R.id.a_si_agreement_TV);
        emailField = findViewById(R.id.a_si_option_ET);
        passwordField = findViewById(R.id.a_si_pass_ET);
        showPasswordCheck = findViewById(R.id.a_si_show_pass_CB);
        setupAgreementText();
        forgotPassButton.setOnClickListener(this);
        signInButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        emailField.addTextChangedListener(new EmailTextWatcher(this));
        passwordField.addTextChangedListener(new PasswordTextWatcher(this));
        showPasswordCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    }

    /**
     * Builds the line as agreement text, legal span, "and", privacy span, each span covering its
     * whole string. LinkMovementMethod lets the spans take taps, and the transparent highlight
     * stops the tapped span being shaded.
     */
    private void setupAgreementText() {
        agreementText.setText(AppUtils.getStringResource(R.string.a_sgnIn_agreement));
        String agreement = AppUtils.getStringResource(R.string.a_sgnIn_legal_info);
        SpannableString legalText = new SpannableString(agreement);
        legalText.setSpan(new TermsSpan(this), 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append(legalText);
        agreementText.append(AppUtils.getStringResource(R.string.a_sgnIn_and));
        agreement = AppUtils.getStringResource(R.string.a_sgnIn_pvc_notice);
        SpannableString pvcText = new SpannableString(agreement);
        pvcText.setSpan(new PrivacySpan(this), 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append(pvcText);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.a_si_forgot_pass_TV:
                PasswordResetActivity.start(SignInActivity.this, false);
                break;

            // The field may hold an email or a phone number; the password is only required to be
            // non-empty and is hashed untrimmed.
            case R.id.a_si_sign_in_btn_TV:
                String option = emailField.getText().toString().trim();
                if (!TextUtils.isEmpty(option) && AuthUtils.isValidEmailOrPhone(option)) {
                    String pass = passwordField.getText().toString();
                    if (TextUtils.isEmpty(pass)) {
                        passwordField.setError(App.getAppContext().getString(R.string.a_sgnIn_err_pass_req));
                        UiUtils.focusAndMoveCursorToEnd(passwordField);
                        return;
                    }
                    if (NetworkUtils.isNetworkConnected()) {
                        signIn(option, PasswordHasher.hash(pass));
                    } else {
                        showMessage(AppUtils.getStringResource(R.string.internetConnectionProblem));
                    }
                } else {
                    emailField.setError(App.getAppContext().getString(R.string.a_sgnIn_err_option_req));
                    UiUtils.focusAndMoveCursorToEnd(emailField);
                }
                break;
            case R.id.a_si_sign_up_btn_TV:
                // Switching to sign-up hands on workId and closes this screen.
                SignUpActivity.launch(this, workId, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        readIntent();
        setupToolbar();
        bindViews();
    }

    /**
     * The email key carries whatever passed validation, email or phone, and app_platform is fixed
     * at "1"; the callback gets the identifier and the already hashed password.
     */
    private void signIn(String email, String pass) {
        progressHelper.showWithMessage(R.string.authProgressMsgSignIn);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("email", email);
        params.put("password", pass);
        params.put("app_platform", "1");
        HttpClientHelper.postAsync(ApiUrls.oauthTokenUrl(), params, new SignInCallback(this, email, pass));
    }

    final void showMessage(String msg) {
        runOnUiThread(new SignInMessageRunnable(this, msg));
    }

    /**
     * Sends a GET to the user URL with no parameters, authorised by the token's access token; the
     * callback keeps the token object.
     */
    void sendRequest(String username, String password, AuthToken token) {
        HttpClientHelper.getAsyncWithToken(ApiUrls.userUrl(),
                null, token.getAccessToken(), new UserInfoCallback(this, token));
    }

    public static void start(Activity activity, int requestCode, boolean finishCurrent) {
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.putExtra("ext_workId", requestCode);
        // A finishing caller hands its reply target on, so the login result still reaches it.
        if (finishCurrent)
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        // Android refuses FLAG_ACTIVITY_FORWARD_RESULT together with a result request, so a
        // finishing caller uses -1, while the workId still travels in the extra; otherwise
        // requestCode is used as given.
        activity.startActivityForResult(intent, finishCurrent ? -1 : requestCode);
        if (finishCurrent)
            activity.finish();
    }
}
