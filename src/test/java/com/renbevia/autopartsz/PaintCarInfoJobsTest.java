/*
 * Robolectric tests cover the paint-code search with its colour offers and the car-information
 * search, using RepairShopJobsTest's pick, clickText and screen helpers. openCarInfo signs in,
 * opens the car-info screen and fills make, year and model. It leaves the trim and the search to
 * each car-info test, which is why both of them start from it.
 */
package com.renbevia.autopartsz;

import static com.renbevia.autopartsz.RepairShopJobsTest.clickText;
import static com.renbevia.autopartsz.RepairShopJobsTest.pick;
import static com.renbevia.autopartsz.RepairShopJobsTest.screen;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.renbevia.autopartsz.activities.FullImageActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PaintCarInfoJobsTest extends AppTestBase {

    @Test
    public void paintCodesThenOffersForAColour() {
        MainActivity main = openMain();
        main.findViewById(R.id.f_fh_find_paint_code_RL).performClick();
        settle();
        pick(main, R.id.fpcvs_make_ACTV, "Toyota");
        pick(main, R.id.fpcvs_year_ACTV, "2019");
        pick(main, R.id.fpcvs_model_ACTV, "Camry");
        main.findViewById(R.id.fpcvs_search_TV).performClick();
        waitFor(() -> screen(main).contains("Ruby Flare Pearl"));
        // containsAll checks the other codes and colour names listed with the first one.
        assertTrue(screen(main).containsAll(List.of("218", "Midnight Black Metallic", "3T3")));
        // Tapping a colour opens its offers, whose titles carry the colour's code and name.
        clickText(main, "Ruby Flare Pearl");
        waitFor(() -> screen(main).contains("Toyota 3T3 Ruby Flare Pearl Touch Up Paint Pen"));
        assertTrue(screen(main).contains("Toyota 3T3 Touch Up Paint"));
    }

    static MainActivity openCarInfo() throws Exception {
        signIn();
        MainActivity main = openMain();
        main.findViewById(R.id.f_fh_find_car_info_RL).performClick();
        settle();
        pick(main, R.id.fcis_make_ACTV, "Toyota");
        pick(main, R.id.fcis_year_ACTV, "2018");
        pick(main, R.id.fcis_model_ACTV, "Camry");
        return main;
    }

    @Test
    public void carSpecificationsAndImages() throws Exception {
        MainActivity main = openCarInfo();
        // A listed trim is picked here, while the last test types an unlisted one instead.
        pick(main, R.id.fcis_trim_ACTV, "SE");
        main.findViewById(R.id.fcis_search_TV).performClick();
        waitFor(() -> screen(main).contains("Front"));
        assertTrue(screen(main).containsAll(List.of("Tire Size", "235/45R18", "2.5L L4", "• Midnight Black Metallic\n• Super White")));

        main.findViewById(R.id.fcid_top_right_VW).performClick();
        // The wait for "Side" shows that the image view has loaded more than one caption.
        waitFor(() -> screen(main).contains("Side"));
        ArrayList<View> images = new ArrayList<>();
        // findViewsWithText matches captions that contain the text, ignoring case; the first hit's
        // parent holds that page's image view.
        main.findViewById(R.id.f_ci_image_VP).findViewsWithText(images, "Front", View.FIND_VIEWS_WITH_TEXT);
        ((View) images.get(0).getParent()).findViewById(R.id.vp_it_image_IV).performClick();
        // The tap must start FullImageActivity, passing the image address as ext_image_url.
        Activity full = follow(main);
        assertTrue(full instanceof FullImageActivity);
        assertTrue(full.getIntent().getStringExtra("ext_image_url").endsWith("toyota-camry-2018-front.png"));
    }

    @Test
    public void searchWaitsForAListedTrim() throws Exception {
        MainActivity main = openCarInfo();
        android.widget.TextView trim = main.findViewById(R.id.fcis_trim_ACTV);
        // The trim field is typed into only once it is enabled, after the model pick.
        waitFor(trim::isEnabled);
        // Text is set without choosing a list item, so the search must not run: no "Tire Size"
        // appears and the search button stays shown.
        trim.setText("Hybrid");
        main.findViewById(R.id.fcis_search_TV).performClick();
        settle();
        assertFalse(screen(main).contains("Tire Size"));
        assertTrue(main.findViewById(R.id.fcis_search_TV).isShown());
    }
}
