/*
 * Drives MainActivity's tyre-search screens under Robolectric as a user would: it opens the
 * find-tyre entry from home, switches tabs by tapping their labels, fills each drop-down by
 * picking a row from its adapter, and presses search. Each test then checks texts shown in the
 * activity or in the latest dialog. The helpers build on each other: openTab feeds vehicleResults,
 * while tap and dialog drive the options menu. started captures the intent that one action
 * launches, and installApp registers an outside app so an implicit intent can resolve. The last
 * test round-trips a tyre and its offer through a Parcel without any UI.
 */
package com.renbevia.autopartsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.model.AmazonResult;
import com.renbevia.autopartsz.model.SearchResultTwo;
import com.renbevia.autopartsz.model.TireDetail;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The tyre jobs E1-E5: home → find tyres → size, vehicle and diameter tabs, the results, the garage. */
public class TireJobsTest extends AppTestBase {
    /** Home → find tyres, then the named tab. */
    private static MainActivity openTab(String tab) {
        MainActivity main = openMain();
        // The tab label is looked up only after settle(), so the views the click brings up are
        // present for findViewsWithText to find.
        main.findViewById(R.id.f_fh_find_tire_RL).performClick();
        settle();
        tap(main.getWindow().getDecorView(), tab);
        return main;
    }

