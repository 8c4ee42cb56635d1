/*
 * Drives the repair-shop search from MainActivity's home tab: choosing a locality with the place
 * picker, listing nearby shops alongside map markers, calling or opening a shop, searching
 * repair-cost estimates through a chain of make, year, model and engine fields, and changing the
 * locality. openRepairShops saves a locality first so the picker is skipped, then answers the
 * with-or-without-estimate dialog by button id. The static helpers read visible text from the
 * activity window or the latest dialog and tap views by text or id, settling after each tap. map()
 * finds the visible map fragment so its markers can be inspected.
 */
package com.renbevia.autopartsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.renbevia.autopartsz.model.PlaceDto;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RepairShopJobsTest extends AppTestBase {
    /**
     * The address that openRepairShops saves as the locality, and that the first place pick
     * returns.
     */
    static final String SF = "1 Dr Carlton B Goodlett Pl, San Francisco, CA 94102, USA";

    /** Picks a value from the field's drop-down list, as a tap on that row does. */
    static void pick(Activity main, int id, String value) {
        AutoCompleteTextView field = main.findViewById(id);
        // Each field is enabled only after the previous choice, so it is awaited first. Focusing
        // and clicking the field prompts its adapter to fill, and that is awaited before the list
        // is shown.
        waitFor(field::isEnabled);
        field.requestFocus();
        field.performClick();
        waitFor(() -> field.getAdapter().getCount() > 0);
        field.showDropDown();
        settle();
        // Every row equal to the value is selected and completed. A value that is not in the list
        // leaves the field untouched without failing.
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (value.equals(field.getAdapter().getItem(i))) {
                field.setListSelection(i);
                field.performCompletion();
            }
        }
        settle();
    }

    /** Taps the row or button that shows the text. */
    static void clickText(Activity main, String text) {
        // Collects every view showing the text, then climbs from each to the nearest visible
        // ancestor with a click listener, because the text usually sits inside a clickable row. It
        // taps the first such view and stops, or throws AssertionError when none qualifies.
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            while (v.isShown() && !v.hasOnClickListeners()) v = (View) v.getParent();
            if (v.isShown()) { v.performClick(); settle(); return; }
        }
        throw new AssertionError("no " + text);
    }

    static List<String> screen(Activity main) {
        return visibleTexts(main.getWindow().getDecorView());
    }

    static List<String> dialog() {
        return visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    /** Answers the place picker the screen started with the given place. */
    static void pickPlace(Activity main, String name, String address, double lat, double lng) {
        // Takes the intent the screen started for a result and answers it with the extras the
        // screen reads: place name, address, latitude and longitude.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent place = new Intent().putExtra("place_name", name).putExtra("place_address", address)
                .putExtra("place_lat", lat).putExtra("place_lng", lng);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, place);
        settle();
    }

    /** Home → repair shop → with or without a cost estimate, the locality saved in San Francisco. */
    static MainActivity openRepairShops(int button) {
        // With a locality already saved, the screen skips the Set location dialog and goes
        // straight to the estimate choice, which is answered by the given button id.
        PlaceDto.saveUserLocality("San Francisco City Hall", SF, 37.7749, -122.4194);
        MainActivity main = openMain();
        main.findViewById(R.id.f_fh_find_repair_shop_RL).performClick();
        settle();
        dialogClick(button);
        return main;
    }

    static GoogleMap map(MainActivity main) {
        // A one-element array carries the map out of the async callback, because a lambda cannot
        // assign a plain local variable.
        GoogleMap[] found = new GoogleMap[1];
        mapFragment(main.getSupportFragmentManager().getFragments()).getMapAsync(m -> found[0] = m);
        waitFor(() -> found[0] != null);
        return found[0];
    }

    static SupportMapFragment mapFragment(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof SupportMapFragment && f.getView() != null && f.getView().isShown()) return (SupportMapFragment) f;
            // Searches depth first and reads child fragment managers only for added fragments.
            // Returns null when no visible map fragment exists.
            SupportMapFragment inner = f.isAdded() ? mapFragment(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void nearbyShopsAsListAndMarkers() {
        MainActivity main = openMain();
        main.findViewById(R.id.f_fh_find_repair_shop_RL).performClick();
        settle();
        // With no saved locality, the first dialog asks for one, and its right button opens the
        // place picker.
        assertTrue(dialog().contains("Set location"));
        dialogClick(R.id.dftb_right_btn_TV);
        pickPlace(main, "San Francisco City Hall", SF, 37.7749, -122.4194);
        assertTrue(dialog().contains("Without cost estimate"));
        dialogClick(R.id.dftb_left_btn_TV);
        waitFor(() -> screen(main).contains("Mission Auto Repair"));
        assertTrue(screen(main).containsAll(List.of("San Francisco City Hall", "Civic Center Garage", "SoMa Tire and Brake")));

        GoogleMap map = map(main);
        assertEquals(3, map.markers.size());
        RecyclerView list = main.findViewById(R.id.frsl_map_RV);
        int[] before = new int[2], after = new int[2];
        // Compares the third row's screen position before and after tapping its marker; a smaller
        // y shows the list scrolled that shop upward.
        list.getChildAt(2).getLocationOnScreen(before);
        map.clickMarker(map.markers.get(2));
        settle();
        list.getChildAt(2).getLocationOnScreen(after);
        assertTrue(after[1] < before[1]);
        assertTrue(visibleTexts(map.infoWindow).contains("Mission Auto Repair"));

        // The toolbar's right button hides the list and leaves the map. Tapping the info window
        // then opens the shop's detail page in place of the list.
        main.findViewById(R.id.mTbar_right_dynamic_VW).performClick();
        assertFalse(list.isShown());
        map.clickInfoWindow(map.markers.get(2));
        settle();
        assertTrue(screen(main).contains("2100 Mission St, San Francisco, CA 94110"));
        assertFalse(screen(main).contains("Civic Center Garage"));
    }

    @Test
    public void callAShopAndOpenItsDetails() {
        MainActivity main = openRepairShops(R.id.dftb_left_btn_TV);
        waitFor(() -> screen(main).contains("Civic Center Garage"));
        RecyclerView list = main.findViewById(R.id.frsl_map_RV);
        list.getChildAt(0).findViewById(R.id.r_it_rsl_call_RL).performClick();
        // The dial intent is read from the application shadow rather than the activity's.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+14155550103", dial.getDataString());

        // Tapping the row content, not its call button, opens the shop's details.
        list.getChildAt(0).findViewById(R.id.r_it_rsl_content_RL).performClick();
        settle();
        assertTrue(screen(main).contains("30 Polk St, San Francisco, CA 94102"));
        assertFalse(screen(main).contains("Mission Auto Repair"));
    }

    @Test
    public void repairCostEstimatePerShop() {
        // The right button chooses the cost-estimate search, where each pick unlocks the next
        // field in the chain.
        MainActivity main = openRepairShops(R.id.dftb_right_btn_TV);
        pick(main, R.id.f_frs_make_ACTV, "Toyota");
        pick(main, R.id.f_frs_year_ACTV, "2019");
        pick(main, R.id.f_frs_model_ACTV, "Camry");
        pick(main, R.id.f_frs_engine_ACTV, "3.5L V6");
        main.findViewById(R.id.f_frs_search_TV).performClick();
        waitFor(() -> screen(main).contains("Suspension"));
        clickText(main, "Brakes");
        waitFor(() -> screen(main).contains("Front Rotors"));
        clickText(main, "Front Rotors");
        waitFor(() -> screen(main).contains("Civic Center Garage"));
        // Each estimate is a range 50 dollars wide, one per shop; tapping one opens the disclaimer
        // dialog.
        assertTrue(screen(main).containsAll(List.of("$105 - $155 * ", "$147 - $197 * ", "$185 - $235 * ")));
        clickText(main, "$105 - $155 * ");
        assertTrue(dialog().contains("Prices are estimates and are not guaranteed by the shop."));
    }

    @Test
    public void changeTheLocalityOnTheList() {
        MainActivity main = openRepairShops(R.id.dftb_left_btn_TV);
        waitFor(() -> screen(main).contains("Civic Center Garage"));
        main.findViewById(R.id.htbc_main_VW).performClick();
        // A place outside the USA is refused with the invalid-location dialog, and the list keeps
        // the previous locality and its shops.
        pickPlace(main, "Toronto City Hall", "100 Queen St W, Toronto, ON M5H 2N2, Canada", 43.6534, -79.3839);
        assertEquals(main.getString(R.string.locationInvalidTitle), dialog().get(0));
        assertTrue(screen(main).containsAll(List.of("San Francisco City Hall", "Civic Center Garage")));

        main.findViewById(R.id.htbc_main_VW).performClick();
        pickPlace(main, "Downtown LA", "1111 S Figueroa St, Los Angeles, CA 90015, USA", 34.0420, -118.2500);
        waitFor(() -> screen(main).contains("Downtown LA Auto Care"));
        assertTrue(screen(main).contains("Downtown LA"));
        assertFalse(screen(main).contains("Civic Center Garage"));
        // The new locality replaces the old results, leaving a single marker.
        assertEquals(1, map(main).markers.size());
    }

    @Test
    public void aValueOutsideTheListKeepsTheNextFieldClosed() {
        MainActivity main = openRepairShops(R.id.dftb_right_btn_TV);
        AutoCompleteTextView make = main.findViewById(R.id.f_frs_make_ACTV);
        waitFor(() -> make.getAdapter().getCount() > 0);
        // Typed text that is not in the make list must not unlock the year field, while choosing a
        // listed make does.
        make.setText("Tesla");
        settle();
        assertFalse(main.findViewById(R.id.f_frs_year_ACTV).isEnabled());
        pick(main, R.id.f_frs_make_ACTV, "Ford");
        waitFor(main.findViewById(R.id.f_frs_year_ACTV)::isEnabled);
    }
}
