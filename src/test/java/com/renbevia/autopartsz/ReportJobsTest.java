/*
 * Drives the vehicle-report flows end to end through the UI under Robolectric: opening the report
 * home from the main screen, scanning or typing a VIN, paying by card, and reading a bought
 * report's checks, charts and PDF link. Most tests begin with openReports, which signs in and can
 * first buy VINs on the server through buyOnServer. A purchase goes through payByCard, and
 * returnResult then hands the finished card screen's result back to the screen that asked for it.
 * post calls the server directly with the session's bearer token, so history() reads what the
 * server actually stored. The Stripe token id is cleared after each test, so a test that sets none
 * takes the unpaid path.
 */
package com.renbevia.autopartsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.renbevia.autopartsz.DownloadReport.DownloadReportHomeActivity;
import com.renbevia.autopartsz.billing.stripe.StripeCardPaymentActivity;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.SessionStore;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ReportJobsTest extends AppTestBase {
    /**
     * Two 17-character VINs: FORD is searched and bought in most tests, while TOYOTA is only
     * bought beforehand for the history-row test.
     */
    static final String FORD = "1FADP3F27FL123456", TOYOTA = "4T1B11HK5JU654321";

    /**
     * Runs after every test so that a token set by a card-payment test cannot carry into the next
     * one; unpaidCardShowsStripeErrorAndBuysNothing relies on no token being set.
     */
    @After
    public void unpaid() {
        Stripe.setTokenId(null);
    }

    @Test
    public void scannedVinOpensPaymentWithVehiclePreview() throws Exception {
        MainActivity main = openReports();
        // The scan result is supplied through this system property; the finally block clears it so
        // that a failing step cannot leave FORD as the scan result for later tests.
        System.setProperty("zxing.scan.result", FORD);
        try {
            main.findViewById(R.id.f_dwrth_scan_VW).performClick();
            // The scan button starts an activity; returning RESULT_OK against that same intent
            // acts as the scanner's answer, after which the VIN field must hold FORD.
            Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent());
        } finally {
            System.clearProperty("zxing.scan.result");
        }
        assertEquals(FORD, ((TextView) main.findViewById(R.id.f_dwrth_vin_ET)).getText().toString());
        main.findViewById(R.id.f_dwrth_search_TV).performClick();
        // The payment screen must preview the vehicle for FORD: its make, model and year all have
        // to be visible.
        waitFor(() -> shows(main, "Buy report"));
        assertTrue(shows(main, "Ford") && shows(main, "Focus") && shows(main, "2015"));
    }

    @Test
    public void ownedReportOpensFromHistoryRow() throws Exception {
        MainActivity main = openReports(TOYOTA);
        // TOYOTA was bought before the screen opened, so its history row shows the remaining days;
        // the click goes to the parent row of the VIN's TextView, not to the text itself.
        waitFor(() -> shows(main, "Remaining 29 days"));
        ((View) withText(main.findViewById(R.id.f_dwrth_history_RV), TOYOTA).getParent()).performClick();
        waitFor(() -> shows(main, "Report Details"));
        assertTrue(shows(main, TOYOTA));
    }

    @Test
    public void reportBoughtElsewhereOpensAndJoinsHistory() throws Exception {
        MainActivity main = openReports();
        finishCalls();
        // The purchase is made directly on the server after the report home has opened, so
        // searching FORD must open the report instead of the payment screen, and going back must
        // list FORD in the history.
        buyOnServer(FORD);
        search(main, FORD);
        waitFor(() -> shows(main, "Report Details"));
        finishCalls();
        main.onBackPressed();
        waitFor(() -> shows(main, "Report History"));
        assertTrue(shows(main, FORD));
    }

    @Test
    public void cardPaymentBuysReportAndAddsItToHistory() throws Exception {
        MainActivity main = openReports();
        search(main, FORD);
        waitFor(() -> shows(main, "Buy report"));
        // Set only now, after the payment screen is showing, so that the card payment succeeds;
        // unpaid() clears it after the test.
        Stripe.setTokenId("tok_visa");
        // payByCard fills in and submits the card form; returnResult waits for the card screen to
        // finish and delivers its result to main, which must then open the report.
        returnResult(payByCard(main.findViewById(R.id.f_drp_done_TV)), main);
        waitFor(() -> shows(main, "Report Details"));
        // Asks the server rather than the UI, so the purchase must have been stored there and not
        // only shown.
        assertTrue(history().contains(FORD));
        finishCalls();
        main.onBackPressed();
        waitFor(() -> shows(main, "Report History"));
        assertTrue(shows(main, FORD));
    }

    @Test
    public void unpaidCardShowsStripeErrorAndBuysNothing() throws Exception {
        MainActivity main = openReports();
        search(main, FORD);
        waitFor(() -> shows(main, "Buy report"));
        // With no token set, the card screen must stay open with its Pay button still enabled for
        // another try, and the server history must not gain FORD.
        Activity card = payByCard(main.findViewById(R.id.f_drp_done_TV));
        waitFor(() -> dialogShows("Your card was not charged: payments are not available."));
        assertFalse(card.isFinishing());
        assertTrue(card.findViewById(R.id.a_scp_pay_TV).isEnabled());
        assertFalse(history().contains(FORD));
    }

    @Test
    public void refusedVinsShowTheirMessages() throws Exception {
        MainActivity main = openReports();
        TextView vin = main.findViewById(R.id.f_dwrth_vin_ET);
        // FORD without its first character has 16 characters, so the search button is disabled;
        // performClick still runs the click listener, which is what produces the toast.
        vin.setText(FORD.substring(1));
        assertFalse(main.findViewById(R.id.f_dwrth_search_TV).isEnabled());
        main.findViewById(R.id.f_dwrth_search_TV).performClick();
        assertEquals("Please enter a valid 17-character VIN.", ShadowToast.getTextOfLatestToast());
        // A well-formed VIN that the server has no record of: the result is a dialog, not the
        // toast.
        vin.setText("2HGFC2F59JH000000");
        main.findViewById(R.id.f_dwrth_search_TV).performClick();
        waitFor(() -> dialogShows("No records found for this VIN."));
    }

    @Test
    public void reportShowsChecksChartsAndPdf() throws Exception {
        MainActivity main = openReports(FORD);
        search(main, FORD);
        waitFor(() -> shows(main, "Report Details"));
        waitFor(() -> shows(main, "Front") && shows(main, "Side"));

        // Opening the checks section and expanding the salvage-title check by its row reveals a
        // dated entry; tapping that date opens a dialog naming its source.
        main.findViewById(R.id.f_rep_det_checks_RL).performClick();
        ((View) withText(main.findViewById(R.id.f_rep_det_checks_FL), "Any salvage title?").getParent()).performClick();
        waitFor(() -> withText(main.findViewById(R.id.f_rep_det_checks_FL), "2020-03-02") != null);
        withText(main.findViewById(R.id.f_rep_det_checks_FL), "2020-03-02").performClick();
        waitFor(() -> dialogShows("California DMV"));

        // The statistics section fills the market-value line chart, whose heading names the
        // vehicle's year, make, model and trim.
        main.findViewById(R.id.f_rep_det_stats_RL).performClick();
        LineChart market = main.findViewById(R.id.f_rsmv_linechart);
        waitFor(() -> market.getData() != null);
        assertTrue(shows(main, "Market value of 2015 Ford Focus SE"));
        AutoCompleteTextView state = main.findViewById(R.id.f_rsoc_state_ACTV);
        waitFor(state::isEnabled);
        // The state is chosen through the dropdown: focus and click open the popup,
        // setListSelection is repeated until it reads back 0, and performCompletion commits that
        // first entry, which the test expects to be California.
        state.requestFocus();
        state.performClick();
        waitFor(state::isPopupShowing);
        waitFor(() -> {
            state.setListSelection(0);
            return state.getListSelection() == 0;
        });
        state.performCompletion();
        PieChart pie = main.findViewById(R.id.f_rsoc_piechart);
        waitFor(() -> pie.getData() != null);
        assertTrue(shows(main, "California") && pie.isShown());
        TextView cost = main.findViewById(R.id.f_rsoc_cost_TV);
        // Keeps only the digits of the cost text, so for example "$1,234" becomes 1234;
        // California's figure is saved for the comparison after the state changes.
        int california = Integer.parseInt(cost.getText().toString().replaceAll("\\D", ""));
        BarChart bars = main.findViewById(R.id.f_rsoc_barchart);
        String[] californiaLabels = stackLabels(bars);
        // Typing "tex" narrows the adapter to a single entry, Texas, which is then selected in the
        // same way as California.
        state.setText("tex");
        waitFor(() -> state.getAdapter().getCount() == 1);
        state.showDropDown();
        waitFor(() -> {
            state.setListSelection(0);
            return state.getListSelection() == 0;
        });
        state.performCompletion();
        // Waits until the digits are neither empty nor California's: with california 1234 the
        // pattern is "|1234", which matches only "" or "1234".
        waitFor(() -> !cost.getText().toString().replaceAll("\\D", "").matches("|" + california));
        // Texas must show a lower cost than California and different bar-chart legend labels.
        assertTrue(shows(main, "Texas") && Integer.parseInt(cost.getText().toString().replaceAll("\\D", "")) < california);
        assertFalse(Arrays.equals(californiaLabels, stackLabels(bars)));

        // Registering a browser for exactly this VIEW intent lets it resolve under Robolectric's
        // package manager; the toolbar's right action must then start a chooser whose wrapped
        // EXTRA_INTENT carries the report's PDF URL.
        String pdf = ApiUrls.hostUrl("https://vendor.example/reports/" + FORD + ".pdf");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(pdf)), browser);
        main.findViewById(R.id.mTbar_right_dynamic_VW).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(pdf, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void activityFormBuysReportAndAddsItToHistory() throws Exception {
        // The same purchase made through the standalone activities rather than inside
        // MainActivity: follow steps from home to payment and from payment to report, and home
        // must then list FORD under Report History.
        signIn();
        Stripe.setTokenId("tok_visa");
        Activity home = launch(DownloadReportHomeActivity.class, new Intent());
        ((TextView) home.findViewById(R.id.a_dwrth_vin_ET)).setText(FORD);
        home.findViewById(R.id.a_dwrth_search_TV).performClick();
        Activity payment = follow(home);
        waitFor(() -> shows(payment, "Ford"));
        returnResult(payByCard(payment.findViewById(R.id.a_drp_done_TV)), payment);
        Activity report = follow(payment);
        waitFor(() -> shows(report, "Report Details") && shows(report, FORD));
        waitFor(() -> shows(home, "Report History") && shows(home, FORD));
    }

    /** Signed in, the home tab's report download opens the report home; owned VINs are bought first. */
    static MainActivity openReports(String... owned) throws Exception {
        // Any purchases happen before openMain, so they already exist on the server when the
        // report home is shown.
        signIn();
        for (String vin : owned) {
            buyOnServer(vin);
        }
        MainActivity main = openMain();
        main.findViewById(R.id.f_fh_report_download_RL).performClick();
        waitFor(() -> shows(main, "Get a vehicle history report"));
        return main;
    }

    /** The signed-in user buys the VIN's report straight from the server, as from another device. */
    static void buyOnServer(String vin) throws Exception {
        // The report id is built from the VIN, for example RPT-1FADP3F27FL123456, and a fixed
        // payment token is sent; the response body is ignored.
        post(ApiUrls.reportUrl(), new FormBody.Builder().add("vin", vin).add("report_id", "RPT-" + vin)
                .add("payment_token", "tok_setup").build());
    }

    /** Pay, the confirmation dialog's Pay, then the card screen: its Pay stays off until number, expiry and CVC are complete. */
    static Activity payByCard(View payButton) {
        // Pay opens a confirmation dialog; its Pay button starts the card screen, which launch
        // creates from that started intent.
        payButton.performClick();
        waitFor(() -> dialogShows("Buy the vehicle history report for $5.99?"));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pay").performClick();
        Activity card = launch(StripeCardPaymentActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ViewGroup fields = card.findViewById(R.id.a_scp_CIW);
        View pay = card.findViewById(R.id.a_scp_pay_TV);
        ((TextView) fields.getChildAt(0)).setText("4242 4242 4242 4242");
        ((TextView) fields.getChildAt(1)).setText("12/34");
        assertFalse(pay.isEnabled());
        ((TextView) fields.getChildAt(2)).setText("123");
        assertTrue(pay.isEnabled());
        pay.performClick();
        return card;
    }

    /** The card screen's result, handed back to the screen that started it. */
    static void returnResult(Activity card, Activity to) {
        // Waits for the card screen to finish so that its result code and intent are set, then
        // delivers them against the intent `to` started for a result, which receiveResult needs in
        // order to match the request.
        waitFor(card::isFinishing);
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
    }

    /**
     * Types the VIN and taps search without waiting; each caller then waits for the screen it
     * expects.
     */
    static void search(MainActivity main, String vin) {
        ((TextView) main.findViewById(R.id.f_dwrth_vin_ET)).setText(vin);
        main.findViewById(R.id.f_dwrth_search_TV).performClick();
    }

    /** The signed-in user's report history as the server stores it. */
    static String history() throws Exception {
        // An empty form is enough: the bearer token in post identifies which user's history is
        // returned.
        return post(ApiUrls.reportHistoryUrl(), new FormBody.Builder().build());
    }

    /** The legend's labels: one per cost category, each with its total. */
    static String[] stackLabels(BarChart bars) {
        // Reads the stackLabels field of the chart data's first data set; comparing these labels
        // shows whether the chart changed between states.
        return ((BarDataSet) bars.getData().getDataSetByIndex(0)).stackLabels;
    }

    /**
     * A synchronous OkHttp POST that carries the stored session's access token, so the server acts
     * as the signed-in user; try-with-resources closes the response once its body has been read as
     * text.
     */
    static String post(String url, FormBody body) throws Exception {
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url)
                .header("Authorization", "Bearer " + SessionStore.loadAuthToken().getAccessToken()).post(body).build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * Looks only at the most recent dialog, whether or not it is still showing, and needs one of
     * its visible texts to equal text exactly.
     */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && visibleTexts(dialog.getWindow().getDecorView()).contains(text);
    }

    static boolean shows(Activity activity, String text) {
        return visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }

    /**
     * Depth-first search that returns the first shown TextView whose text equals text exactly;
     * hidden subtrees are skipped as a whole, and null means there is no match.
     */
    static View withText(View view, String text) {
        if (view == null || !view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
