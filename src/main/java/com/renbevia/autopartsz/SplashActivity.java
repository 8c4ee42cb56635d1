/*
 * Splash screen that plays a Lottie animation while it asks the server whether this app build is
 * still valid, then moves on. navigateNext proceeds only when loadFinished is false and
 * animationFinished is true, and it returns at once otherwise. On the first launch a stored
 * preference sends the user to the sign-in options. Later launches open MainActivity with any
 * notification carried in the intent. Results are shown through runnables posted to the UI thread.
 */
package com.renbevia.autopartsz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.renbevia.autopartsz.helper.PartsUtils;
import com.renbevia.autopartsz.helper.PushTokenManager;
import com.renbevia.autopartsz.model.Notification2;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.Prefs;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity
{
	private final String TAG = "SplashActivity";
	private LottieAnimationView animationView;
	RelativeLayout fakeBackground;
	boolean loadFinished = true;
	boolean animationFinished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		initViews();
		AppUtils.logDebug(TAG, "token "+ PushTokenManager.getToken());
	}

	final void playAnimation()
	{
		AppUtils.logDebug("SplashActivity", "playAnim");
		// Reset before playback so navigateNext stays blocked until this run is marked finished.
		animationFinished = false;
		animationView.playAnimation();
	}

	@Override
	protected void onDestroy()
	{
		if (animationView != null) {
			animationView.g();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Any pause finishes the splash, so coming back to the app does not show it again.
		if(!isFinishing()) {
			finish();
		}
	}

	private void initViews()
	{
		animationView = (LottieAnimationView)findViewById(R.id.sa_LAV);
		fakeBackground = findViewById(R.id.sa_dial_fake_bg_RL);
		fakeBackground.setVisibility(View.GONE);
		// The composition is loaded synchronously from raw resources before the listener is
		// attached and playback starts.
		LottieResult<LottieComposition> composite = LottieCompositionFactory.fromRawResSync(this,
				R.raw.autopartsz_lottie_anim);
		animationView.setComposition(composite.getValue());
		animationView.addAnimatorListener(new SplashAnimationListener(SplashActivity.this));
		// The config request goes out before playback begins, so both run at the same time.
		fetchAppConfig();
		playAnimation();
	}

	final void fetchAppConfig()
	{
		// Set before the request is sent, which keeps navigateNext blocked until the flag is
		// cleared.
		loadFinished = true;
		LinkedHashMap<String, String> postParams = new LinkedHashMap<>();
		postParams.put("app_name", "vinndo");
		PartsUtils.addPlatformParams(postParams);
		HttpClientHelper.postAsyncAuto(ApiUrls.appValidityUrl(), postParams, new SplashVersionCallback(this));
	}

	/**
	 * Looks first for a Notification2 parcel under ext_prm_one, as stored by createIntent.
	 * Otherwise it parses a JSON string under notification and keeps it only if its scope is
	 * GLOBAL, in any letter case. Returns null when neither applies or when parsing fails.
	 */
	private Notification2 getPendingNotification()
	{
		Intent intent = getIntent();
		if(intent == null) {
			return null;
		}
		if(intent.hasExtra("ext_prm_one")
				&& intent.getParcelableExtra("ext_prm_one") instanceof Notification2) {
			return intent.getParcelableExtra("ext_prm_one");
		}
		if(intent.hasExtra("notification")) {
			try {
				String raw = intent.getStringExtra("notification");
				JSONObject jsonObject = new JSONObject(raw);
				Notification2 notification2 = Notification2.parseNotification(TAG, jsonObject);
				// Notifications with any other scope are dropped, so MainActivity receives null
				// for them.
				if(notification2.getScope().equalsIgnoreCase("GLOBAL")) {
					return notification2;
				}
			}
			catch(Exception ex) {
				AppUtils.logError(TAG, ex);
			}
		}
		return null;
	}

	/**
	 * Like showLoadSuccess and showLoadError, this posts its runnable to the UI thread, so network
	 * callbacks can call it directly.
	 */
	final void showRetry()
	{
		runOnUiThread(new SplashNoInternetRunnable(this));
	}

	final void navigateNext()
	{
		if(loadFinished || !animationFinished) return;
		// The preference defaults to true on a fresh install and is cleared before leaving, so the
		// sign-in options screen comes first only once.
		if(Prefs.getBoolean("pref_nly_nce_scrn_vwd", true)) {
			Prefs.putBoolean("pref_nly_nce_scrn_vwd", false);
			SignInOptionsActivity.start(this, 100, 1, true);
		}
		else {
			MainActivity.startWithNotification(this, true,
					getPendingNotification());
		}
	}

	final void showLoadSuccess()
	{
		runOnUiThread(new SplashUpdateDialogRunnable(this));
	}

	final void showLoadError()
	{
		runOnUiThread(new ShowMandatoryUpdateTask(this));
	}

	public static Intent createIntent(Context context, Notification2 notification)
	{
		Intent intent = new Intent(context, SplashActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the splash, and the
		// notification goes under ext_prm_one, the key getPendingNotification checks first.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("ext_prm_one", notification);
		return intent;
	}
}
