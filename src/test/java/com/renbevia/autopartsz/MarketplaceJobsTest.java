/*
 * Robolectric tests cover keyword search, offer filters and paging, and the offer lists for a tyre
 * brand or a paint colour, using the static helpers of PartsJobsTest. search shows how the two
 * activities are joined. The toolbar tap records an intent, the test launches
 * SearchByPartsTiresActivity with it, and the result that activity sets is handed back to
 * MainActivity through receiveResult, so results appear only after that hand-off. screen reads
 * MainActivity's own window, while the PartsJobsTest text helpers read the newest showing dialog
 * first.
 */
package com.renbevia.autopartsz;

import static com.renbevia.autopartsz.PartsJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renbevia.autopartsz.activities.SearchByPartsTiresActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The marketplace search (jobs.md D): keyword search, offers with filters, top brands. */
public class MarketplaceJobsTest extends AppTestBase {
    /** Opens the search screen from the toolbar, runs the query and hands its result back to the main screen. */
    static void search(MainActivity main, String query) {
        click(main, R.id.mTbar_right_dynamic_VW);
        // Robolectric records started activities without launching them, so the recorded intent is
        // taken and launched here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchByPartsTiresActivity search = launch(SearchByPartsTiresActivity.class, intent);
        TextView field = search.findViewById(R.id.asbpt_search_ET);
        field.setText(query);
        // onEditorAction with IME_ACTION_SEARCH runs the same handler as the keyboard's search
        // key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result code and intent the search screen set are delivered to the main screen as if
        // the system returned them, and this is what puts the query there.
        shadowOf(main).receiveResult(intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** The texts of the activity's own window, under any dialog. */
    static java.util.List<String> screen(MainActivity main) {
        return visibleTexts(main.getWindow().getDecorView());
    }

    @Test
    public void keywordSearchKeepsRecentQueries() {
        MainActivity main = findParts();
        search(main, "brake pads");
        waitFor(() -> shows(main, "6 results"));
        main.onBackPressed();
        click(main, R.id.mTbar_right_dynamic_VW);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchByPartsTiresActivity search = launch(SearchByPartsTiresActivity.class, intent);
        TextView field = search.findViewById(R.id.asbpt_search_ET);
        // A query of spaces only must leave the search screen open, as the next assertion checks.
        field.setText("   ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(search.isFinishing());
        // Tapping the kept query in the history list finishes the search with it as
        // ext_search_query, which shows the earlier search was stored.
        tap(() -> search.findViewById(R.id.asbpt_history_RV), "brake pads");
        assertEquals("brake pads", shadowOf(search).getResultIntent().getStringExtra("ext_search_query"));
    }

    @Test
    public void offersAreFilteredPagedAndOpened() {
        MainActivity main = findParts();
        search(main, "brake pads");
        waitFor(() -> shows(main, "6 results"));
        click(main, R.id.f_srt_filter_TV);
        tap(main, "Condition");
        click(main, R.id.ffd_condition_used_opt_RL);
        // Both texts are read from the activity window because the filter dialog is still open;
        // the used-condition option narrows 6 results to 2 and counts one active filter.
        waitFor(() -> screen(main).contains("2 results") && screen(main).contains("Filter (1)"));
        // a browser on the device: the tapped offer opens its product page
        android.content.ComponentName browser = new android.content.ComponentName("org.example.browser", "org.example.browser.Main");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(main.getPackageManager());
        // Registering an activity with a VIEW filter for http data gives the offer link a handler
        // to resolve to.
        pm.addActivityIfNotPresent(browser);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, filter);
        // The filter dialog is dismissed first because click searches the top screen, and would
        // otherwise look only inside the dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        click(main, R.id.r_it_st_main_CL);
        // The app starts a chooser, so the page address is read from the VIEW intent wrapped in
        // its EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(view.getDataString().contains("/item/motorcraft-brf-1478-brake-pads-pulled-from-a-low-mileage-car"));
    }

    @Test
    public void nextPageLoadsOnScroll() {
        MainActivity main = findParts();
        search(main, "tire");
        waitFor(() -> main.findViewById(R.id.f_srt_RV) != null);
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.f_srt_RV);
        // page 1: 20 from eBay, 10 from Amazon
        waitFor(() -> list.getChildCount() == 30 && shows(main, "44 results"));
        // Scrolling to the last loaded row asks for the next page; a child count of 42 means 12
        // more rows came in.
        list.scrollToPosition(29);
        waitFor(() -> list.getChildCount() == 42);
    }

    @Test
    public void topTireBrandSearchesItsOffers() {
        MainActivity main = openMain();
        androidx.recyclerview.widget.RecyclerView brands = main.findViewById(R.id.f_fh_top_tire_brands_RV);
        // The first brand is tapped by adapter position, and the wait expects its offer title and
        // count.
        brands.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shows(main, "Tire Michelin") && shows(main, "10 results"));
    }

    @Test
    public void paintColourOffers() {
        MainActivity main = openMain();
        main.findViewById(R.id.f_fh_find_paint_code_RL).performClick();
        waitFor(() -> main.findViewById(R.id.fpcvs_make_ACTV) != null);
        // These picks use the field-based pick, which waits until the item is in the adapter and
        // then reports its real position.
        pick(main.findViewById(R.id.fpcvs_make_ACTV), "Ford");
        pick(main.findViewById(R.id.fpcvs_year_ACTV), "2015");
        pick(main.findViewById(R.id.fpcvs_model_ACTV), "Focus");
        click(main, R.id.fpcvs_search_TV);
        tap(main, "Oxford White");
        waitFor(() -> shows(main, "Ford YZ Touch Up Paint") && shows(main, "2 results"));
    }
}
