/*
 * Shows and edits the signed-in user's account details: avatar, id, nickname, gender, birthday and
 * password. Setup shows the cached user from SessionStore at once and then asks the server for
 * fresh data. Each tappable row opens a dialog or picker whose listener callback here validates
 * the choice and posts an update with the stored access token. Every network action first passes
 * ensureOnline, sets loading, shows the loader and hands the reply to a per-field callback object.
 * Avatar changes pass a permission check, then either a camera capture into a file or a gallery
 * pick; the result arrives in onActivityResult and is resized and uploaded.
 */
package com.renbevia.autopartsz.profile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.dialog.ChangePasswordDialogFragment;
import com.renbevia.autopartsz.dialog.ChooseImageDialogFragment;
import com.renbevia.autopartsz.dialog.EditTextDialogFragment;
import com.renbevia.autopartsz.dialog.GenderDialogFragment;
import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;
import com.renbevia.autopartsz.fragments.BaseNavigationChildFragment;
import com.renbevia.autopartsz.model.AuthToken;
import com.renbevia.autopartsz.model.UserInfo;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.ImageHelper;
import com.renbevia.autopartsz.util.ImageLoader;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.PasswordHasher;
import com.renbevia.autopartsz.util.PermissionHelper;
import com.renbevia.autopartsz.util.SessionStore;
import com.renbevia.autopartsz.util.UiUtils;
import com.renbevia.autopartsz.util.UriPathResolver;
import com.renbevia.autopartsz.widget.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * The fragment passes itself as the listener for its own row clicks and for every dialog and
 * picker it opens, so all user choices come back through the callback methods below.
 */
