/*
 * Runs a three-page password reset. Page one takes an email and asks the server for a reset code.
 * Page two takes that code, checking only that it is not blank, and moves to page three. Page
 * three takes the new password twice, hashes it and posts email, code and hash. Back steps one
 * page backwards, and callback objects report results through showMessage.
 */
package com.renbevia.autopartsz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.NetworkUtils;
import com.renbevia.autopartsz.util.PasswordHasher;
import com.renbevia.autopartsz.util.ProgressHelper;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.LinkedHashMap;

public class PasswordResetActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shown before each request starts; dismissing it is left to the callback objects.
     */
    ProgressHelper progressHelper;
    LinearLayout pageOne, pageTwo;
    EditText resetOptionField, verifyCodeField, newPassField, retypeNewPassField;
    TextView verifyDetailText;
    private TextView resetContinueButton, verifyContinueButton, resendCodeButton, saveButton;
    private LinearLayout pageThree;

    /**
     * Back walks the pages in reverse, three to two to one, and leaves the screen only from page
     * one.
     */
    @Override
    public void onBackPressed() {
        if (pageThree.getVisibility() == View.VISIBLE) {
            pageThree.setVisibility(View.GONE);
            pageTwo.setVisibility(View.VISIBLE);
        } else {
            if (pageTwo.getVisibility() == View.VISIBLE) {
                pageTwo.setVisibility(View.GONE);
                pageOne.setVisibility(View.VISIBLE);
            } else
                super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Page one requires a non-blank, valid email; for example, an empty field or "abc"
            // marks the field with an error and puts the cursor at its end.
            case R.id.a_pr_reset_option_cont_TV:
                String option = resetOptionField.getText().toString().trim();
                if (!TextUtils.isEmpty(option) && AuthUtils.isValidEmail(option)) {
                    if (NetworkUtils.isNetworkConnected()) {
                        requestResetCode(option);
                    } else {
                        showMessage(AppUtils.getStringResource(R.string.internetConnectionProblem));
                    }
                } else {
                    resetOptionField.setError(AppUtils.getStringResource(R.string.a_sgnUp_err_option_email_req));
                    UiUtils.focusAndMoveCursorToEnd(resetOptionField);
                }

                break;

            // The code is not checked against anything here; any non-blank text opens page three,
            // and the server judges it when save posts match_code.
            case R.id.a_pr_verify_cont_TV:
                String code = verifyCodeField.getText().toString().trim();
                if (code.length() > 0) {
                    pageTwo.setVisibility(View.GONE);
                    pageThree.setVisibility(View.VISIBLE);
                } else {
                    verifyCodeField.setError(AppUtils.getStringResource(R.string.pra_provide_verify_code));
                }
                break;

            // Resend reuses the email still held in page one's field, since hiding a page keeps
            // its text.
            case R.id.a_pr_resend_code_TV:
                if (NetworkUtils.isNetworkConnected()) {
                    requestResetCode(resetOptionField.getText().toString().trim());
                } else {
                    showMessage(AppUtils.getStringResource(R.string.internetConnectionProblem));
                }
                break;
            // The email comes from page one and the code from page two, so both hidden fields must
            // still hold the values from earlier steps.
            case R.id.a_pr_save_TV:
                String option2 = resetOptionField.getText().toString().trim();
                String newPass = newPassField.getText().toString();
                // The password is trimmed only for the blank check and is validated, compared and
                // hashed as typed; "abc1 " and "abc1" count as different.
                if (!TextUtils.isEmpty(newPass.trim()) && AuthUtils.isValidPassword(newPass)) {
                    if (!newPass.equals(retypeNewPassField.getText().toString())) {
                        retypeNewPassField.setError(AppUtils.getStringResource(R.string.pra_password_not_same));
                        retypeNewPassField.requestFocus();
                        UiUtils.focusAndMoveCursorToEnd(retypeNewPassField);
                        return;
                    }
                    if (NetworkUtils.isNetworkConnected()) {
                        String matchCode = verifyCodeField.getText().toString().trim();
                        // Only the hash leaves the device, never the typed password.
                        resetPassword(option2, PasswordHasher.hash(newPass), matchCode);
                    } else {
                        showMessage(AppUtils.getStringResource(R.string.internetConnectionProblem));
                    }
                } else {
                    newPassField.setError(AppUtils.getStringResource(R.string.a_sgnUp_err_pass_req));
                    newPassField.requestFocus();
                    UiUtils.focusAndMoveCursorToEnd(newPassField);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);
        setupToolbar();
        bindViews();
    }

    /**
     * Can be called from any thread; runOnUiThread runs the runnable on the UI thread, immediately
     * if already there.
     */
    final void showMessage(String msg) {
        runOnUiThread(new PasswordResetMessageRunnable(this, msg));
    }

    /**
     * Posts user_email to the forgot-password URL; the callback keeps the email for use after the
     * response.
     */
    private void requestResetCode(String email) {
        progressHelper.showWithMessage(R.string.authProgressMsgResetPassCode);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_email", email);
        HttpClientHelper.postAsync(ApiUrls.forgotPasswordUrl(), params, new PasswordResetCallback2(this, email));
    }

    private void setupToolbar() {
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.auth_toolbar_custom);
    }

    /**
     * Each continue or save button shares this activity's onClick, which tells them apart by view
     * id, and each field gets its own watcher.
     */
    private void bindViews() {
        progressHelper = new ProgressHelper(this);
        pageOne = findViewById(R.id.a_pr_page_one);
        pageTwo = findViewById(R.id.a_pr_page_two);
        pageThree = findViewById(R.id.a_pr_page_three);
        resetOptionField = findViewById(R.id.a_pr_reset_option_ET);
        resetContinueButton = findViewById(R.id.a_pr_reset_option_cont_TV);
        verifyDetailText = findViewById(R.id.a_pr_verify_detail_TV);
        verifyCodeField = findViewById(R.id.a_pr_verify_code_ET);
        verifyContinueButton = findViewById(R.id.a_pr_verify_cont_TV);
        resendCodeButton = findViewById(R.id.a_pr_resend_code_TV);
        newPassField = findViewById(R.id.a_pr_new_pass_ET);
        retypeNewPassField = findViewById(R.id.a_pr_retype_new_pass_ET);
        saveButton = findViewById(R.id.a_pr_save_TV);
        // Starts on page one whatever the layout declares, so onBackPressed sees a known state.
        pageOne.setVisibility(View.VISIBLE);
        pageTwo.setVisibility(View.GONE);
        pageThree.setVisibility(View.GONE);
        resetContinueButton.setOnClickListener(this);
        verifyContinueButton.setOnClickListener(this);
        resendCodeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        resetOptionField.addTextChangedListener(new ResetOptionTextWatcher(this));
        verifyCodeField.addTextChangedListener(new VerifyCodeTextWatcher(this));
        newPassField.addTextChangedListener(new NewPassTextWatcher(this));
        retypeNewPassField.addTextChangedListener(new RetypePassTextWatcher(this));

    }

    /**
     * The same hash fills both new_password and new_password_confirmation, because the match was
     * already checked in onClick.
     */
    private void resetPassword(String email, String newPass, String matchCode) {
        progressHelper.showWithMessage(R.string.authProgressMsgResetPass);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_email", email);
        params.put("match_code", matchCode);
        params.put("new_password", newPass);
        params.put("new_password_confirmation", newPass);
        HttpClientHelper.postAsync(ApiUrls.resetPasswordUrl(), params, new PasswordResetCallback(this));
    }

    /**
     * Opens the reset screen without requesting a result, and can close the caller.
     */
    public static void start(Activity activity, boolean finishCurrent) {
        Intent intent = new Intent(activity, PasswordResetActivity.class);
        activity.startActivity(intent);
        if (finishCurrent)
            activity.finish();
    }
}
