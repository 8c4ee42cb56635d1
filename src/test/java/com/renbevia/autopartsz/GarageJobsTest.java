/*
 * Robolectric tests drive the garage and history tabs of MainActivity by tapping shown views, and
 * seed server data with authorized form posts where a test needs existing entries. The static
 * helpers at the end carry the work. find walks the visible view tree for an exact text and keeps
 * the last match. click and rowView climb parents from a found text, to the clickable row or to a
 * control with a given id in that row. dialogText reads a field of the newest dialog still
 * showing. post reads the access token from SessionStore, so every test that seeds data calls
 * signIn before it.
 */
package com.renbevia.autopartsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.SessionStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GarageJobsTest extends AppTestBase {
    @Test
    public void tyreSavedFromASearchIsListedInTheGarageAndSearchedAgain() throws Exception {
        signIn();
        MainActivity main = openMain();
        main.findViewById(R.id.f_fh_find_tire_RL).performClick();
        settle();
        pick(main, R.id.f_tbs_width_ACTV, "215");
        pick(main, R.id.f_tbs_height_ACTV, "55");
        pick(main, R.id.f_tbs_diameter_ACTV, "17");
        main.findViewById(R.id.f_tbs_search_TV).performClick();
        waitFor(() -> find(main, "Blizzak WS90 215/55R17") != null);
        // rowView climbs from the result's title to the row that holds a wish-list icon, so the
        // tap hits this result's own button and not the first such icon on screen.
        rowView(find(main, "Blizzak WS90 215/55R17"), R.id.r_it_trdt_addToWishList_IV).performClick();
        // The name dialog is recognised by its text field, not just by some dialog being the
        // latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dfet_main_ET) != null);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.dfet_main_ET)).setText("Winter set");
        name.findViewById(R.id.dfet_ok_TV).performClick();
        // dialogText returns null until a dialog with that field is showing, so the equals check
        // stays false while waiting instead of throwing.
        waitFor(() -> "Added to your wish list.".equals(dialogText(R.id.dfob_message_TV)));

        main.findViewById(R.id.ambnv_garage_VW).performClick();
        settle();
        click(main, "Tires");
        waitFor(() -> find(main, "Winter set") != null);
        // The row's info text is expected to be the saved tyre's code, not the name typed into the
        // dialog.
        assertEquals("BRI-2155517", ((TextView) rowView(find(main, "Winter set"), R.id.r_it_mg_garageInfo_TV)).getText().toString());
        // Tapping the saved row runs its search again, which is why a result title is awaited
        // next.
        click(main, "Winter set");
        waitFor(() -> find(main, "Bridgestone Blizzak WS90 215/55R17 Tire") != null);
    }

    @Test
    public void vehicleRowsReRunTheirPartsOrTyreSearch() throws Exception {
        signIn();
        // Type 1 seeds a parts vehicle with auto_parts_* fields; the second post uses type 3 with
        // tires_* fields, which is the entry the Tires tab lists.
        post(ApiUrls.addGarageUrl(), "type", "1", "garage_name", "Old Focus", "auto_parts_make", "Ford",
                "auto_parts_year", "2015", "auto_parts_model", "Focus", "auto_parts_engine", "2.0L L4");
        post(ApiUrls.addGarageUrl(), "type", "3", "garage_name", "Camry tyres", "tires_make", "Toyota",
                "tires_year", "2018", "tires_model", "Camry", "tires_option", "LE");
        MainActivity main = openMain();
        main.findViewById(R.id.ambnv_garage_VW).performClick();
        waitFor(() -> find(main, "Old Focus") != null);
        click(main, "Old Focus");
        waitFor(() -> find(main, "Brakes") != null);
        // Going back returns to the garage so that its Tires tab can be chosen.
        main.onBackPressed();
        settle();
        click(main, "Tires");
        waitFor(() -> find(main, "Camry tyres") != null);
        click(main, "Camry tyres");
        waitFor(() -> find(main, "Defender T+H 215/55R17") != null);
    }

    @Test
    public void garageEntryIsDeletedOnlyAfterConfirmation() throws Exception {
        signIn();
        post(ApiUrls.addGarageUrl(), "type", "1", "garage_name", "Old Focus", "auto_parts_make", "Ford",
                "auto_parts_year", "2015", "auto_parts_model", "Focus", "auto_parts_engine", "2.0L L4");
        MainActivity main = openMain();
        main.findViewById(R.id.ambnv_garage_VW).performClick();
        waitFor(() -> find(main, "Old Focus") != null);
        // The delete icon is kept so that the same row's icon can be tapped again after the first
        // dialog is cancelled.
        View delete = rowView(find(main, "Old Focus"), R.id.r_it_mg_del_IV);
        delete.performClick();
        settle();
        assertEquals("Delete this entry from My Garage?", dialogText(R.id.dftb_message_TV));
        // The right button cancels, so the entry must still be listed afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.dftb_right_btn_TV).performClick();
        settle();
        assertNotNull(find(main, "Old Focus"));
        delete.performClick();
        settle();
        // The left button confirms, and only then is the row removed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dftb_left_btn_TV).performClick();
        waitFor(() -> "Removed from your garage.".equals(dialogText(R.id.dfob_message_TV)));
        assertNull(find(main, "Old Focus"));
        assertNotNull(find(main, "Your garage is empty."));
    }

    @Test
    public void deletingAnEntryTheServerNoLongerHasShowsItsMessage() throws Exception {
        signIn();
        post(ApiUrls.addGarageUrl(), "type", "3", "garage_name", "Camry tyres", "tires_make", "Toyota",
                "tires_year", "2018", "tires_model", "Camry", "tires_option", "LE");
        MainActivity main = openMain();
        main.findViewById(R.id.ambnv_garage_VW).performClick();
        settle();
        click(main, "Tires");
        waitFor(() -> find(main, "Camry tyres") != null);
        View delete = rowView(find(main, "Camry tyres"), R.id.r_it_mg_del_IV);
        delete.performClick();
        settle();
        // The first confirmed delete succeeds; the held icon of the removed row is then tapped
        // again.
        ShadowDialog.getLatestDialog().findViewById(R.id.dftb_left_btn_TV).performClick();
        waitFor(() -> "Removed from your garage.".equals(dialogText(R.id.dfob_message_TV)));
        // The server no longer has this entry, so the second confirmation is expected to show the
        // server's not-found message in the one-button dialog.
        delete.performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dftb_left_btn_TV).performClick();
        waitFor(() -> "The garage entry was not found.".equals(dialogText(R.id.dfob_message_TV)));
    }

    @Test
    public void historyTabListsVinsAndReportsInSectionsAndOpensThem() throws Exception {
        signIn();
        // One VIN lookup and one paid report give the history tab one item in each section.
        post(ApiUrls.vinSpecificationsUrl(), "vin", "4T1B11HK5JU654321");
        post(ApiUrls.reportUrl(), "vin", "4T1B11HK5JU654321",
                "report_id", "RPT-4T1B11HK5JU654321", "payment_token", "tok_visa");
        MainActivity main = openMain();
        main.findViewById(R.id.ambnv_history_VW).performClick();
        waitFor(() -> find(main, "Remaining 29 days") != null);
        // A VIN searched after the first visit is listed on the next one.
        main.findViewById(R.id.ambnv_home_VW).performClick();
        // Posted while Home is shown after History has loaded once, so the VIN appears only if
        // History loads its list again on the next visit.
        post(ApiUrls.vinSpecificationsUrl(), "vin", "1FADP3F27FL123456");
        main.findViewById(R.id.ambnv_history_VW).performClick();
        waitFor(() -> find(main, "1FADP3F27FL123456") != null && find(main, "Remaining 29 days") != null);
        // find walks only views, so the section headers are checked through the text the list
        // draws.
        java.util.List<String> drawn = drawnTexts(main.findViewById(R.id.f_hh_RV));
        assertTrue(drawn.toString(), drawn.contains("VIN Search History") && drawn.contains("Report History"));
        click(main, "1FADP3F27FL123456");
        waitFor(() -> find(main, "Vehicle Specification") != null);
        main.onBackPressed();
        settle();
        click(main, "Remaining 29 days");
        waitFor(() -> main.findViewById(R.id.f_rep_det_specs_RL) != null && main.findViewById(R.id.f_rep_det_specs_RL).isShown());
    }

    @Test
    public void newUserSeesAnEmptyGarageAndHistory() throws Exception {
        signIn();
        MainActivity main = openMain();
        main.findViewById(R.id.ambnv_garage_VW).performClick();
        settle();
        assertNotNull(find(main, "Your garage is empty."));
        main.findViewById(R.id.ambnv_history_VW).performClick();
        settle();
        // An empty history is checked through its own empty view, found by id.
        assertTrue(main.findViewById(R.id.f_hh_empty_TV).isShown());
    }

    static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null comes back when there is no dialog, when the latest one has been dismissed, or when
        // it lacks the id, so callers can poll with a constant's equals and need no null check.
        return d == null || !d.isShowing() || d.findViewById(id) == null ? null : ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The texts the view draws itself, such as a list's section headers. */
    static java.util.List<String> drawnTexts(View v) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // The bitmap is at least 1×1 because createBitmap rejects a zero width or height, which an
        // unmeasured view has; the canvas subclass records each drawText call instead of painting.
        v.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()),
                android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    static void post(String url, String... kv) throws Exception {
        okhttp3.FormBody.Builder b = new okhttp3.FormBody.Builder();
        // kv alternates name and value, e.g. ("type", "1", "garage_name", "Old Focus") gives two
        // fields; an odd length throws ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        // The call is synchronous and its response is closed unread, so an error status from the
        // server does not fail the test here.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url)
                .header("Authorization", "Bearer " + SessionStore.loadAuthToken().getAccessToken())
                .post(b.build()).build()).execute().close();
    }

    /** Picks a value in an autocomplete field as the user does: open the field, type, choose. */
    static void pick(Activity a, int id, String value) {
        AutoCompleteTextView field = a.findViewById(id);
        field.performClick();
        settle();
        field.setText(value);
        // The listener always gets position 0 and a null parent; the text set just before is all
        // that tells one pick from another.
        field.getOnItemClickListener().onItemClick(null, field, 0, 0);
        settle();
    }

    static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /** The last shown view whose text is this one. */
    static View find(View v, String text) {
        // A hidden view ends the search of its whole subtree, since isShown is also false for
        // every descendant.
        if (!v.isShown()) return null;
        View found = v instanceof TextView && text.contentEquals(((TextView) v).getText()) ? v : null;
        // Children are searched after the view itself, and each later hit replaces the earlier
        // one, so a child wins over its parent and the last match in tree order is returned; two
        // rows titled "Winter set" yield the second row.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            found = f != null ? f : found;
        }
        return found;
    }

    /** Taps the view showing this text, or the row holding it. */
    static void click(Activity a, String text) {
        // The text must be shown: a null from find throws here. From it the loop climbs to the
        // nearest ancestor with a click listener, such as the row holding the text.
        View v = find(a, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** The view with this id in the row holding the given view. */
    static View rowView(View v, int id) {
        while (v.findViewById(id) == null) v = (View) v.getParent();
        // The loop has climbed until findViewById, which checks a view and its descendants, finds
        // the id, so the nearest enclosing row is searched before any other row.
        return v.findViewById(id);
    }
}