public class AccountInfoFragment extends BaseNavigationChildFragment implements View.OnClickListener,
        EditTextDialogFragment.EditTextListener, GenderDialogFragment.OnGenderSelectedListener,
        ChooseImageDialogFragment.ImageSourceListener, DatePickerDialog.OnDateSetListener,
        ChangePasswordDialogFragment.PasswordChangeListener {
    /**
     * Overlay built on mainLayout in initViews; every request method shows it before posting.
     */
    LoadingIndicator loader;
    /**
     * The profile on screen: dialogs take their starting values from it, the same-value checks
     * compare against it, and updateUserViews writes it back to SessionStore.
     */
    UserInfo userInfo;

    private LinearLayout mainLayout;
    private RelativeLayout avatarLayout;
    private CircleImageView avatarView;
    private TextView idText;

    private LinearLayout contentLayout;

    private RelativeLayout nicknameLayout;
    private TextView nicknameText;

    private RelativeLayout genderLayout;
    private TextView genderText;

    private RelativeLayout birthdayLayout;
    private TextView birthdayText;

    private RelativeLayout passwordLayout;

    /**
     * Absolute path of the file the camera app writes into; set by createImageFile, kept across
     * recreation through the saved-state bundle, and read when the capture result returns under
     * request code 1001.
     */
    private String cameraImagePath;

    public static AccountInfoFragment newInstance() {
        AccountInfoFragment fragment = new AccountInfoFragment();
        return fragment;
    }

    /**
     * Creates an empty, uniquely named .jpg in the app's external Pictures directory, with
     * File.createTempFile inserting random characters between prefix and suffix. It records the
     * path because onActivityResult reads the photo from this path rather than from the returned
     * intent.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "JPEG_Profile_";
        File storageDir = host.getHostActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = File.createTempFile(imageFileName, ".jpg", storageDir);
        cameraImagePath = file.getAbsolutePath();
        return file;
    }

    /**
     * Starts the camera only if some activity can handle the capture intent and the target file
     * was created; otherwise nothing happens and the user sees no message.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(host.getHostActivity().getPackageManager()) != null) {
            File imageFile = null;
            try {
                imageFile = createImageFile();
            } catch (IOException ex) {
                AppUtils.logError("AccountInfoActivity", ex);
            }
            // Continue only if the File was successfully created
            if (imageFile != null) {
                // The camera app needs a content URI granted through FileProvider to write into
                // this app's files; the authority string has to match the provider declared for
                // the app.
                Uri imageUri = FileProvider.getUriForFile(host.getHostActivity(),
                        "com.renbevia.autopartsz.android.fileprovider", imageFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request code 1001 routes the result to the camera branch of onActivityResult.
                startActivityForResult(takePictureIntent, 1001);
            }
        }

    }

    /**
     * Binds the views and wires every row to onClick. It then shows the cached user before the
     * server fetch, so stored values appear while the request runs.
     */
    private void initViews() {
        mainLayout = findView(R.id.f_ai_main_LL);
        // The loader must exist before sendUserRequest, at the end of this method, shows it.
        loader = new LoadingIndicator(mainLayout);

        avatarLayout = findView(R.id.f_ai_iamge_RL);
        avatarView = findView(R.id.f_ai_iamge_CIV);
        idText = findView(R.id.f_ai_id_TV);

        contentLayout = findView(R.id.f_ai_content_LL);
        nicknameLayout = findView(R.id.f_ai_nickname_RL);
        nicknameText = findView(R.id.f_ai_nickname_TV);

        genderLayout = findView(R.id.f_ai_gender_RL);
        genderText = findView(R.id.f_ai_gender_TV);

        birthdayLayout = findView(R.id.f_ai_dob_RL);
        birthdayText = findView(R.id.f_ai_dob_TV);

        passwordLayout = findView(R.id.f_ai_password_RL);
        avatarLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);

        contentLayout.setVisibility(View.VISIBLE);

        userInfo = SessionStore.loadUser();
        updateUserViews();
        sendUserRequest(SessionStore.loadAuthToken());

        // The change-password row is hidden for social logins.
        if (SessionStore.loadProvider().isSocialLogin()) {
            passwordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the camera at once when PermissionHelper reports the permission held; request code
     * 2002 is the one matched in onRequestPermissionsResult.
     */
    private void checkCameraPermission() {
        if (PermissionHelper.checkCameraPermission(this, 2002)) {
            openCamera();
        }
    }

    /**
     * Storage permission, under request code 2001, gates the camera-or-gallery chooser.
     */
    final void showImageSourceDialog() {
        if (PermissionHelper.checkStoragePermission(this, 2001)) {
            ChooseImageDialogFragment.show(getChildFragmentManager(), this);
        }
    }

    /**
     * Copies userInfo into the text views and avatar and also saves it to SessionStore, so call it
     * after any change to userInfo. Empty values and the literal string null, in any case, count
     * as missing: the id shows blank and the other fields show the not-available text. A null
     * userInfo leaves the views untouched.
     */
    final void updateUserViews() {
        UserInfo user = userInfo;
        if (user != null) {
            SessionStore.saveUser(user);
            if (TextUtils.isEmpty(user.getUserId()) || user.getUserId().equalsIgnoreCase("null")) {
                idText.setText("");
            } else {
                idText.setText(user.getUserId());
            }

            if (TextUtils.isEmpty(user.getName()) || user.getName().equalsIgnoreCase("null")) {
                nicknameText.setText(AppUtils.getStringResource(R.string.accInfoAct_not_available));
            } else {
                nicknameText.setText(user.getName());
            }

            if (TextUtils.isEmpty(user.getGender()) || user.getGender().equalsIgnoreCase("null")) {
                genderText.setText(AppUtils.getStringResource(R.string.accInfoAct_not_available));
            } else {
                genderText.setText(UiUtils.capitalize(user.getGender()));
            }

            if (TextUtils.isEmpty(user.getBirthday()) || user.getBirthday().equalsIgnoreCase("null")) {
                birthdayText.setText(AppUtils.getStringResource(R.string.accInfoAct_not_available));
            } else {
                birthdayText.setText(user.getBirthday());
            }

            ImageLoader.loadUrl(user.getImage(), avatarView);

        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
    }

    /**
     * The toolbar belongs to the host, so this screen sets its title and buttons before being
     * shown.
     */
    @Override
    public void onPrepareShow() {
        Toolbar toolbar = host.getToolbar();
        toolbar.setTitleRes(R.string.edit_accInfo);
        toolbar.showBackButton();
        toolbar.hideRightButton();
    }

    /**
     * Acts only on RESULT_OK, so cancelled pickers are ignored. Camera results (1001) upload the
     * file at cameraImagePath. Gallery results (1002) first resolve the picked URI to a file path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.logDebug("AccountInfoActivity", "requestCode " + requestCode + " resultCode " + resultCode + " data " + data);
        if (resultCode == Activity.RESULT_OK) {
            String imagePath;
            switch (requestCode) {
                case 1001:
                    try {
                        AppUtils.logDebug("AccountInfoActivity", "imagePathForCamera " + cameraImagePath);
                        uploadAvatar(cameraImagePath);
                    } catch (Exception e) {
                        AppUtils.logError("AccountInfoActivity", e);
                    }
                    break;

                case 1002:
                    try {
                        if (data != null) {
                            Uri selectedImage = data.getData();
                            // Tries the legacy DATA column of the returned URI first, which yields
                            // a filesystem path when the provider supplies one.
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            Cursor cursor = host.getHostActivity().getContentResolver()
                                    .query(selectedImage, filePathColumn, null, null, null);
                            boolean hasRow = cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            // An empty cursor or a missing column leaves imagePath null, so the
                            // fallbacks below run.
                            imagePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                            cursor.close();
                            AppUtils.logDebug("AccountInfoActivity", "imagePath" + imagePath);
                            try {
                                if (TextUtils.isEmpty(imagePath)) {
                                    if (Build.VERSION.SDK_INT > 18) {
                                        // A document id of the form type:id, e.g. image:42, gives
                                        // 42, which is looked up by _ID in the external images
                                        // table. A URI that is not a document, or an id without a
                                        // colon, throws and lands in the catch, which tries
                                        // UriPathResolver instead.
                                        String id = DocumentsContract.getDocumentId(selectedImage).split(":")[1];
                                        String[] column = {MediaStore.Images.Media.DATA};// part what you are selecting
                                        String sel = MediaStore.Images.Media._ID + "=?";
                                        Cursor cursor2 = host.getHostActivity().getContentResolver().
                                                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
                                        int columnIndex2 = cursor2.getColumnIndex(column[0]);
                                        if (cursor2.moveToFirst()) {
                                            imagePath = cursor2.getString(columnIndex2);
                                        }
                                        cursor2.close();
                                        AppUtils.logDebug("AccountInfoActivity", "imagePath n " + imagePath);
                                    }
                                }
                            } catch (Exception e) {
                                AppUtils.logError("AccountInfoActivity", e);
                                imagePath = UriPathResolver.getPath(host.getHostActivity(), selectedImage);
                            }
                            AppUtils.logDebug("AccountInfoActivity", "imagePath l " + imagePath);
                            // Any path found by the three lookups is uploaded; if none gives one,
                            // a toast asks the user to try again.
                            if (TextUtils.isEmpty(imagePath)) {
                                AppUtils.showToast("Could not get photo. Try again.....");
                            } else {
                                uploadAvatar(imagePath);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logError("AccountInfoActivity", e);
                        AppUtils.showToast("Could not get photo. Try again.....");
                    }
                    break;
            }
        }
    }

    /**
     * Each row first calls ensureOnline, and a true result ends that case without opening
     * anything. Otherwise the row opens its dialog or picker, and the choice returns through the
     * listener methods below.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.f_ai_iamge_RL: {
                if (ensureOnline()) {
                    break;
                }
                showImageSourceDialog();
            }
            break;
            case R.id.f_ai_nickname_RL: {
                if (ensureOnline()) {
                    break;
                }
                // Opens the name editor with the current name, request code 0 and the configured
                // maximum length; the confirmed text comes back in onConfirmed.
                EditTextDialogFragment.create(getChildFragmentManager(),
                        userInfo.getName(), 0,
                        AppUtils.getStringResource(R.string.aia_df_edit_name_ttl),
                        AppUtils.getStringResource(R.string.accInfoAct_nickname),
                        InputType.TYPE_CLASS_TEXT,
                        AppUtils.getIntegerResource(R.integer.name_max_length),
                        this);
            }
            break;
            case R.id.f_ai_gender_RL: {
                if (ensureOnline()) {
                    break;
                }
                GenderDialogFragment.showGenderDialog(getChildFragmentManager(),
                        userInfo.getGender(), this);
            }
            break;
            case R.id.f_ai_dob_RL: {
                if (ensureOnline()) {
                    break;
                }
                // The picker starts at 1 January 1990 unless the stored birthday splits into three
                // year-month-day parts. DatePickerDialog counts months from 0, so 1985-07-04
                // becomes 1985, 6, 4. If a later part fails to parse, values already set stay and
                // only day resets to 1, e.g. 1985-07-xx opens at 1 July 1985.
                int year = 1990;
                int month = 0;
                int day = 1;
                try {
                    if (!TextUtils.isEmpty(userInfo.getBirthday())) {
                        String[] splitBar = userInfo.getBirthday().split("-");
                        if (splitBar.length == 3) {
                            year = Integer.parseInt(splitBar[0]);
                            month = Integer.parseInt(splitBar[1]) - 1;
                            day = Integer.parseInt(splitBar[2]);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.logError("AccountInfoActivity", e);
                    day = 1;
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(host.getHostActivity(), this, year, month, day);
                // Future dates cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
            break;
            case R.id.f_ai_password_RL: {
                if (ensureOnline()) {
                    break;
                }
                ChangePasswordDialogFragment.show(getChildFragmentManager(), this);
            }
            break;
        }
    }

    /**
     * Restores cameraImagePath first, since the camera result can arrive after the fragment was
     * recreated. The inflated root is reused, so initViews and its server request run only when no
     * root view exists yet.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_account_info, null, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    /**
     * Turns the picker's 0-based month back into a 1-based, zero-padded date string, e.g. 2001, 0,
     * 5 gives 2001-01-05. The update is sent only if the string differs from the stored birthday.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String bday = year + "-" + padNumber(month + 1) + "-" + padNumber(dayOfMonth);
        AppUtils.logDebug("AccountInfoActivity", "year " + year + " month " + month
                + " dayOfMonth " + dayOfMonth + " bday " + bday);
        if (!TextUtils.isEmpty(userInfo.getBirthday()) && userInfo.getBirthday().equals(bday)) {
            showMessage(R.string.accInfoAct_error_bday_same);
        } else {
            updateBirthday(bday);
        }
    }

    /**
     * Only the first entry of each array is checked. A storage grant (2001) posts
     * RefreshAccountRunnable on the main looper with a 500 ms delay. A camera grant (2002) calls
     * checkCameraPermission again, which opens the camera once PermissionHelper reports the
     * permission held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppUtils.logDebug("AccountInfoActivity", "requestCode " + requestCode);
        switch (requestCode) {
            case 2001:
                if (permissions != null && permissions.length > 0
                        && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new RefreshAccountRunnable(this), 500);
                } else {
                    AppUtils.showToast("Storage access permission denied");
                }
                break;
            case 2002:
                if (permissions != null && permissions.length > 0
                        && permissions[0].equals(Manifest.permission.CAMERA)
                        && grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkCameraPermission();
                } else {
                    AppUtils.showToast("Camera permission denied");
                }
                break;
        }
    }

    /**
     * Left-pads one-digit values with a zero: 3 gives 03, while 11 stays 11.
     */
    private String padNumber(int num) {
        return (num < 10 ? "0" : "") + num;
    }

    private void updateGender(final String gender) {
        if (ensureOnline()) {
            return;
        }
        // Sets loading and shows the loader before posting. The response callback runs on an
        // HTTP thread.
        loading = true;
        loader.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // user_id comes from the session's stored user, not from userInfo.
        params.put("user_id", SessionStore.loadUser().getUserId());
        params.put("gender", gender);
        HttpClientHelper.postAsyncWithToken(ApiUrls.updateGenderUrl(), params,
                SessionStore.loadAuthToken().getAccessToken(),
                new GenderUpdateCallback(this, gender));
    }

    private void updateNickname(final String name) {
        if (ensureOnline()) {
            return;
        }
        loading = true;
        loader.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_id", SessionStore.loadUser().getUserId());
        params.put("name", name);
        HttpClientHelper.postAsyncWithToken(ApiUrls.updateNameUrl(), params,
                SessionStore.loadAuthToken().getAccessToken(),
                new NameUpdateCallback(this, name));
    }

    /**
     * Resizes the chosen image through ImageHelper and uploads the resized file under the field
     * name image, together with user_id; the callback receives that same file.
     */
    private void uploadAvatar(String path) {
        if (ensureOnline()) {
            return;
        }
        File file = ImageHelper.getResizedImagePath("AccountInfoActivity", path);
        loading = true;
        loader.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_id", SessionStore.loadUser().getUserId());
        HttpClientHelper.postImageWithToken(ApiUrls.updateImageUrl(), params, "image",
                file.getAbsolutePath(), SessionStore.loadAuthToken().getAccessToken(),
                new ImageUpdateCallback(this, file));
    }

    /**
     * Trims the dialog text, rejects an empty or unchanged name with a message, and otherwise
     * sends the update. requestCode is not checked because this class opens only one text editor.
     */
    @Override
    public void onConfirmed(int requestCode, String text) {
        String nick = text.trim();
        if (nick.length() == 0) {
            showMessage(R.string.accInfoAct_error_name_empty);
        } else if (TextUtils.equals(userInfo.getName(), nick)) {
            showMessage(R.string.accInfoAct_error_name_same);
        } else {
            updateNickname(nick);
        }
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    @Override
    public void onSourceSelected(int which) {
        if (which == 0) {
            checkCameraPermission();
        } else {
            try {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Photo"), 1002);
            } catch (Exception e) {
                AppUtils.logError("AccountInfoActivity", e);
            }
        }
    }

    /**
     * Shows a titleless one-button dialog; showMessage resolves string resources into this.
     */
    @Override
    public void showDialog(final String message) {
        OneButtonDialogFragment.showWithTitleless(getChildFragmentManager(), message);
    }

    /**
     * Lets code running off the main thread show a message by posting ShowMessageRunnable to the
     * UI thread.
     */
    public void postMessage(String message) {
        host.getHostActivity().runOnUiThread(new ShowMessageRunnable(this, message));
    }

    private void updateBirthday(final String bday) {
        if (ensureOnline()) {
            return;
        }
        loading = true;
        loader.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_id", SessionStore.loadUser().getUserId());
        params.put("birthday", bday);
        HttpClientHelper.postAsyncWithToken(ApiUrls.updateBirthdayUrl(), params,
                SessionStore.loadAuthToken().getAccessToken(),
                new BirthdayUpdateCallback(this, bday));
    }

    public void showMessage(int resId) {
        showDialog(AppUtils.getStringResource(resId));
    }

    /**
     * Sends the old and new password hashes; the confirmation field repeats the new one.
     */
    private void changePassword(String oldP, String newP) {
        if (ensureOnline()) {
            return;
        }
        loading = true;
        loader.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_id", SessionStore.loadUser().getUserId());
        params.put("old_password", oldP);
        params.put("new_password", newP);
        params.put("new_password_confirmation", newP);
        HttpClientHelper.postAsyncWithToken(ApiUrls.changePasswordUrl(), params,
                SessionStore.loadAuthToken().getAccessToken(),
                new PasswordUpdateCallback(this));
    }

    @Override
    public void onGenderSelected(String gender) {
        // The stored value is lowercase and shown capitalized by updateUserViews.
        if (!TextUtils.isEmpty(userInfo.getGender()) && userInfo.getGender().equalsIgnoreCase(gender)) {
            showMessage(R.string.accInfoAct_error_gender_same);
        } else {
            updateGender(gender.toLowerCase());
        }
    }

    /**
     * Both passwords are hashed with PasswordHasher before changePassword posts them, so the
     * request carries only the hashes.
     */
    @Override
    public void onPasswordChanged(String oldPass, String newPass) {
        String oldHash = PasswordHasher.hash(oldPass);
        String newHash = PasswordHasher.hash(newPass);

        changePassword(oldHash, newHash);
    }

    /**
     * Fetches the account with the given token and hands the reply to AccountInfoCallback. When
     * ensureOnline returns true, the cached values stay on screen.
     */
    private void sendUserRequest(AuthToken authToken) {

        if (ensureOnline()) {
            return;
        }
        loading = true;
        loader.show();

        HttpClientHelper.getAsyncWithToken(ApiUrls.userUrl(), null,
                authToken.getAccessToken(), new AccountInfoCallback(this));
    }

}
