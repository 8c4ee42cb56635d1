/*
 * Robolectric tests follow the find-parts flow of MainActivity, from VIN or vehicle entry through
 * images, specifications and categories to part numbers with prices, and on to saving a vehicle or
 * part. Most helpers act on the top screen. top returns the newest dialog's window while that
 * dialog shows, and the activity's window otherwise, so texts, shows, tap, views and click act
 * inside an open dialog before the screen beneath it. tap, click and pick wait for their target
 * first, and partNumbers chains them into the path many tests start from. Other test classes
 * import these helpers statically.
 */
package com.renbevia.autopartsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Finding parts (jobs.md C): from the home tab's "Find parts" through VIN / vehicle search to part numbers and prices. */
public class PartsJobsTest extends AppTestBase {
    static final String VIN = "1FADP3F27FL123456";

    /** The screen on top: the last dialog still showing, else the activity. */
    static View top(Activity activity) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked: once it is dismissed the activity is used, even if an
        // older dialog still shows.
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    static List<String> texts(Activity activity) {
        return visibleTexts(top(activity));
    }

    static boolean shows(Activity activity, String text) {
        // Matches by contains, so shows(main, "6 results") is also true when "16 results" is on
        // screen.
        for (String t : texts(activity)) if (t.contains(text)) return true;
        return false;
    }

