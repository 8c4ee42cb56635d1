/*
 * Sign-up screen that collects a name, an email or phone number and a password, checks them
 * locally and posts a registration request. The contact field switches between email and phone
 * mode, and whichever value is entered is sent under the email key. The reply goes to
 * SignUpCallback. The loader, the inputs and workId are package-visible so the watcher, listener
 * and runnable helpers given this activity can reach them. workId comes from the launching intent
 * and is passed on when switching to sign-in.
 */
package com.renbevia.autopartsz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.NetworkUtils;
import com.renbevia.autopartsz.util.PasswordHasher;
import com.renbevia.autopartsz.util.ProgressHelper;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.LinkedHashMap;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener
{
	private TextView titleView,
			switchOptionView,
			createAccountView,
			haveAccountView,
			agreementView;
	EditText nameInput,
			optionInput,
			passwordInput;
	/**
	 * Overwritten in bindViews: it is set false there and toggled, so the screen always opens in
	 * email mode.
	 */
	private boolean emailMode = true;
	private CheckBox showPassCheckBox;
	ProgressHelper loader;
	/**
	 * Work id from the launching intent, 0 when the extra is missing; forwarded to SignInActivity.
	 */
	int workId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up);
		// Read before the views are bound, so the id is in place before any click can use it.
		readWorkId();
		setupActionBar();
		bindViews();
	}

	private void setupActionBar()
	{
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		// Replaces the action bar content with the shared auth toolbar layout.
		getSupportActionBar().setCustomView(R.layout.auth_toolbar_custom);
	}

	private void bindViews()
	{
		loader = new ProgressHelper(this);
		titleView = findViewById(R.id.a_su_ttl_TV);
		switchOptionView = findViewById(R.id.a_su_switch_option_TV);
		createAccountView = findViewById(R.id.a_su_create_acc_TV);
		haveAccountView = findViewById(R.id.a_su_have_acc_TV);
		agreementView = findViewById(R.id.a_su_agreement_TV);
		nameInput = findViewById(R.id.a_su_name_ET);
		optionInput = findViewById(R.id.a_su_create_option_ET);
		passwordInput = findViewById(R.id.a_su_pass_ET);
		showPassCheckBox = findViewById(R.id.a_su_show_pass_CB);
		// setInputType replaces the whole type, so the name field ends up with only the
		// no-suggestions flag and no class set in the layout.
		nameInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		// Set false so the toggle below flips it to true and applies the email texts and input
		// type.
		emailMode = false;
		toggleOptionMode();

		setupAgreementText();
		switchOptionView.setOnClickListener(this);
		createAccountView.setOnClickListener(this);
		haveAccountView.setOnClickListener(this);
		nameInput.addTextChangedListener(new NameTextWatcher(this));
		optionInput.addTextChangedListener(new OptionTextWatcher(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		showPassCheckBox.setOnCheckedChangeListener(new PasswordToggleListener(this));
	}

	private void setupAgreementText()
	{
		// Builds agreement text, a linked terms phrase, a joining word and a linked privacy phrase
		// in that order; each span covers its whole phrase.
		agreementView.setText(AppUtils.getStringResource(R.string.a_sgnUp_create_acc_agreement));
		String termsAgreement = AppUtils.getStringResource(R.string.a_sgnUp_condition_use);
		SpannableString spannableString = new SpannableString(termsAgreement);
		spannableString.setSpan(new DefaultUrlLinkSpan(SignUpActivity.this),
				0, termsAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementView.append(spannableString);
		agreementView.append(AppUtils.getStringResource(R.string.a_sgnUp_and));
		String privacyAgreement = AppUtils.getStringResource(R.string.a_sgnUp_pvc_notice);
		SpannableString spannableString2 = new SpannableString(privacyAgreement);
		spannableString2.setSpan(new WebsiteLinkSpan(SignUpActivity.this),
				0, privacyAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementView.append(spannableString2);
		// Without LinkMovementMethod the spans would draw but would not react to taps.
		agreementView.setMovementMethod(LinkMovementMethod.getInstance());
		// A highlight color of 0 is fully transparent, so a tapped link leaves no colored
		// background.
		agreementView.setHighlightColor(0);
	}

	private void toggleOptionMode()
	{
		// Each toggle also clears the field, so a value typed for one mode is never checked
		// against the other mode's rules.
		emailMode = !emailMode;
		if(emailMode) {
			titleView.setText(AppUtils.getStringResource(R.string.a_sgnUp_ttl_email));
			optionInput.setHint(AppUtils.getStringResource(R.string.a_sgnUp_email_hint));
			optionInput.setText("");
			optionInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			switchOptionView.setText(AppUtils.getStringResource(R.string.a_sgnUp_use_mobile));
		}
		else {
			titleView.setText(AppUtils.getStringResource(R.string.a_sgnUp_ttl_mobile));
			optionInput.setHint(AppUtils.getStringResource(R.string.a_sgnUp_mobile_hint));
			optionInput.setText("");
			optionInput.setInputType(InputType.TYPE_CLASS_PHONE);
			switchOptionView.setText(AppUtils.getStringResource(R.string.a_sgnUp_use_email));
		}
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId()) {
			case R.id.a_su_switch_option_TV:
				toggleOptionMode();
				break;
			case R.id.a_su_have_acc_TV:
				SignInActivity.start(this, workId, true);
				break;
			case R.id.a_su_create_acc_TV:
				// The name is trimmed, so a name of only spaces counts as empty.
				String name = nameInput.getText().toString().trim();
				if(TextUtils.isEmpty(name)) {
					nameInput.setError(AppUtils.getStringResource(R.string.a_sgnUp_err_name_req));
					UiUtils.focusAndMoveCursorToEnd(nameInput);
					return;
				}
				final String option = optionInput.getText().toString().trim();
				// Checks run in the order name, contact, password; the first failure sets an error
				// on its field, focuses it and returns, so one tap shows at most one error.
				if(TextUtils.isEmpty(option)
						|| (emailMode && !AuthUtils.isValidEmail(option))
						|| (!emailMode && !AuthUtils.isValidPhone(option))) {
					if(emailMode) {
						optionInput.setError(AppUtils.getStringResource(R.string.a_sgnUp_err_option_email_req));
					}
					else {
						optionInput.setError(AppUtils.getStringResource(R.string.a_sgnUp_err_option_mobile_req));
					}
					UiUtils.focusAndMoveCursorToEnd(optionInput);
					return;
				}
				// The password is not trimmed, so spaces are kept as typed; a password of only
				// spaces is rejected before the validity check.
				final String password = passwordInput.getText().toString();
				if(TextUtils.isEmpty(password.trim()) || !AuthUtils.isValidPassword(password)) {
					passwordInput.setError(AppUtils.getStringResource(R.string.a_sgnUp_err_pass_req));
					UiUtils.focusAndMoveCursorToEnd(passwordInput);
					return;
				}
				AppUtils.logDebug("SignUpActivity", "option "+option
						+" "+option.equals("abcxyx.com"));
				// Offline, no request is made and only an error message is shown.
				if(!NetworkUtils.isNetworkConnected()) {
					showError(AppUtils.getStringResource(R.string.internetConnectionProblem));
				}
				else {
					// The password is hashed on the device, and the server receives only the hash.
					String encodedPass = PasswordHasher.hash(password);
					signUp(name, option, encodedPass);
				}
				break;
		}
	}

	/**
	 * Posts SignUpMessageRunnable to the UI thread, so this may be called from network callbacks.
	 */
	final void showError(String message)
	{
		runOnUiThread(new SignUpMessageRunnable(this, message));
	}

	final void showMessageDialog(String text)
	{
		// The dialog's button tap is handled by SignInRedirectClickListener.
		OneButtonDialogFragment.showMessageWithFlag(getSupportFragmentManager(),
				text, false, new SignInRedirectClickListener(SignUpActivity.this));
	}

	private void readWorkId()
	{
		workId = getIntent().getIntExtra("ext_workId", 0);
	}

	private void signUp(final String name, final String option, String pass)
	{
		loader.showWithMessage(R.string.authProgressMsgSignUp);
		// LinkedHashMap keeps the fields in insertion order in the request.
		LinkedHashMap<String, String> requestBody = new LinkedHashMap<>();
		requestBody.put("name", name);
		// The contact value goes under the email key in both email and phone mode.
		requestBody.put("email", option);
		requestBody.put("password", pass);
		// The screen has a single password field, so the same hash fills both password and
		// password_confirmation.
		requestBody.put("password_confirmation", pass);
		HttpClientHelper.postAsync(ApiUrls.registerUserUrl(), requestBody, new SignUpCallback(this));
	}

	/**
	 * workId is used as the request code. When isLast is true, the calling activity finishes right
	 * after starting this one and hands its reply target on instead.
	 */
	public static void launch(Activity context, int workId, boolean isLast) {
		Intent intent = new Intent(context, SignUpActivity.class);
		intent.putExtra("ext_workId", workId);
		if(isLast)
			intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		// FLAG_ACTIVITY_FORWARD_RESULT cannot be combined with a request code of 0 or more, so the
		// forwarding case uses -1, which asks for no reply here.
		context.startActivityForResult(intent, isLast ? -1 : workId);
		if(isLast) {
			context.finish();
		}
	}
}
