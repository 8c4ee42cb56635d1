/*
 * Shows the signed-in user's profile screen, with name, email, avatar and saved locality, plus
 * rows that open account editing, notifications, sharing, help pages and sign-out. onCreateView
 * inflates the layout once, and initViews wires every row to onClick, loads the cached user and
 * sends a request for the user record whose response goes to a UserInfoCallback. Each time the
 * screen is shown, refreshProfile re-reads the user from SessionStore and repaints the views. The
 * location row opens a place picker, and its result comes back through onActivityResult. The views
 * are created in initViews, so the refresh methods depend on onCreateView having run first.
 */
package com.renbevia.autopartsz.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.PlaceResultParser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.libraries.places.api.model.Place;
import com.renbevia.autopartsz.App;
import com.renbevia.autopartsz.MainActivity;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.activities.LoadUrlActivity;
import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;
import com.renbevia.autopartsz.dialog.TwoButtonDialogFragment;
import com.renbevia.autopartsz.fragments.BaseNavigationChildFragment;
import com.renbevia.autopartsz.fragments.NotificationFragment;
import com.renbevia.autopartsz.model.AuthToken;
import com.renbevia.autopartsz.model.PlaceDto;
import com.renbevia.autopartsz.model.UserInfo;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.ProgressHelper;
import com.renbevia.autopartsz.util.SessionStore;
import com.renbevia.autopartsz.widget.CircleImageView;

import java.util.HashMap;

public class ProfileInfoFragment extends BaseNavigationChildFragment implements View.OnClickListener {

    private static final String TAG = "ProfileInfoFragment";
    /**
     * Links the picker launched in startLocationPicker to its result in onActivityResult, which
     * ignores every other request code.
     */
    private static final int REQUEST_PLACE_PICKER = 1001;

    /**
     * Loading overlay built on rootView; fetchProfile shows it before the user request goes out.
     */
    LoadingIndicator presenter;
    /**
     * Cached user, reloaded from SessionStore in initViews and again on every refreshProfile.
     */
    UserInfo userProfile;
    private TextView nameView, locationView, editView, descriptionView, notificationView, inviteFriendView, knowledgeBaseView, helpView, feedbackView, requestDataView, signOutView;
    private CircleImageView profileImage;
    /**
     * signOut dismisses this helper before it clears the session.
     */
    private ProgressHelper sessionManager;

    public static ProfileInfoFragment newInstance() {
        return new ProfileInfoFragment();
    }

    /**
     * Called from onCreateView only after rootView is inflated, because LoadingIndicator and
     * findView both work on it.
     */
    private void initViews() {
        sessionManager = new ProgressHelper(host.getHostActivity());
        presenter = new LoadingIndicator(rootView);
        profileImage = findView(R.id.f_pi_profile_image_CIV);
        nameView = findView(R.id.f_pi_name_TV);
        locationView = findView(R.id.f_pi_location_TV);
        editView = findView(R.id.f_pi_edit_TV);
        descriptionView = findView(R.id.f_pi_description_TV);
        notificationView = findView(R.id.f_pi_notification_TV);
        inviteFriendView = findView(R.id.f_pi_invite_friend_TV);
        knowledgeBaseView = findView(R.id.f_pi_knowledge_base_TV);
        helpView = findView(R.id.f_pi_help_TV);
        feedbackView = findView(R.id.f_pi_feedback_TV);
        requestDataView = findView(R.id.f_pi_requestData_TV);
        signOutView = findView(R.id.f_pi_signOut_TV);

        profileImage.setOnClickListener(this);
        nameView.setOnClickListener(this);
        locationView.setOnClickListener(this);
        editView.setOnClickListener(this);
        notificationView.setOnClickListener(this);
        inviteFriendView.setOnClickListener(this);
        knowledgeBaseView.setOnClickListener(this);
        helpView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        requestDataView.setOnClickListener(this);
        signOutView.setOnClickListener(this);

        // Starts blank so no stale text shows before refreshProfile or the fetched profile fills
        // these views.
        nameView.setText("");
        descriptionView.setText("");
        userProfile = SessionStore.loadUser();

        // Starts the server refresh with the stored token. fetchProfile sends nothing when
        // ensureOnline returns true.
        fetchProfile(SessionStore.loadAuthToken());
    }

