/*
 * Drives the profile tab and account screen of MainActivity, plus the standalone account activity,
 * through Robolectric. Each test signs in and opens the screen through the two private builders
 * (accountInfo runs on top of profileTab). It then taps views by id and waits for the resulting
 * message dialog, toast, started intent or text. The only state shared between helpers is
 * Gallery.path, which pickFromGallery sets before registering the provider that answers the
 * gallery result. Permissions are granted on the application shadow before the flows that need
 * them. The photo tests write a generated JPEG straight to the URI or file that the app asks for.
 */
package com.renbevia.autopartsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.renbevia.autopartsz.activities.LoadUrlActivity;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.SessionStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileJobsTest extends AppTestBase {
    /** Signed in, MainActivity on the profile tab with the server's profile shown. */
    private static MainActivity profileTab() throws Exception {
        signIn();
        MainActivity main = openMain();
        main.findViewById(R.id.ambnv_profile_VW).performClick();
        waitFor(() -> shows(main, R.id.f_pi_name_TV, "Test User"));
        return main;
    }

    /** The account screen, opened from the profile tab's Edit link. */
    private static MainActivity accountInfo() throws Exception {
        // Runs the same sign-in and load as profileTab first; the wait on the nickname field
        // confirms that the account screen is now showing.
        MainActivity main = profileTab();
        click(main, R.id.f_pi_edit_TV);
        waitFor(() -> shows(main, R.id.f_ai_nickname_TV, "Test User"));
        return main;
    }

    /**
     * True only when the view exists, is visible through all its parents and holds exactly this
     * text. The cast assumes the id names a TextView, so any other view type throws
     * ClassCastException.
     */
    private static boolean shows(Activity a, int id, String text) {
        View v = a.findViewById(id);
        return v != null && v.isShown() && text.equals(((TextView) v).getText().toString());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Accepts an Activity or a Dialog and looks the id up in that window; any other object fails
     * the Dialog cast. Settling afterwards lets posted work run, so the caller sees the click's
     * effects.
     */
    private static void click(Object on, int id) {
        (on instanceof Activity ? ((Activity) on).findViewById(id) : ((Dialog) on).findViewById(id)).performClick();
        settle();
    }

    /**
     * Robolectric's most recently shown dialog, which may already be dismissed, hence the
     * isShowing check in waitForMessage.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a one-button message dialog showing this text. */
    private static void waitForMessage(String message) {
        // Calls dialog() again on every check rather than once, because the message dialog can
        // appear only after an asynchronous reply and replace whatever dialog was latest when the
        // wait began.
        waitFor(() -> dialog() != null && dialog().isShowing() && visibleTexts(dialog().getWindow().getDecorView()).contains(message));
    }

    /**
     * Opens the edit-text dialog from the given row, types the name and confirms. It does not
     * wait, so callers follow it with waitForMessage or an error check.
     */
    private static void editName(Activity a, int row, String name) {
        click(a, row);
        ((TextView) dialog().findViewById(R.id.dfet_main_ET)).setText(name);
        click(dialog(), R.id.dfet_ok_TV);
    }

    private static void pickBirthday(Activity a, int row, int y, int m, int d) {
        click(a, row);
        // The cast holds because the row opens a DatePickerDialog. Its month is zero-based, so m=6
        // means July; that is why B4 picks (1995, 6, 20) and expects 1995-07-20.
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(y, m, d);
        // Pressing the positive button is what fires the date-set listener; updateDate alone only
        // moves the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void grant(String... permissions) {
        // Granted on the application shadow, so the app's permission checks pass without any
        // request being shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A photo the camera or gallery hands back: a 1600x1200 JPEG. */
    private static void writePhoto(OutputStream out) throws Exception {
        // Produces a 1600 by 1200 pixel image at JPEG quality 90. The stream is closed here so the
        // data is complete before the app reads it.
        Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    // B1
    @Test
    public void profileTabShowsTheUser() throws Exception {
        MainActivity main = profileTab();
        // The description line is expected to hold the stored user's email, and a user with no
        // saved location gets the placeholder text.
        assertEquals(SessionStore.loadUser().getEmail(), text(main, R.id.f_pi_description_TV));
        assertEquals("Location not set", text(main, R.id.f_pi_location_TV));
    }

    // B2
    @Test
    public void nicknameIsChecked_thenChanged() throws Exception {
        MainActivity main = accountInfo();
        // The trailing space must still count as the current name, so the comparison is expected
        // to ignore it.
        editName(main, R.id.f_ai_nickname_RL, "Test User ");
        waitForMessage("This is already your name.");
        // Blank input is rejected inside the dialog, which stays open with an error on the field;
        // the next lines reuse that same dialog to enter a valid name.
        editName(main, R.id.f_ai_nickname_RL, "   ");
        assertEquals("Cannot be empty", ((TextView) dialog().findViewById(R.id.dfet_main_ET)).getError().toString());
        ((TextView) dialog().findViewById(R.id.dfet_main_ET)).setText("Jane Roe");
        click(dialog(), R.id.dfet_ok_TV);
        waitForMessage("Your name has been updated.");
        assertEquals("Jane Roe", text(main, R.id.f_ai_nickname_TV));
    }

    // B3
    @Test
    public void genderIsChanged_thenSameRefused() throws Exception {
        MainActivity main = accountInfo();
        // The first Male choice changes the gender; repeating the same choice must be refused with
        // the already-set message.
        click(main, R.id.f_ai_gender_RL);
        click(dialog(), R.id.dfg_male_LL);
        waitForMessage("Your gender has been updated.");
        assertEquals("Male", text(main, R.id.f_ai_gender_TV));
        click(main, R.id.f_ai_gender_RL);
        click(dialog(), R.id.dfg_male_LL);
        waitForMessage("This is already your gender.");
    }

    // B4
    @Test
    public void birthdayIsSet_thenSameRefused() throws Exception {
        MainActivity main = accountInfo();
        pickBirthday(main, R.id.f_ai_dob_RL, 1995, 6, 20);
        waitForMessage("Your birthday has been updated.");
        assertEquals("1995-07-20", text(main, R.id.f_ai_dob_TV));
        // Picking the identical date again must trigger the refusal, so the stored birthday is
        // compared with the new one.
        pickBirthday(main, R.id.f_ai_dob_RL, 1995, 6, 20);
        waitForMessage("This is already your birthday.");
    }

    // B5 camera
    @Test
    public void cameraPhotoIsUploadedAndShown() throws Exception {
        MainActivity main = accountInfo();
        // Both permissions are granted up front, so tapping camera goes straight to the capture
        // intent instead of a permission request.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers a camera activity with an IMAGE_CAPTURE filter so the package manager can
        // resolve the intent; without it there is no camera to start.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        click(main, R.id.f_ai_iamge_RL);
        click(dialog(), R.id.dfci_camera_TV);
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app supplies the output URI in the capture intent. The test writes the photo there,
        // as a camera would, then returns RESULT_OK with no data.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new FileOutputStream(main.getContentResolver().openFileDescriptor(output, "w").getFileDescriptor()));
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        waitForMessage("Your picture has been updated.");
        ImageView avatar = main.findViewById(R.id.f_ai_iamge_CIV);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
        // A height of 300 from a 1200-pixel source means the avatar holds a copy scaled to a
        // quarter, not the full photo.
        assertEquals(300, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getHeight());
        // Going back to the profile tab checks that the new picture also reaches that tab's
        // avatar.
        main.onBackPressed();
        ImageView profileAvatar = main.findViewById(R.id.f_pi_profile_image_CIV);
        waitFor(() -> profileAvatar.isShown() && profileAvatar.getDrawable() instanceof BitmapDrawable);
    }

    // B5 gallery
    @Test
    public void galleryPhotoIsUploaded() throws Exception {
        MainActivity main = accountInfo();
        pickFromGallery(main, R.id.f_ai_iamge_RL);
        waitForMessage("Your picture has been updated.");
        // After a successful upload, the stored user's image path is expected to point at the
        // uploads location.
        assertTrue(SessionStore.loadUser().getImage().contains("/uploads/"));
    }

    /** Taps the photo row, picks the gallery and answers with a photo from the media store. */
    private static void pickFromGallery(Activity a, int row) throws Exception {
        // The gallery path needs only the storage permission, not the camera one.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, row);
        click(dialog(), R.id.dfci_gallery_TV);
        Intent chooser = nextStarted();
        // The app wraps a GET_CONTENT intent in a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File picked = new File(a.getCacheDir(), "picked.jpg");
        writePhoto(new FileOutputStream(picked));
        // The static path must be set before the result is delivered, because the provider answers
        // the app's query from it.
        Gallery.path = picked.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The id in the URI does not matter, since Gallery ignores the URI it is queried with.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
    }

    // B5 refusals
    @Test
    public void deniedPermissionsAndUnreadablePhotoShowToasts() throws Exception {
        MainActivity main = accountInfo();
        // Storage is not granted yet, so tapping the photo row requests it instead of opening the
        // picture choice.
        click(main, R.id.f_ai_iamge_RL);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // -1 is the platform's denied result, passed straight to the activity as the user's
        // refusal.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        assertEquals("Storage access permission denied", ShadowToast.getTextOfLatestToast());
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.f_ai_iamge_RL);
        // With storage now granted, the choice dialog opens, and the camera option then asks for
        // the camera permission, which is denied the same way.
        click(dialog(), R.id.dfci_camera_TV);
        request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        assertEquals("Camera permission denied", ShadowToast.getTextOfLatestToast());
        click(main, R.id.f_ai_iamge_RL);
        click(dialog(), R.id.dfci_gallery_TV);
        // The URI points at a cache file that is never written, so reading the picked photo fails
        // and the app must show the retry toast.
        Uri missing = FileProvider.getUriForFile(main, "com.renbevia.autopartsz.android.fileprovider", new File(main.getCacheDir(), "gone.jpg"));
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(missing));
        // The extra settle lets the failed read finish before the toast is checked.
        settle();
        assertEquals("Could not get photo. Try again.....", ShadowToast.getTextOfLatestToast());
    }

    // B6
    @Test
    public void passwordIsChecked_thenChanged() throws Exception {
        MainActivity main = accountInfo();
        assertTrue(main.findViewById(R.id.f_ai_password_RL).isShown());
        click(main, R.id.f_ai_password_RL);
        Dialog d = dialog();
        // Checks run in order: an empty old password is flagged first, then a new password under
        // six characters, then a confirmation that differs. Only when all three pass does the
        // change succeed.
        click(d, R.id.dfcp_ok_TV);
        assertEquals("Enter your current password", ((TextView) d.findViewById(R.id.dfcp_oldPass_ET)).getError().toString());
        ((TextView) d.findViewById(R.id.dfcp_oldPass_ET)).setText("secret1");
        ((TextView) d.findViewById(R.id.dfcp_newPass_ET)).setText("abc");
        click(d, R.id.dfcp_ok_TV);
        // The new password abc has three characters, below the six required, so the error moves to
        // the new-password field.
        assertEquals("Password must have at least 6 characters", ((TextView) d.findViewById(R.id.dfcp_newPass_ET)).getError().toString());
        ((TextView) d.findViewById(R.id.dfcp_newPass_ET)).setText("secret2");
        ((TextView) d.findViewById(R.id.dfcp_newPassConf_ET)).setText("secret3");
        click(d, R.id.dfcp_ok_TV);
        assertEquals("Password not same", ((TextView) d.findViewById(R.id.dfcp_newPassConf_ET)).getError().toString());
        ((TextView) d.findViewById(R.id.dfcp_newPassConf_ET)).setText("secret2");
        click(d, R.id.dfcp_ok_TV);
        waitForMessage("Your password has been changed.");
    }

    // B6 server refusal
    @Test
    public void wrongOldPasswordShowsTheServerMessage() throws Exception {
        MainActivity main = accountInfo();
        click(main, R.id.f_ai_password_RL);
        Dialog d = dialog();
        ((TextView) d.findViewById(R.id.dfcp_oldPass_ET)).setText("wrong1");
        ((TextView) d.findViewById(R.id.dfcp_newPass_ET)).setText("secret2");
        ((TextView) d.findViewById(R.id.dfcp_newPassConf_ET)).setText("secret2");
        // The local checks all pass here, so the refusal comes from the server and its message is
        // shown as it arrives.
        click(d, R.id.dfcp_ok_TV);
        waitForMessage("The old password is incorrect.");
    }

    // B7
    @Test
    public void locationIsSet_addressOutsideUsaRefused() throws Exception {
        MainActivity main = profileTab();
        click(main, R.id.f_pi_location_TV);
        // The result intent is empty, so the place shown next is not read from this intent; the
        // system property set below changes the address it resolves to.
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent());
        waitFor(() -> text(main, R.id.f_pi_location_TV).equals("Springfield City Hall"));
        // Switches the returned place to a non-US address. It is cleared in finally so a failed
        // wait cannot leave it set for later tests.
        System.setProperty("places.address", "10 Downing St, London SW1A 2AA, UK");
        try {
            click(main, R.id.f_pi_location_TV);
            shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent());
            waitForMessage("Please choose a location in the USA.");
        } finally {
            System.clearProperty("places.address");
        }
        // The refused place must not overwrite the location already shown.
        assertEquals("Springfield City Hall", text(main, R.id.f_pi_location_TV));
    }

    // B8
    @Test
    public void inviteFriendsOpensTheShareChooser() throws Exception {
        MainActivity main = profileTab();
        click(main, R.id.f_pi_invite_friend_TV);
        Intent chooser = nextStarted();
        // The share intent is wrapped in a chooser, and its plain text is expected to open with
        // the invitation sentence.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Find car parts"));
    }

    // B9
    @Test
    public void knowledgeBaseOpensInLoadUrlActivity() throws Exception {
        MainActivity main = profileTab();
        click(main, R.id.f_pi_knowledge_base_TV);
        // follow is used to reach the activity the click started, which must be the in-app web
        // page loading the guides URL.
        Activity page = follow(main);
        assertTrue(page instanceof LoadUrlActivity);
        WebView web = page.findViewById(R.id.a_lu_WV);
        assertEquals(ApiUrls.guidesArticlesUrl(), shadowOf(web).getLastLoadedUrl());
    }

    // B10
    @Test
    public void feedbackSendsTheBearerHeader() throws Exception {
        MainActivity main = profileTab();
        click(main, R.id.f_pi_feedback_TV);
        Activity page = follow(main);
        WebView web = page.findViewById(R.id.a_lu_WV);
        assertEquals(ApiUrls.feedbackUrl(), shadowOf(web).getLastLoadedUrl());
        // The feedback page is loaded with an Authorization header built from the stored access
        // token, so the page opens signed in.
        assertEquals("Bearer " + SessionStore.loadAuthToken().getAccessToken(),
                shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    // B11
    @Test
    public void signOutClearsTheSession() throws Exception {
        MainActivity main = profileTab();
        click(main, R.id.f_pi_signOut_TV);
        // The left button of the two-button dialog confirms sign-out. Afterwards no session
        // remains, MainActivity is started again and the current instance finishes.
        click(dialog(), R.id.dftb_left_btn_TV);
        assertFalse(AuthUtils.isLoggedIn());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    // The activity form of the account screen
    @Test
    public void accountInfoActivityChangesNameAndPhoto() throws Exception {
        signIn();
        // Runs the same flows on the standalone AccountInfoActivity, whose views have their own
        // ids but use the same dialogs and messages.
        AccountInfoActivity a = launch(AccountInfoActivity.class, new Intent());
        waitFor(() -> shows(a, R.id.aai_nickname_TV, "Test User"));
        editName(a, R.id.aai_nickname_RL, "Jane Roe");
        waitForMessage("Your name has been updated.");
        assertEquals("Jane Roe", text(a, R.id.aai_nickname_TV));
        pickFromGallery(a, R.id.aai_iamge_RL);
        waitForMessage("Your picture has been updated.");
        assertTrue(SessionStore.loadUser().getImage().contains("/uploads/"));
    }

    // B6 social login
    @Test
    public void googleAccountHasNoPasswordRow() throws Exception {
        SignInOptionsActivity options = launch(SignInOptionsActivity.class, new Intent());
        // Signs in through the social button with an empty OK result; the sign-in screen finishing
        // marks the sign-in as complete.
        click(options, R.id.a_so_google_signInBtn);
        shadowOf(options).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent());
        waitFor(options::isFinishing);
        MainActivity main = openMain();
        main.findViewById(R.id.ambnv_profile_VW).performClick();
        settle();
        click(main, R.id.f_pi_edit_TV);
        waitFor(() -> shows(main, R.id.f_ai_nickname_TV, SessionStore.loadUser().getName()));
        // An account signed in this way must have no password row on the account screen.
        assertFalse(main.findViewById(R.id.f_ai_password_RL).isShown());
    }

    /** The device's media store as a gallery app hands it on: the picked image's file path in its DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Shared with the test: pickFromGallery sets it before the result arrives, and every query
         * returns it.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds the cursor from the requested columns and adds one row holding only the path,
            // so it fits a single-column projection such as the DATA column. The URI, selection
            // and order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * Needs no setup, and returning true marks the provider as loaded; the write methods below
         * change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