    static View find(View view, String text) {
        // Returns the first match in depth-first order, so a matching parent TextView is returned
        // before its children are searched; GarageJobsTest.find keeps the last match instead.
        if (view == null || !view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text as a user does: the nearest view that takes clicks. */
    static void tap(Activity activity, String text) {
        tap(() -> top(activity), text);
    }

    static void tap(java.util.function.Supplier<View> root, String text) {
        // The supplier is called again on each check, because the top screen or list can change
        // while waiting.
        waitFor(() -> find(root.get(), text) != null);
        // The text must be shown when read again here; the climb then reaches the nearest ancestor
        // that takes clicks.
        View v = find(root.get(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static void views(View view, int id, List<View> out) {
        // A hidden view and its subtree are skipped, and matches are added in tree order with
        // parents before children.
        if (!view.isShown()) return;
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /** The shown views with this id on the top screen (rows of a list repeat ids). */
    static List<View> views(Activity activity, int id) {
        List<View> out = new ArrayList<>();
        views(top(activity), id, out);
        return out;
    }

    static void click(Activity activity, int id) {
        waitFor(() -> !views(activity, id).isEmpty());
        // The first shown match in tree order is clicked, which is the first row when a list
        // repeats the id.
        views(activity, id).get(0).performClick();
    }

    /** Opens the drop-down of the field and picks the item, as a user's tap on it does. */
    static void pick(android.widget.AutoCompleteTextView field, String item) {
        // Focus and a click open the drop-down; the wait covers fields that are enabled, and list
        // the item, only after an earlier pick has loaded them.
        field.requestFocus();
        field.performClick();
        waitFor(() -> field.isEnabled() && index(field, item) >= 0);
        // The position is the item's adapter index, e.g. 2 when the item is the third entry.
        int position = index(field, item);
        // what the drop-down's row does on a tap: the text, then the field's item listener
        field.setText(item);
        // The listener is called directly with that index, and its parent and view arguments are
        // null.
        field.getOnItemClickListener().onItemClick(null, null, position, 0);
    }

    static int index(android.widget.AutoCompleteTextView field, String item) {
        // A missing adapter gives -1, so pick keeps waiting; items are compared by String.valueOf,
        // so an item must print exactly as the listed text.
        for (int i = 0; field.getAdapter() != null && i < field.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(field.getAdapter().getItem(i)))) return i;
        }
        return -1;
    }

    /** The class of the activity the app started last. */
    static String started() {
        // getComponent is null for an implicit intent, so this suits only explicit starts.
        return nextStarted().getComponent().getClassName();
    }

    static MainActivity findParts() {
        MainActivity main = openMain();
        main.findViewById(R.id.f_fh_find_part_RL).performClick();
        // The VIN label marks the find-parts page as shown.
        waitFor(() -> shows(main, "VIN"));
        return main;
    }

    static void searchVin(MainActivity main, String vin) {
        ((TextView) main.findViewById(R.id.f_sbvi_vin_ET)).setText(vin);
        main.findViewById(R.id.f_sbvi_search_TV).performClick();
    }

    /** VIN → images → categories → Brakes → Brake Pads: the part numbers with their first prices. */
    static MainActivity partNumbers() {
        MainActivity main = findParts();
        searchVin(main, VIN);
        click(main, R.id.f_ci_category_TV);
        tap(main, "Brakes");
        tap(main, "Brake Pads");
        // Two part-number headings mark the list as loaded, and the tests built on this helper
        // rely on that count.
        waitFor(() -> views(main, R.id.r_it_so_h_ttl_TV).size() == 2);
        return main;
    }

    @Test
    public void vinSearchKeepsHistoryAndOpensImages() throws Exception {
        signIn();
        MainActivity main = findParts();
        View search = main.findViewById(R.id.f_sbvi_search_TV);
        ((TextView) main.findViewById(R.id.f_sbvi_vin_ET)).setText(VIN.substring(1));
        // Dropping the first character leaves 16 of 17, and the search stays disabled.
        assertFalse(search.isEnabled());
        searchVin(main, VIN);
        waitFor(() -> shows(main, "Vehicle Images"));
        // Two back presses leave the images and VIN pages, so that find parts can be opened
        // afresh.
        main.onBackPressed();
        main.onBackPressed();
        // a new VIN page lists the history the server kept
        click(main, R.id.f_fh_find_part_RL);
        tap(() -> main.findViewById(R.id.f_sbvi_history_RV), VIN);
        waitFor(() -> shows(main, "Vehicle Images"));
    }

    @Test
    public void scannedVinIsSearched() {
        MainActivity main = findParts();
        main.findViewById(R.id.f_sbvi_scan_VW).performClick();
        // The scan tap starts an activity for a result; the test answers with RESULT_OK and the
        // VIN in SCAN_RESULT, which the app writes into the field.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", VIN));
        assertEquals(VIN, ((TextView) main.findViewById(R.id.f_sbvi_vin_ET)).getText().toString());
        main.findViewById(R.id.f_sbvi_search_TV).performClick();
        waitFor(() -> shows(main, "Vehicle Images"));
    }

    @Test
    public void unknownVinIsRefused() {
        MainActivity main = findParts();
        searchVin(main, "1ZZZZ000000000000");
        waitFor(() -> shows(main, main.getString(R.string.f_sbvf_error_not_found)));
    }

    @Test
    public void imagesAndSpecificationOfTheVehicle() {
        MainActivity main = findParts();
        searchVin(main, VIN);
        // With four thumbnails, tapping the third one (index 2) moves the pager to page 2, so
        // thumbnails and pages share indexes.
        waitFor(() -> views(main, R.id.r_it_cip_preview_IV).size() == 4);
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.f_ci_image_VP);
        views(main, R.id.r_it_cip_preview_IV).get(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        views(main, R.id.vp_it_image_IV).get(0).performClick();
        assertEquals(com.renbevia.autopartsz.activities.FullImageActivity.class.getName(), started());
        click(main, R.id.f_ci_specification_TV);
        waitFor(() -> shows(main, "Front-Wheel Drive"));
        click(main, R.id.f_cs_category_TV);
        waitFor(() -> shows(main, "Brakes") && shows(main, main.getString(R.string.specificationWithArrow)));
    }

    @Test
    public void categoriesLeadToPartNumbersWithRetailerPrices() {
        MainActivity main = partNumbers();
        assertTrue(shows(main, "Ford → 2015 → Focus → 2.0L L4 → Brakes → Brake Pads"));
        assertTrue(shows(main, "BRF-1478"));
        // one listing each: eBay's (the app works out 15.4%) and the signed Amazon search's (its own 15% saving)
        assertTrue(shows(main, "Motorcraft BRF-1478 Front Disc Brake Pad Set"));
        // Both discount labels show one decimal place.
        assertTrue(shows(main, "15.4% off") && shows(main, "15.0% off"));
        main.findViewById(R.id.f_sro_mpn_RB).performClick();
        waitFor(() -> shows(main, "Akebono"));
    }

    @Test
    public void partialVinMatchAsksThenPresetsTheVehicle() {
        MainActivity main = findParts();
        // This VIN matches only in part, so opening categories asks first; after yes, the vehicle
        // form is preset with its model field locked and the engine left to pick.
        searchVin(main, "1FTEW1EP0KF111111");
        click(main, R.id.f_ci_category_TV);
        waitFor(() -> shows(main, main.getString(R.string.f_bp_vin_category_paritial_match)));
        tap(main, main.getString(R.string.yes));
        waitFor(() -> shows(main, "F-150"));
        assertFalse(main.findViewById(R.id.f_sbve_model_ACTV).isEnabled());
        pick(main.findViewById(R.id.f_sbve_engine_ACTV), "5.0L V8");
        click(main, R.id.f_sbve_search_TV);
        waitFor(() -> shows(main, "Ford → 2018 → F-150 → 5.0L V8"));
    }

    @Test
    public void shopByVehicleLoadsEachListInTurn() {
        MainActivity main = findParts();
        tap(main, "Vehicle");
        // The make field and the year view are kept across the back press so their state can be
        // checked afterwards.
        android.widget.AutoCompleteTextView make = main.findViewById(R.id.f_sbve_make_ACTV);
        View year = main.findViewById(R.id.f_sbve_year_ACTV);
        pick(make, "Toyota");
        pick(main.findViewById(R.id.f_sbve_year_ACTV), "2018");
        pick(main.findViewById(R.id.f_sbve_model_ACTV), "Camry");
        pick(main.findViewById(R.id.f_sbve_engine_ACTV), "2.5L L4");
        click(main, R.id.f_sbve_search_TV);
        waitFor(() -> shows(main, "Toyota → 2018 → Camry → 2.5L L4") && shows(main, "Engine"));
        main.onBackPressed();
        waitFor(() -> year.isEnabled());
        // Typing a make without picking it from the list disables the year field and the search
        // again.
        make.setText("Tesla");
        assertFalse(year.isEnabled() || main.findViewById(R.id.f_sbve_search_TV).isEnabled());
    }

    @Test
    public void severalPartTypesAreListedFirst() {
        MainActivity main = findParts();
        searchVin(main, VIN);
        click(main, R.id.f_ci_category_TV);
        tap(main, "Brakes");
        tap(main, "Rotors");
        tap(main, "Rear Rotor");
        // The default listing reports no result for this part type, and the MPN option then lists
        // a part number.
        waitFor(() -> shows(main, main.getString(R.string.f_sro_no_result_found)));
        click(main, R.id.f_sro_mpn_RB);
        waitFor(() -> shows(main, "BOSCH-25011524"));
    }

    @Test
    public void vinWithoutCategoriesShowsTheMessageThenGoesBack() {
        MainActivity main = findParts();
        searchVin(main, "5YJ3E1EA7KF000001");
        click(main, R.id.f_ci_category_TV);
        waitFor(() -> shows(main, "No category found for this VIN."));
        // Confirming the message returns to the images page.
        click(main, R.id.dfob_ok_TV);
        waitFor(() -> shows(main, "Vehicle Images"));
    }

    static void name(MainActivity main, String name) {
        // The name dialog opens after the tap that asked for it, so its field is waited for.
        waitFor(() -> !views(main, R.id.dfet_main_ET).isEmpty());
        ((TextView) views(main, R.id.dfet_main_ET).get(0)).setText(name);
        click(main, R.id.dfet_ok_TV);
    }

    @Test
    public void vehicleIsSavedToMyGarage() throws Exception {
        signIn();
        MainActivity main = partNumbers();
        click(main, R.id.mTbar_right_dynamic_VW);
        tap(main, "Add to My Garage");
        // A name of spaces only gets a field error and keeps the dialog open, so the same field
        // takes the next name.
        name(main, "  ");
        assertEquals("Cannot be empty", ((TextView) views(main, R.id.dfet_main_ET).get(0)).getError().toString());
        name(main, "Daily Focus");
        waitFor(() -> shows(main, "Saved to your garage."));
    }

    @Test
    public void partNumberIsSavedToTheWishList() throws Exception {
        signIn();
        MainActivity main = partNumbers();
        click(main, R.id.r_it_sor_add_wishList_IV);
        name(main, "Front pads");
        waitFor(() -> shows(main, main.getString(R.string.AddToWishlistSuccess)));
    }

    @Test
    public void savingSignedOutAsksToSignIn() {
        MainActivity main = partNumbers();
        click(main, R.id.mTbar_right_dynamic_VW);
        tap(main, "Add to My Garage");
        // Signed out, saving starts the sign-in options instead of the name dialog.
        assertEquals(SignInOptionsActivity.class.getName(), started());
    }

    @Test
    public void replacementVideoWithoutYouTubeShowsToast() {
        MainActivity main = partNumbers();
        click(main, R.id.mTbar_right_dynamic_VW);
        tap(main, "Watch replacement video");
        // With no activity able to play the video, the app shows its own string in a toast.
        assertEquals(main.getString(R.string.noAppToHandleThisAction), ShadowToast.getTextOfLatestToast());
    }
}
