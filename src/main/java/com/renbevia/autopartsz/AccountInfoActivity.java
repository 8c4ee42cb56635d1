/*
 * Account screen that shows the stored user's id, nickname, gender, birthday and avatar, and sends
 * each edit to the server. A row click must pass isActionBlocked(), then opens a dialog whose
 * listener callback in this class checks the value and calls one request method. Every request
 * method returns early with a toast when apiCall exists and OkHttp reports it not yet executed;
 * otherwise it sets busy, shows the loader and posts with the stored access token to a callback
 * object given this activity. A new avatar comes from the camera or the gallery, and
 * onActivityResult turns the result into a file path for uploadAvatarFromPath.
 */
package com.renbevia.autopartsz;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.renbevia.autopartsz.dialog.ChangePasswordDialogFragment;
import com.renbevia.autopartsz.dialog.ChooseImageDialogFragment;
import com.renbevia.autopartsz.dialog.EditTextDialogFragment;
import com.renbevia.autopartsz.dialog.GenderDialogFragment;
import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;
import com.renbevia.autopartsz.model.AuthToken;
import com.renbevia.autopartsz.model.UserInfo;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.ImageHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.NetworkUtils;
import com.renbevia.autopartsz.util.PasswordHasher;
import com.renbevia.autopartsz.util.PermissionHelper;
import com.renbevia.autopartsz.util.SessionStore;
import com.renbevia.autopartsz.util.UiUtils;
import com.renbevia.autopartsz.util.UriPathResolver;
import com.renbevia.autopartsz.widget.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class AccountInfoActivity extends AppCompatActivity implements
   View.OnClickListener, EditTextDialogFragment.EditTextListener,
   GenderDialogFragment.OnGenderSelectedListener,
   ChooseImageDialogFragment.ImageSourceListener, DatePickerDialog.OnDateSetListener,
   ChangePasswordDialogFragment.PasswordChangeListener {
   
   /**
    * Set to true when a request starts and checked by isActionBlocked(); no code in this class
    * sets it back to false. It is package-visible, like loader and user.
    */
   boolean busy = false;
   /**
    * Set by createImageFile() before the camera starts and kept across recreation through
    * onSaveInstanceState/onCreate, because the camera result in onActivityResult (1001) carries no
    * path.
    */
   private String cameraImagePath;
   /**
    * Most recent request; the guard at the top of every request method reads it.
    */
   private Call apiCall;
   private LinearLayout mainLayout;
   LoadingIndicator loader;
   private RelativeLayout avatarLayout;
   private CircleImageView avatarImage;
   private TextView idText;
   private LinearLayout contentLayout;
   private RelativeLayout nicknameLayout;
   private TextView nicknameText;
   private RelativeLayout genderLayout;
   private TextView genderText;
   private RelativeLayout dobLayout;
   private TextView dobText;
   private RelativeLayout passwordLayout;
   /**
    * Filled from SessionStore in bindViews(); refreshProfileViews() writes it back to SessionStore
    * before showing it.
    */
   UserInfo user;

   /**
    * Sends the birthday ("yyyy-MM-dd" as built in onDateSet) with the user id read again from
    * SessionStore rather than from the user field.
    */
   private void saveBirthday(final String bday) {
      if(apiCall != null && !apiCall.isExecuted()) {
         AppUtils.showToast(AppUtils.getStringResource(R.string.waitForAnotherCall));
         return;
      }
   
      // busy and the loader are set before the request, so any later row click is refused until
      // busy is cleared.
      busy = true;
      loader.show();
   
      final LinkedHashMap<String, String> params = new LinkedHashMap<>();
   
      final UserInfo u = SessionStore.loadUser();
   
      params.put("user_id", u.getUserId());
      params.put("birthday", bday);
   
      apiCall = HttpClientHelper.postAsyncWithToken(ApiUrls.updateBirthdayUrl(),
         params, SessionStore.loadAuthToken().getAccessToken(),
         new AccountInfoBirthdayCallback(this, bday));      
   }

   /**
    * Same request pattern as saveBirthday, sending the gender already lowercased by
    * onGenderSelected.
    */
   private void saveGender(final String gender) {
      if(apiCall != null && !apiCall.isExecuted()) {
         AppUtils.showToast(AppUtils.getStringResource(R.string.waitForAnotherCall));
         return;
      }
   
      busy = true;
      loader.show();
   
      final LinkedHashMap<String, String> params = new LinkedHashMap<>();
   
      final UserInfo u = SessionStore.loadUser();
   
      params.put("user_id", u.getUserId());
      params.put("gender", gender);
   
      apiCall = HttpClientHelper.postAsyncWithToken(ApiUrls.updateGenderUrl(),
         params, SessionStore.loadAuthToken().getAccessToken(),
         new AccountInfoGenderCallback(this, gender));      
   }

   /**
    * Same request pattern, sending the trimmed nickname from onConfirmed as "name".
    */
   private void saveNickname(final String nickname) {
      if(apiCall != null && !apiCall.isExecuted()) {
         AppUtils.showToast(AppUtils.getStringResource(R.string.waitForAnotherCall));
         return;
      }
   
      busy = true;
      loader.show();
   
      final LinkedHashMap<String, String> params = new LinkedHashMap<>();
   
      final UserInfo u = SessionStore.loadUser();
   
      params.put("user_id", u.getUserId());
      params.put("name", nickname);
   
      apiCall = HttpClientHelper.postAsyncWithToken(ApiUrls.updateNameUrl(),
         params, SessionStore.loadAuthToken().getAccessToken(),
         new AccountInfoNameCallback(this, nickname));      
   }

   /**
    * The up arrow enabled here is handled as android.R.id.home in onOptionsItemSelected.
    */
   private void setupActionBar() {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setTitle(AppUtils.getStringResource(R.string.nav_accInfo));      
   }

   /**
    * Has to run after setContentView, since every findViewById here needs the inflated layout.
    */
   private void bindViews() {
   
      mainLayout = findViewById(R.id.aai_main_LL);
      loader = new LoadingIndicator(mainLayout);
   
      avatarLayout = findViewById(R.id.aai_iamge_RL);
      avatarImage = findViewById(R.id.aai_iamge_CIV);
      idText = findViewById(R.id.aai_id_TV);
      contentLayout = findViewById(R.id.aai_content_LL);
      nicknameLayout = findViewById(R.id.aai_nickname_RL);
      nicknameText = findViewById(R.id.aai_nickname_TV);
      genderLayout = findViewById(R.id.aai_gender_RL);
      genderText = findViewById(R.id.aai_gender_TV);
      dobLayout = findViewById(R.id.aai_dob_RL);
      dobText = findViewById(R.id.aai_dob_TV);
      passwordLayout = findViewById(R.id.aai_password_RL);
   
      avatarLayout.setOnClickListener(this);
      nicknameLayout.setOnClickListener(this);
      genderLayout.setOnClickListener(this);
      dobLayout.setOnClickListener(this);
      passwordLayout.setOnClickListener(this);
   
      contentLayout.setVisibility(View.VISIBLE);
      // The locally stored profile is shown first, before the server request below returns.
      user = SessionStore.loadUser();
      refreshProfileViews();
   
      // Issues a GET to ApiUrls.userUrl() with the stored token; because it sets busy, rows are
      // refused from the moment the screen opens.
      this.uploadAvatarFile(SessionStore.loadAuthToken());
   
      // Social-login accounts have no password row.
      if(SessionStore.loadProvider().isSocialLogin()) {
         passwordLayout.setVisibility(View.GONE);
      }      
   }

   private void checkCameraPermission() {
      // 2002 is the request code matched in onRequestPermissionsResult, which calls this method
      // again after the permission is granted.
      if(PermissionHelper.checkCameraPermission(this, 2002)) {
         launchCamera();
      }
   }

   final void checkStoragePermission() {
      // 2001 is matched in onRequestPermissionsResult, which on grant posts AccountInfoRefreshTask
      // after 500 ms.
      if(PermissionHelper.checkStoragePermission(this, 2001)) {
         ChooseImageDialogFragment.show(getSupportFragmentManager(), this);
      }
   }

   /**
    * Does nothing when user is null. Each text field treats an empty value and the literal string
    * "null" (any case) alike: a name of "NULL" shows the not-available text, while the id shows an
    * empty string instead.
    */
   final void refreshProfileViews() {
      if(user != null) {
         SessionStore.saveUser(user);
      
         if(!TextUtils.isEmpty(user.getUserId()) && !user.getUserId().equalsIgnoreCase("null")) {
            idText.setText(user.getUserId());
         }
         else idText.setText("");
      
         if(!TextUtils.isEmpty(user.getName()) && !user.getName().equalsIgnoreCase("null")) {
            nicknameText.setText(user.getName());
         }
         else nicknameText.setText(AppUtils.getStringResource(R.string.accInfoAct_not_available));
      
         if(!TextUtils.isEmpty(user.getGender()) && !user.getGender().equalsIgnoreCase("null")) {
            genderText.setText(UiUtils.capitalize(user.getGender()));
         }
         else genderText.setText(AppUtils.getStringResource(R.string.accInfoAct_not_available));
      
      
         if(!TextUtils.isEmpty(user.getBirthday()) && !user.getBirthday().equalsIgnoreCase("null")) {
            dobText.setText(user.getBirthday());
         }
         else dobText.setText(AppUtils.getStringResource(R.string.accInfoAct_not_available));
      
         // The avatar is reloaded from user.getImage() on every refresh.
         com.bumptech.glide.RequestBuilder<Bitmap> imageRequest =
            com.bumptech.glide.Glide.with(App.getAppContext()).asBitmap();
         imageRequest.load(user.getImage());
         // Memory and disk caches are both off, so every refresh downloads the image again; the
         // transparent drawable is shown while loading, on error and when the URL is null.
         imageRequest.apply(new com.bumptech.glide.request.RequestOptions().skipMemoryCache(true)
               .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
               .placeholder(R.drawable.transparent)
               .error(R.drawable.transparent)
               .fallback(R.drawable.transparent));
         // Glide was given the application context, so this load is not bound to the activity's
         // lifecycle.
         imageRequest.into(avatarImage);
      }      
   }

   @Override
   protected void onActivityResult(final int requestCode, final int resultCode,
                                   final Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   
      AppUtils.logDebug("AccountInfoActivity", "requestCode " + requestCode + " " +
         "resultCode " + resultCode + " " + "data " + data);
   
      // Cancelled or failed results are ignored; 1001 is the camera request and 1002 the gallery
      // request.
      if(resultCode == RESULT_OK) {
         switch(requestCode) {
         
            case 1001:
               try {
                  AppUtils.logDebug("AccountInfoActivity", "imagePathForCamera " +
                     cameraImagePath);
               
                  // The camera wrote straight to the file passed as EXTRA_OUTPUT, so the path
                  // comes from the field, not from data; failures are only logged, with no toast.
                  uploadAvatarFromPath(cameraImagePath);
               }
               catch(final Exception ex) { AppUtils.logError("AccountInfoActivity", ex); }
               break;
            
            case 1002:
               // With null data the gallery result is dropped without any message.
               if(data != null) try {
                  final Uri uri = data.getData();
               
                  final String[] dataStr1 = {MediaStore.MediaColumns.DATA};
               
                  String imagePath = "";
               
                  final Cursor cursor = getContentResolver().query(uri, dataStr1, null,
                     null, null);
               
                  // A null cursor throws here and ends in the outer catch with the retry toast. An
                  // empty result or a missing column leaves the path empty for the fallbacks below.
                  final boolean hasRow = cursor.moveToFirst();
               
                  final int columnIndex = cursor.getColumnIndex(dataStr1[0]);
                  imagePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
               
                  cursor.close();
               
                  AppUtils.logDebug("AccountInfoActivity", "imagePath" + imagePath);
               
                  try {
                     if(TextUtils.isEmpty(imagePath) && Build.VERSION.SDK_INT > 18) {
                        // Used only when the MediaStore DATA lookup gave nothing; for a document
                        // id such as "image:42" the part after the colon, "42", is looked up as an
                        // _ID in external images.
                        final String wholeID = DocumentsContract.getDocumentId(uri);
                     
                        // Split at colon, use second item in the array
                     
                        final String id = wholeID.split(":")[1];
                     
                        final String[] column = {MediaStore.Images.Media.DATA};
                     
                        // where id is equal to
                        String sel = MediaStore.Images.Media._ID + "=?";
                     
                        final Cursor cursor1 = getContentResolver().query(MediaStore
                           .Images.Media.EXTERNAL_CONTENT_URI, column, sel,
                           new String[]{id}, null);
                     
                        final int columnIndex1 = cursor1.getColumnIndex(column[0]);
                     
                        if(cursor1.moveToFirst()) {
                           imagePath = cursor1.getString(columnIndex1);
                        }
                     
                        cursor1.close();
                     
                        AppUtils.logDebug("AccountInfoActivity", "imagePath n " +
                           imagePath);
                     
                     }
                  
                  }
                  catch(Exception ex) {
                     // Reached when the URI is not a document URI, the id has no colon or the
                     // query fails; the path then comes from UriPathResolver. If the lookup simply
                     // finds no row, this fallback is not tried.
                     AppUtils.logError("AccountInfoActivity", ex);
                  
                     imagePath = UriPathResolver.getPath(this, uri);
                  }
               
                  AppUtils.logDebug("AccountInfoActivity", "imagePath l " + imagePath);
               
                  // The return leaves onActivityResult, so nothing is uploaded without a path.
                  if(TextUtils.isEmpty(imagePath)) {
                     AppUtils.showToast("Could not get photo. Try again.....");
                     return;
                  }
               
                  uploadAvatarFromPath(imagePath);
               }
               catch(final Exception ex) {
                  AppUtils.logError("AccountInfoActivity", ex);
               
                  AppUtils.showToast("Could not get photo. Try again.....");
               }
               break;
         }
      }      
   }

   @Override
   public void onClick(final View view) {
      // Every row checks isActionBlocked() first and returns without opening its dialog when it is
      // blocked.
      switch(view.getId()) {
      
         case R.id.aai_dob_RL:
            if(isActionBlocked()) return;
         
            // Defaults give 1 January 1990, month being zero-based for DatePickerDialog.
            int year = 1990;
            int month = 0;
            int dayOfMonth = 1;
         
            try {
               if(!TextUtils.isEmpty(user.getBirthday())) {
                  String bdayStr = user.getBirthday();
                  final String[] split = bdayStr.split("-");
               
                  // year must be valid otherwise
                  // it will be defaulted to 1990
               
                  if(split.length == 3) {
                     // "1985-07-23" becomes year 1985, month 6, day 23; a value without exactly
                     // three parts keeps the defaults.
                     year = Integer.parseInt(split[0]);
                     month = Integer.parseInt(split[1]) - 1;
                     dayOfMonth = Integer.parseInt(split[2]);
                  }
               }
            
            }
            catch(Exception ex) {
               AppUtils.logError("AccountInfoActivity", ex);
            
               // Values parsed before the failure stay: "1985-xx-10" gives year 1985, month 0 and
               // day 1.
               dayOfMonth = 1;
            }
         
            final DatePickerDialog datePickerDialog = new DatePickerDialog(this, this,
               year, month, dayOfMonth);
         
            final DatePicker picker = datePickerDialog.getDatePicker();
            // Dates after the current moment cannot be picked.
            picker.setMaxDate(System.currentTimeMillis());
         
            datePickerDialog.show();
            break;
         
         case R.id.aai_gender_RL:
            if(isActionBlocked()) return;
         
            GenderDialogFragment.showGenderDialog(getSupportFragmentManager(),
               user.getGender(), this);
            break;
         
         case R.id.aai_iamge_RL:
            if(isActionBlocked()) return;
         
            checkStoragePermission();
            break;
         
         case R.id.aai_nickname_RL:
            if(isActionBlocked()) return;
         
            // The entered text comes back through onConfirmed; the length limit comes from the
            // name_max_length resource.
            EditTextDialogFragment.create(getSupportFragmentManager(), user.getName(), 0,
               AppUtils.getStringResource(R.string.aia_df_edit_name_ttl), AppUtils.getStringResource(R
                  .string.accInfoAct_nickname), InputType.TYPE_CLASS_TEXT,
               AppUtils.getIntegerResource(R.integer.name_max_length), this);
            break;
         
         case R.id.aai_password_RL:
            if(isActionBlocked()) return;
         
            // The two passwords come back through onPasswordChanged.
            ChangePasswordDialogFragment.show(getSupportFragmentManager(), this);
            break;
      }      
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The camera path is restored before bindViews, so a camera result after recreation still
      // finds its file.
      if(savedInstanceState != null) {
         cameraImagePath = savedInstanceState.getString("cameraImagePath");
      }
   
      setContentView(R.layout.activity_account_info);
   
      setupActionBar();
      bindViews();      
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putString("cameraImagePath", cameraImagePath);
   }

   @Override
   public void onDateSet(final DatePicker datePicker, final int year, final int month,
                         final int dayOfMonth) {
      // DatePicker months are zero-based: year 1985, month 6, day 3 gives "1985-07-03", the same
      // form that onClick parses back.
      final String bday = year + "-" + padTwoDigits(month + 1) + "-" + padTwoDigits
         (dayOfMonth);
   
      AppUtils.logDebug("AccountInfoActivity", "year " + year + " month " + month + " " +
         "dayOfMonth " + dayOfMonth + " bday " + bday);
   
      // Exact string match with the stored birthday shows a message and sends nothing.
      if(!TextUtils.isEmpty(user.getBirthday()) && user.getBirthday().equals(bday)) {
         showResourceMessage(R.string.accInfoAct_error_bday_same);
         return;
      }
   
      saveBirthday(bday);      
   }

   @Override
   public boolean onOptionsItemSelected(final MenuItem item) {
      // Only the home button is consumed here; other items go to the superclass and its result is
      // returned.
      switch(item.getItemId()) {
         case android.R.id.home:
            onBackPressed();
            break;
      
         default:
            return super.onOptionsItemSelected(item);
      }
   
      return true;      
   }

   @Override
   public void onRequestPermissionsResult(final int requestCode,
                                          final String permissions[], final int[]
                                             grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
   
      AppUtils.logDebug("AccountInfoActivity", "requestCode " + requestCode);
      // Only the first permission and first grant result are checked for each request code.
      switch(requestCode) {
         case 2001:
            if(permissions != null && permissions.length > 0 && permissions[0].equals
               (Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults != null
               && grantResults.length > 0 && grantResults[0] == PackageManager
               .PERMISSION_GRANTED) {
            
               final Handler handler = new Handler(Looper.getMainLooper());
               // Posted on the main looper with a 500 ms delay instead of running at once.
               handler.postDelayed(new AccountInfoRefreshTask(this), 500);
            
            }
            else {
               AppUtils.showToast("Storage access permission denied");
            
            }
            break;
         case 2002:
            if(permissions != null && permissions.length > 0 && permissions[0].equals
               (Manifest.permission.CAMERA) && grantResults != null && grantResults
               .length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            
               // Calling the check again after the grant lets it pass and start the camera.
               checkCameraPermission();
            }
            else {
               AppUtils.showToast("Camera permission denied");
            
            }
            break;
      }      
   }

   private String padTwoDigits(final int number) {
      // 7 gives "07" and 12 gives "12", for the month and day in onDateSet.
      return (number < 10) ? "0" + number : "" + number;      
   }

   @Override
   public void onSourceSelected(final int code) {
      // 0 means camera; any other code opens the gallery chooser with request code 1002.
      if(code == 0) {
         checkCameraPermission();
      }
      else {
         //open gallery
      
         try {
            final Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // A failure to start the chooser is logged and no message is shown.
            startActivityForResult(Intent.createChooser(intent, "Select Photo"), 1002);
         }
         catch(final Exception ex) { AppUtils.logError("AccountInfoActivity", ex); }
      }      
   }

   public void showToastOnUi(final String msg) {
      // Can be called off the main thread, since the toast is posted through runOnUiThread.
      runOnUiThread(new AccountInfoMessageRunnable(this, msg));      
   }

   @Override
   public void onConfirmed(final int message, final String value) {
      // "  Sam " is sent as "Sam"; an all-space entry becomes empty and is refused below.
      final String name = value.trim();
   
      if(name.length() == 0) {
         showResourceMessage(R.string.accInfoAct_error_name_empty);
         return;
      }
      else if(name.equals(user.getName())) {
         showResourceMessage(R.string.accInfoAct_error_name_same);
         return;
      }
   
      saveNickname(name);      
   }

   @Override
   public void onCancelled(final int message) {
   
      
   }

   /**
    * Turns a string resource into a titleless one-button dialog.
    */
   public void showResourceMessage(final int res) {
      final String txt = AppUtils.getStringResource(res);
      showMessageDialog(txt);      
   }

   public void showMessageDialog(final String message) {
      OneButtonDialogFragment.showWithTitleless(getSupportFragmentManager(), message);      
   }

   private void uploadAvatarFromPath(final String imagePath) {
   
      // The guard runs before resizing, so a refused upload does no image work.
      if(apiCall != null && !apiCall.isExecuted()) {
         AppUtils.showToast(AppUtils.getStringResource(R.string.waitForAnotherCall));
         return;
      }
   
      // The resized file, not the original, is uploaded, and the callback gets that same file.
      File file = ImageHelper.getResizedImagePath("AccountInfoActivity", imagePath);
   
      busy = true;
      loader.show();
   
      final LinkedHashMap<String, String> params = new LinkedHashMap<>();
   
      final UserInfo u = SessionStore.loadUser();
   
      params.put("user_id", u.getUserId());
   
      // Multipart post with the image under the "image" field and user_id as a plain field.
      apiCall = HttpClientHelper.postImageWithToken(ApiUrls.updateImageUrl(),
         params, "image", file.getAbsolutePath(),
         SessionStore.loadAuthToken().getAccessToken(), new AccountInfoImageCallback(this, file));      
   }

   @Override
   public void onPasswordChanged(final String currentPassword, final String
      newPassword) {
      // Both passwords are hashed with PasswordHasher before anything leaves the device.
      changePassword(PasswordHasher.hash(currentPassword), PasswordHasher.hash(newPassword));
   
      
   }

   private void changePassword(final String currentPassword, final String
      newPassword) {
      if(apiCall != null && !apiCall.isExecuted()) {
         AppUtils.showToast(AppUtils.getStringResource(R.string.waitForAnotherCall));
         return;
      }
   
      busy = true;
      loader.show();
   
      final LinkedHashMap<String, String> params = new LinkedHashMap<>();
   
      final UserInfo u = SessionStore.loadUser();
   
      params.put("user_id", u.getUserId());
      params.put("old_password", currentPassword);
      params.put("new_password", newPassword);
      // The confirmation field gets the same hashed value as new_password.
      params.put("new_password_confirmation", newPassword);
   
      apiCall = HttpClientHelper.postAsyncWithToken(ApiUrls.changePasswordUrl(),
         params, SessionStore.loadAuthToken().getAccessToken(), new AccountInfoPasswordCallback(this));      
   }

   private void uploadAvatarFile(final AuthToken token) {
   
      if(apiCall != null && !apiCall.isExecuted()) {
         AppUtils.showToast(AppUtils.getStringResource(R.string.waitForAnotherCall));
         return;
      }
   
      busy = true;
      loader.show();
      // Plain GET to the user URL with no parameters; AccountInfoCallback handles the reply.
      apiCall = HttpClientHelper.getAsyncWithToken(ApiUrls.userUrl(), null, token.getAccessToken(),
         new AccountInfoCallback(this));
   
      
   }

   @Override
   public void onGenderSelected(String gender) {
      // Case-insensitive: choosing "Male" when "male" is stored shows the same-gender message.
      if(!TextUtils.isEmpty(user.getGender()) && user.getGender().equalsIgnoreCase(gender)) {
         showResourceMessage(R.string.accInfoAct_error_gender_same);
         return;
      }
   
      saveGender(gender.toLowerCase());      
   }

   private boolean isActionBlocked() {
      // The network is checked before busy, so offline users see the no-internet toast even while
      // a request is running.
      if(!NetworkUtils.isNetworkConnected()) {
         AppUtils.showNoInternetToast();
         return true;
      }
   
      if(busy) {
         AppUtils.showToast(AppUtils.getStringResource(R.string.waitForAnotherCall));
         return true;
      }
   
      return false;
   
      
   }

   /**
    * Makes a uniquely named "JPEG_Profile_...jpg" in the app's external Pictures folder and
    * records its path before returning.
    */
   private File createImageFile() throws IOException {
      File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
   
      File image = File.createTempFile(
         "JPEG_Profile_",
         ".jpg",
         storageDir
      );
   
      cameraImagePath = image.getAbsolutePath();
   
      return image;      
   }

   private void launchCamera() {
      Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
   
      // Nothing happens when no app can handle the capture intent.
      if(takePictureIntent.resolveActivity(getPackageManager()) != null) {
         File photoFile = null;
      
         try {
            photoFile = createImageFile();
         }
         catch(IOException ex) {
            AppUtils.logError("AccountInfoActivity", ex);
         }
      
         // Continue only if the File was successfully created
         if(photoFile != null) {
            // The authority string has to match a FileProvider declared in the manifest, or
            // getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(this, "com.renbevia.autopartsz.android" +
               ".fileprovider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // The result arrives in onActivityResult as request code 1001.
            startActivityForResult(takePictureIntent, 1001);
         }
      }      
   }   
}