    /** Taps the shown text, as a finger does: the nearest view that takes clicks gets it. */
    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any TextView whose text contains the string, ignoring case,
        // so "Size" could also match a longer label.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // The exact-text and isShown filter keeps only the visible label itself, skipping
            // longer texts and matches on pages that are not showing.
            if (!v.isShown() || !text.equals(((TextView) v).getText().toString())) continue;
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            v.performClick();
            settle();
            // Only the first visible exact match is tapped.
            return;
        }
        throw new AssertionError("not shown: " + text);
    }

    /** Opens the field's drop-down once its list has the value, and picks that row. */
    private static void pick(Activity a, int id, String value) {
        AutoCompleteTextView field = a.findViewById(id);
        // Fields in a chain fill their lists one after another, so picking waits until the field
        // is enabled and its adapter already holds the value.
        waitFor(() -> field.isEnabled() && position(field, value) >= 0);
        field.requestFocus();
        // The field gets focus before showDropDown, so the popup opens on the focused field.
        field.showDropDown();
        settle();
        // The position is looked up again once the drop-down is open. performCompletion then puts
        // the selected row's text in the field and fires its item-click listener, as a finger tap
        // on the row would.
        field.setListSelection(position(field, value));
        field.performCompletion();
        settle();
    }

    private static int position(AutoCompleteTextView field, String value) {
        // Scans the adapter with equals, so items must equal the string itself; a value that is
        // not in the list gives -1.
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (value.equals(field.getAdapter().getItem(i))) return i;
        }
        return -1;
    }

    private static boolean shows(Activity a, String text) {
        return visibleTexts(a.getWindow().getDecorView()).contains(text);
    }

    private static MainActivity vehicleResults() {
        // The fields are picked in chain order (make, year, model, option), because each one waits
        // for the one before it to enable it.
        MainActivity main = openTab("Vehicle");
        pick(main, R.id.f_tbve_make_ACTV, "Ford");
        pick(main, R.id.f_tbve_year_ACTV, "2015");
        pick(main, R.id.f_tbve_model_ACTV, "Focus");
        pick(main, R.id.f_tbve_option_ACTV, "SE");
        main.findViewById(R.id.f_tbve_search_TV).performClick();
        // Returns only after a known result row for this vehicle is shown.
        waitFor(() -> shows(main, "Defender T+H 205/55R16"));
        return main;
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails if the most recently shown dialog has already been dismissed.
        assertTrue(d.isShowing());
        return d;
    }

    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A missing dialog gives false instead of throwing, so this check can be polled by waitFor
        // before any dialog exists.
        return d != null && d.isShowing() && visibleTexts(d.getWindow().getDecorView()).contains(text);
    }

    /** The device gets an app answering the action (a browser, YouTube). */
    private static void installApp(String pkg, String action, String scheme) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName app = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(action);
        // Implicit startActivity only resolves to filters that carry CATEGORY_DEFAULT, so without
        // it the app would not be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // With a null scheme, the filter matches intents that carry no data, such as the YouTube
        // search.
        if (scheme != null) filter.addDataScheme(scheme);
        // The activity is registered before the filter, because the filter attaches to that
        // component.
        pm.addActivityIfNotPresent(app);
        pm.addIntentFilterForActivity(app, filter);
    }

    /** The activity intent the tap starts. */
    private static Intent started(Runnable tap) {
        // The queue is cleared first so that the intent returned comes from this tap and not an
        // earlier one; if the tap starts nothing, the result is null.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap.run();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View row(Activity a, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // asking for an off-screen row throws.
        return ((RecyclerView) a.findViewById(R.id.f_trdtls_RV)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void openOptions(Activity a) {
        a.findViewById(R.id.mTbar_right_dynamic_VW).performClick();
        settle();
    }

    /** Options → repair shops → no location saved → set location → the picker answers with the address. */
    private static void pickPlaceForRepairShops(MainActivity main, String address) {
        openOptions(main);
        tap(dialog().getWindow().getDecorView(), "Find a repair shop");
        // The picker intent is kept so that receiveResult can answer that same request.
        Intent picker = started(() -> tap(dialog().getWindow().getDecorView(), "Set location"));
        // Delivers RESULT_OK with the address under "place_address" to the activity, as the place
        // picker would.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("place_address", address));
        settle();
    }

    @Test
    public void tyresBySizeLoadEachListInTurn() {
        MainActivity main = openTab("Size");
        pick(main, R.id.f_tbs_width_ACTV, "215");
        pick(main, R.id.f_tbs_height_ACTV, "55");
        pick(main, R.id.f_tbs_diameter_ACTV, "17");
        main.findViewById(R.id.f_tbs_search_TV).performClick();
        waitFor(() -> shows(main, "Blizzak WS90 215/55R17"));
        // The breadcrumb lists the chosen width, height and diameter in pick order.
        assertTrue(shows(main, "215 → 55 → 17"));
    }

    @Test
    public void tyresByVehicle() {
        MainActivity main = vehicleResults();
        assertTrue(shows(main, "Ford → 2015 → Focus → SE"));
        // A Defender in another size must not show up among this vehicle's results.
        assertFalse(shows(main, "Defender T+H 215/50R17"));
    }

    @Test
    public void tyresByRimDiameter() {
        MainActivity main = openTab("Diameters");
        pick(main, R.id.f_tbd_diameter_ACTV, "18");
        main.findViewById(R.id.f_tbd_search_TV).performClick();
        waitFor(() -> shows(main, "Cinturato P7 235/45R18"));
    }

    @Test
    public void valuesNotInTheListKeepTheNextFieldAndSearchOff() {
        MainActivity main = openTab("Size");
        pick(main, R.id.f_tbs_width_ACTV, "215");
        ((TextView) main.findViewById(R.id.f_tbs_width_ACTV)).setText("216");
        assertFalse(main.findViewById(R.id.f_tbs_height_ACTV).isEnabled());

        tap(main.getWindow().getDecorView(), "Vehicle");
        pick(main, R.id.f_tbve_make_ACTV, "Ford");
        pick(main, R.id.f_tbve_year_ACTV, "2015");
        ((TextView) main.findViewById(R.id.f_tbve_year_ACTV)).setText("2016");
        assertFalse(main.findViewById(R.id.f_tbve_model_ACTV).isEnabled());

        tap(main.getWindow().getDecorView(), "Diameters");
        AutoCompleteTextView diameter = main.findViewById(R.id.f_tbd_diameter_ACTV);
        waitFor(() -> position(diameter, "16") >= 0);
        // 19 is not among the diameters, so search stays off; 16 is in the list and turns it on.
        diameter.setText("19");
        assertFalse(main.findViewById(R.id.f_tbd_search_TV).isEnabled());
        diameter.setText("16");
        assertTrue(main.findViewById(R.id.f_tbd_search_TV).isEnabled());
    }

    @Test
    public void tyreResultsPageOffersSpecsAndViewMore() throws Exception {
        installApp("browser", Intent.ACTION_VIEW, "http");
        MainActivity main = openTab("Diameters");
        pick(main, R.id.f_tbd_diameter_ACTV, "16");
        main.findViewById(R.id.f_tbd_search_TV).performClick();
        // The list view only exists once results arrive, hence the null check before counting its
        // first 10 row views.
        waitFor(() -> main.findViewById(R.id.f_trdtls_RV) != null && ((RecyclerView) main.findViewById(R.id.f_trdtls_RV)).getChildCount() == 10);
        RecyclerView list = main.findViewById(R.id.f_trdtls_RV);
        list.scrollToPosition(9);
        // After scrolling to the tenth row, 12 row views are expected to be laid out.
        waitFor(() -> list.getChildCount() == 12);

        row(main, 0).findViewById(R.id.r_it_trdt_view_details_TV).performClick();
        // The row expands in place, and its toggle then reads "View less".
        waitFor(() -> visibleTexts(row(main, 0)).contains("View less"));
        assertTrue(visibleTexts(row(main, 0)).contains("Michelin Defender T+H 205/55R16 Tire"));
        // The tap starts a wrapper intent whose EXTRA_INTENT holds the browser's view intent, as
        // Intent.createChooser builds it; installApp above gives http a handler.
        Intent browser = started(() -> row(main, 0).findViewById(R.id.r_it_hidden_RL1).performClick())
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("/item/michelin-defender"));

        row(main, 0).findViewById(R.id.r_it_trdt_specs_IV).performClick();
        settle();
        assertTrue(dialogShows("Revs/Mile"));
        // The specs dialog is dismissed so that later checks do not see it as showing.
        dialog().dismiss();

        row(main, 0).findViewById(R.id.r_it_trdt_view_more_TV).performClick();
        // "View more" leads to a screen that shows the part number.
        waitFor(() -> shows(main, "MIC-2155516"));
    }

    @Test
    public void saveTyreSearchAndTyreNumberToTheGarage() throws Exception {
        // Garage and wish-list saves need a signed-in user; without sign-in, the same taps open
        // SignInOptionsActivity, as the test below checks.
        signIn();
        MainActivity main = vehicleResults();
        openOptions(main);
        tap(dialog().getWindow().getDecorView(), "Add to My Garage");
        Dialog name = dialog();
        assertTrue(dialogShows("Save Ford → 2015 → Focus → SE to My Garage"));
        ((TextView) name.findViewById(R.id.dfet_main_ET)).setText("  ");
        name.findViewById(R.id.dfet_ok_TV).performClick();
        // A name of only spaces counts as empty and is rejected with a field error; the dialog
        // stays up for a second try.
        assertEquals("Cannot be empty", ((TextView) name.findViewById(R.id.dfet_main_ET)).getError().toString());
        ((TextView) name.findViewById(R.id.dfet_main_ET)).setText("My Focus");
        name.findViewById(R.id.dfet_ok_TV).performClick();
        waitFor(() -> dialogShows("Saved to your garage."));
        dialog().dismiss();

        row(main, 0).findViewById(R.id.r_it_trdt_addToWishList_IV).performClick();
        settle();
        // The wish-list dialog names the part number of the first result row.
        assertTrue(dialogShows("Add MIC-2055516 to your wish list"));
        ((TextView) dialog().findViewById(R.id.dfet_main_ET)).setText("Winter set");
        dialog().findViewById(R.id.dfet_ok_TV).performClick();
        waitFor(() -> dialogShows("Added to your wish list."));
    }

    @Test
    public void signedOutUsersGoToSignIn() {
        MainActivity main = vehicleResults();
        openOptions(main);
        Intent signIn = started(() -> tap(dialog().getWindow().getDecorView(), "Add to My Garage"));
        assertEquals(SignInOptionsActivity.class.getName(), signIn.getComponent().getClassName());
        signIn = started(() -> row(main, 0).findViewById(R.id.r_it_trdt_addToWishList_IV).performClick());
        assertEquals(SignInOptionsActivity.class.getName(), signIn.getComponent().getClassName());
    }

    @Test
    public void optionsOpenTheVideoAndRepairShopsNearAUsPlace() throws Exception {
        installApp("com.google.android.youtube", Intent.ACTION_SEARCH, null);
        MainActivity main = openTab("Diameters");
        pick(main, R.id.f_tbd_diameter_ACTV, "18");
        main.findViewById(R.id.f_tbd_search_TV).performClick();
        waitFor(() -> shows(main, "Cinturato P7 235/45R18"));
        openOptions(main);
        // A diameter search offers no "Add to My Garage" in its options.
        assertFalse(dialogShows("Add to My Garage"));
        Intent video = started(() -> tap(dialog().getWindow().getDecorView(), "Watch replacement video"));
        assertEquals("com.google.android.youtube", video.getPackage());
        // The video intent targets the YouTube package with its search text in the "query" extra.
        assertEquals("tire replacement", video.getStringExtra("query"));

        pickPlaceForRepairShops(main, "10 Downing St, London SW1A 2AA, UK");
        // A place outside the US is turned away with a dialog, while the Springfield, IL address
        // below leads to a list of nearby shops.
        assertTrue(dialogShows("Location not supported"));
        dialog().dismiss();
        pickPlaceForRepairShops(main, "300 S 7th St, Springfield, IL 62701, USA");
        waitFor(() -> shows(main, "Springfield City Hall"));
    }

    @Test
    public void aTyreKeepsItsOffersThroughAParcel() {
        TireDetail tyre = new TireDetail();
        AmazonResult offer = new AmazonResult();
        offer.setSellingPrice("89.99");
        offer.setTitle("Cinturato P7");
        tyre.getTires().add(offer);
        Parcel parcel = Parcel.obtain();
        tyre.writeToParcel(parcel, 0);
        // The parcel has to be rewound to 0 before reading, or reading would start after the
        // written data.
        parcel.setDataPosition(0);
        SearchResultTwo back = TireDetail.CREATOR.createFromParcel(parcel).getTires().get(0);
        parcel.recycle();
        assertEquals("89.99", back.getSellingPrice());
        // The offer comes back as an AmazonResult, so the subclass and its title survive inside
        // the tyre's list.
        assertEquals("Cinturato P7", ((AmazonResult) back).getTitle());
        Parcel single = Parcel.obtain();
        single.writeParcelable(offer, 0);
        single.setDataPosition(0);
        // readParcelable needs a class loader that can find AmazonResult to rebuild it.
        AmazonResult alone = single.readParcelable(AmazonResult.class.getClassLoader());
        single.recycle();
        assertEquals("Cinturato P7", alone.getTitle());
    }
}