    /**
     * If Play services are unavailable, openPlacePicker throws; the error goes to
     * AppUtils.logError, which discards it, and no picker opens.
     */
    private void startLocationPicker() {
        try {
            Intent intent = AppUtils.openPlacePicker(host.getHostActivity());
            startActivityForResult(intent, REQUEST_PLACE_PICKER);
        } catch (GooglePlayServicesNotAvailableException e) {
            AppUtils.logError(TAG, e);
        }
    }

    final void performSignOut() {
        signOut();
    }

    /**
     * Repaints from the locally stored user, not from the network. An empty value or the literal
     * text "null" in any case counts as missing: a missing email shows blank and a missing name
     * shows the not-available string. With no stored user the texts stay as they were and only the
     * location row is refreshed.
     */
    final synchronized void refreshProfile() {
        userProfile = SessionStore.loadUser();

        if (userProfile != null) {
            if (!TextUtils.isEmpty(userProfile.getEmail()) && !userProfile.getEmail().equalsIgnoreCase("null")) {
                descriptionView.setText(userProfile.getEmail());
            } else {
                descriptionView.setText("");
            }
            if (!TextUtils.isEmpty(userProfile.getName()) && !userProfile.getName().equalsIgnoreCase("null")) {
                nameView.setText(userProfile.getName());
            } else {
                nameView.setText(AppUtils.getStringResource(R.string.accInfoAct_not_available));
            }
            // Memory and disk caching are both skipped, so an image changed at the same address is
            // loaded again rather than served from cache. The transparent drawable covers loading,
            // failure and a null address.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(App.getAppContext()).asBitmap();
            requestBuilder.load(userProfile.getImage());
            requestBuilder.apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.transparent).error(R.drawable.transparent).fallback(R.drawable.transparent));
            requestBuilder.into(profileImage);
        }

        refreshLocation();
    }

    /**
     * A missing locality, or one that PlaceDto.isValid rejects, shows the location-not-set text.
     */
    private void refreshLocation() {
        PlaceDto userLocality = PlaceDto.loadUserLocality();
        if (userLocality != null && userLocality.isValid()) {
            locationView.setText(userLocality.getLocalityName());
        } else {
            locationView.setText(AppUtils.getStringResource(R.string.locationNotSet));
        }
    }

    @Override
    public void onShow() {
        // Re-reads local data on every show, so edits saved by screens pushed from here appear
        // when the user returns.
        refreshProfile();
    }

    @Override
    public void onPrepareShow() {
        // This screen has a title but no left or right toolbar buttons.
        Toolbar toolbar = host.getToolbar();
        toolbar.setTitleRes(R.string.menu_profile);
        toolbar.hideLeftButton();
        toolbar.hideRightButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppUtils.logDebug(TAG, "onActivityResult  requestCode " + requestCode + " resultCode " + resultCode);

        // Only a successful place-picker result is handled. The place is saved only when
        // isAddressInUsa accepts its address. For example, "1 Elm St, Austin, TX, USA" is saved
        // through PlaceDto.saveUserLocality and the row is refreshed, while an address ending in
        // "Canada" opens a dialog and saves nothing.
        if (requestCode == REQUEST_PLACE_PICKER && resultCode == Activity.RESULT_OK) {
            final Place place = PlaceResultParser.getPlace(data);
            AppUtils.logDebug(TAG, "REQUEST_PLACE_PICKER " + place.toString() + " | "
                    + place.getLatLng().latitude + " " + place.getLatLng().longitude);
            if (AppUtils.isAddressInUsa(place.getAddress().toString())) {
                PlaceDto.saveUserLocality(place.getName().toString(), place.getAddress().toString(),
                        place.getLatLng().latitude, place.getLatLng().longitude);
                refreshLocation();
            } else {
                OneButtonDialogFragment.showMessage(getChildFragmentManager(),
                        AppUtils.getStringResource(R.string.locationInvalidTitle),
                        AppUtils.getStringResource(R.string.locationInvalidMessage));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The avatar, name and edit rows all open the same account screen.
            case R.id.f_pi_profile_image_CIV:
            case R.id.f_pi_name_TV:
            case R.id.f_pi_edit_TV:
                parentHost.pushFragment(AccountInfoFragment.newInstance());
                break;
            case R.id.f_pi_location_TV:
                startLocationPicker();
                break;
            case R.id.f_pi_notification_TV:
                parentHost.pushFragment(NotificationFragment.newInstance());
                break;
            case R.id.f_pi_invite_friend_TV:
                // Opens the system share sheet with the invite message, a blank line and the shop
                // link as plain text.
                androidx.core.app.ShareCompat.IntentBuilder builder = androidx.core.app.ShareCompat.IntentBuilder.from(host.getHostActivity());
                builder.setType("text/plain");
                builder.setChooserTitle(R.string.Share);
                builder.setText(AppUtils.getStringResource(R.string.invite_friends_msg) + "\n\n" + "https://shop.example/");
                builder.startChooser();
                break;
            case R.id.f_pi_knowledge_base_TV:
                LoadUrlActivity.start(host.getHostActivity(), AppUtils.getStringResource(R.string.f_pi_KnowledgeBase), ApiUrls.guidesArticlesUrl());
                break;
            case R.id.f_pi_help_TV:
                LoadUrlActivity.start(host.getHostActivity(), AppUtils.getStringResource(R.string.f_pi_help), ApiUrls.helpCenterUrl());
                break;
            // Feedback and data-request pages load with the stored access token sent as a Bearer
            // Authorization header, read at click time.
            case R.id.f_pi_feedback_TV:
                HashMap<String, String> headerMap1 = new HashMap<>();
                headerMap1.put("Authorization", "Bearer " + SessionStore.loadAuthToken().getAccessToken());
                LoadUrlActivity.startWithHeaders(host.getHostActivity(), AppUtils.getStringResource(R.string.f_pi_feedback), ApiUrls.feedbackUrl(), headerMap1);
                break;
            case R.id.f_pi_requestData_TV:
                HashMap<String, String> headerMap2 = new HashMap<>();
                headerMap2.put("Authorization", "Bearer " + SessionStore.loadAuthToken().getAccessToken());
                LoadUrlActivity.startWithHeaders(host.getHostActivity(), AppUtils.getStringResource(R.string.f_pi_requestData), ApiUrls.requestDataUrl(), headerMap2);
                break;
            case R.id.f_pi_signOut_TV:
                // Asks for confirmation first; the dialog gets an AvatarClickListener built around
                // this fragment.
                TwoButtonDialogFragment.newInstance(getChildFragmentManager(), "", AppUtils.getStringResource(R.string.nav_signOut_conf_msg), AppUtils.getStringResource(R.string.yes),
                        AppUtils.getStringResource(R.string.no), true, new AvatarClickListener(ProfileInfoFragment.this), null);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across calls, so later calls return the same hierarchy and initViews,
        // including its fetch, runs only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_profile_info, null, false);
            initViews();
        }
        return rootView;
    }

    /**
     * The session is cleared before MainActivity is started with startClearTop, so the new screen
     * starts from the cleared state.
     */
    public void signOut() {
        sessionManager.dismiss();
        SessionStore.clearSession();
        MainActivity.startClearTop(host.getHostActivity(), true);
    }

    public void showMessage(String message) {
        // Posts to the UI thread through ShowMessageRunnable2, so callers on other threads, such
        // as network callbacks, can use it.
        host.getHostActivity().runOnUiThread(new ShowMessageRunnable2(this, message));
    }

    private void fetchProfile(AuthToken cachedAuthToken) {

        if (ensureOnline()) return;
        // The loading flag and the indicator are set before the asynchronous GET of the user URL,
        // whose response goes to a UserInfoCallback holding this fragment.
        loading = true;
        presenter.show();

        HttpClientHelper.getAsyncWithToken(ApiUrls.userUrl(), null, cachedAuthToken.getAccessToken(), new UserInfoCallback(ProfileInfoFragment.this));
    }

    @Override
    public void onHide() {

    }
}
