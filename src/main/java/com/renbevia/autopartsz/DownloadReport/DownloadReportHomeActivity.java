/*
 * Lets a user type or scan a VIN, request a vehicle report for it, and see a list of earlier
 * lookups. A scan fills vinInput from the ZXing result. A search click validates the text and
 * posts it to the report query endpoint, and ReportRequestCallback handles the reply. The history
 * list lives in historyItems, which is handed to the adapter, kept across recreation by the
 * generated state saver, and fetched from the server when a logged-in user starts with none.
 * onResult with a ReportInfo reruns the search for that item's VIN.
 */
package com.renbevia.autopartsz.DownloadReport;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evernote.android.state.State;
import com.renbevia.autopartsz.BaseNetworkActivity;
import com.renbevia.autopartsz.DownloadReport.adapters.DownloadReportHistoryAdapter;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.ReportInfo;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.ListUtils;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.SessionStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DownloadReportHomeActivity extends BaseNetworkActivity implements View.OnClickListener, ResultListener {

    /**
     * Overlay over mainView. It is created in initViews, so it is null until onCreate has run, and
     * it is shown before each network request.
     */
    LoadingIndicator loadingOverlay;

    private View mainView;
    EditText vinInput;
    private View scanButton;
    private TextView searchButton;
    ImageView clearButton;

    private View historyContainer;
    private RecyclerView historyList;

    @State
    private ArrayList<ReportInfo> historyItems;

    private DownloadReportHistoryAdapter historyAdapter;

    private LinearLayoutManager layoutManager;

    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy. It
     * therefore gets only in-process "action_buy_report" broadcasts, and only while the activity
     * exists.
     */
    public BroadcastReceiver buyReportReceiver = new VinBroadcastReceiver(this);

    /**
     * Returns with no request and no UI change when isBusyOrOffline reports true. Otherwise it
     * marks the activity busy, shows the overlay, disables search, and posts the VIN
     * asynchronously with the stored access token. ReportRequestCallback receives the searched VIN
     * along with the activity.
     */
    private void requestVinReport(String vin) {
        if (isBusyOrOffline()) {
            return;
        }

        // Set the callInProgress flag, disabling multiple submissions
        callInProgress = true;

        // Show the overlay with a progress bar indicating a loading process.
        this.loadingOverlay.show();

        // Disable the search button until a result is received.
        this.searchButton.setEnabled(false);

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Assemble the payload.
        params.put("vin", vin);
        // Platform and version go out as fixed string values with every query.
        params.put("app_platform", "1");
        params.put("app_version", "13");

        // This method returns at once; the outcome arrives later on ReportRequestCallback.
        HttpClientHelper.postAsyncWithToken(ApiUrls.reportQueryUrl(), params, SessionStore.loadAuthToken().getAccessToken(),
                new ReportRequestCallback(this, vin));
    }

    private void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(AppUtils.getStringResource(R.string.a_dwrh_ttl));
    }

    /**
     * Recomputes from the current text on each call, so it can follow any edit. Text that
     * isValidVin rejects leaves search disabled.
     */
    final void updateSearchEnabled() {
        String vinNumber = this.vinInput.getText().toString();
        if (AppUtils.isValidVin(vinNumber)) {
            this.searchButton.setEnabled(true);
        } else {
            this.searchButton.setEnabled(false);
        }
    }

    private void registerBuyReceiver() {
        AppUtils.logDebug("DownloadReportHomeActivity", "registerLocalBroadCast ");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(buyReportReceiver, new IntentFilter("action_buy_report"));
    }

    private void unregisterBuyReceiver() {
        AppUtils.logDebug("DownloadReportHomeActivity", "unregisterLocalBroadCast ");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(buyReportReceiver);
    }

    public ArrayList<ReportInfo> getHistoryItems() {
        return historyItems;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        AppUtils.logDebug("DownloadReportHomeActivity", "onActivityResult");

        // parseActivityResult returns null for results that did not come from the scanner, and
        // those are passed to super. A non-null result with null contents means the scan was
        // backed out of.
        com.google.zxing.integration.android.IntentResult scanResult = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {

            if (scanResult.getContents() == null) {
                AppUtils.showToast("Canceled");
            } else {
                // handle scan result
                String rawVin = scanResult.getContents();

                // Normalize the VIN.
                String vinResult = AppUtils.normalizeVin(rawVin);

                AppUtils.logDebug("DownloadReportHomeActivity", "Scanned: rawVin " + rawVin + " vin " + vinResult);

                // setText fires the text watcher the same way typed input does.
                this.vinInput.setText(vinResult);
            }
        } else {
            // Not a scan result
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.a_dwrth_input_cross_IV: {
                // Clearing the field also goes through the text watcher.
                this.vinInput.setText("");
                return;
            }
            case R.id.a_dwrth_scan_VW: {
                // Configures and launches the scanner. Its result comes back through
                // onActivityResult.
                com.google.zxing.integration.android.IntentIntegrator integrator = new com.google.zxing.integration.android.IntentIntegrator(this);
                integrator.setDesiredBarcodeFormats(com.google.zxing.integration.android.IntentIntegrator.f);

                integrator.setPrompt(AppUtils.getStringResource(R.string.scan));
                integrator.setBeepEnabled(true);
                integrator.setOrientationLocked(false);
                integrator.setBarcodeImageEnabled(false);
                integrator.initiateScan();

                AppUtils.logDebug("DownloadReportHomeActivity", "onclick");
                return;
            }
            case R.id.a_dwrth_search_TV: {
                String vin = this.vinInput.getText().toString();
                // The VIN is checked here as well as by the button state. A click triggered by
                // performClick in onResult with an invalid VIN therefore shows the toast instead
                // of sending a request.
                if (AppUtils.isValidVin(vin)) {
                    requestVinReport(vin);
                } else {
                    AppUtils.showToast(AppUtils.getStringResource(R.string.valid_vin_request));
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_report_home);

        setupToolbar();

        // Must follow setContentView, because initViews looks up views from that layout.
        initViews(savedInstanceState);

        // Listen for "action_buy_report" broadcasts
        registerBuyReceiver();
    }

    @Override
    protected void onDestroy() {
        // Balances the register in onCreate, so the broadcast manager keeps no reference to the
        // destroyed activity.
        unregisterBuyReceiver();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    /**
     * Only a non-empty listItems goes to the adapter; null or empty only refreshes visibility.
     * Visibility follows the historyItems field rather than the batch just passed in.
     */
    final void updateHistoryView(ArrayList<ReportInfo> listItems) {
        if (ListUtils.isNotEmpty(listItems)) {
            this.historyAdapter.addHistoryItems(listItems);
        }

        if (ListUtils.isNotEmpty(historyItems)) {
            this.historyContainer.setVisibility(View.VISIBLE);
        } else {
            this.historyContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing for logged-out users. Otherwise it looks among the adapter's items for one with
     * the same VIN, and the first match found is used.
     */
    final void saveVinToHistory(String vin) {
        if (AuthUtils.isLoggedIn()) {
            ReportInfo item = null;

            // Check history items for the same VIN.
            ArrayList<ReportInfo> items = this.historyAdapter.getItems();
            for (ReportInfo tmp : items) {
                if (tmp.getVin().equals(vin)) {
                    item = tmp;
                    break;
                }
            }

            // A new entry is created when there is no match or the match's remaining time is below
            // 1. Its expiry is 55 days ahead: 55 × 86,400,000 = 4,752,000,000 ms. This is computed
            // in long because DAY_IN_MILLIS is a long, so it cannot overflow int.
            if (item == null || (item.getRemainingTime() < 1)) {
                ReportInfo newItem = new ReportInfo();
                newItem.setVin(vin);
                newItem.setCurrentTimestamp(System.currentTimeMillis());
                // Expires 55 days from now
                newItem.setInvalidateTimestamp(System.currentTimeMillis() + 55 * DateUtils.DAY_IN_MILLIS);

                addHistoryItem(newItem);
            } else {
                addHistoryItem(item);
            }
        }
    }

    /**
     * Posts to the UI thread, so network callbacks running on background threads can call it.
     */
    public void showMessage(String message) {
        runOnUiThread(new ShowHomeErrorRunnable(this, message));
    }

    private void initViews(Bundle savedState) {
        // Start with an empty history unless it was restored from saved state.
        if (savedState == null) {
            this.historyItems = new ArrayList<>();
        }

        this.mainView = findViewById(R.id.a_dwrth_main_VW);
        this.loadingOverlay = new LoadingIndicator(this.mainView);
        this.vinInput = findViewById(R.id.a_dwrth_vin_ET);
        this.scanButton = findViewById(R.id.a_dwrth_scan_VW);
        this.searchButton = findViewById(R.id.a_dwrth_search_TV);
        this.clearButton = findViewById(R.id.a_dwrth_input_cross_IV);
        this.historyContainer = findViewById(R.id.a_dwrth_history_main_VW);
        this.historyList = findViewById(R.id.a_dwrth_history_RV);

        // Hidden at first; updateHistoryView or addHistoryItem reveal it once there are entries.
        this.historyContainer.setVisibility(View.INVISIBLE);

        this.scanButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);

        // Search stays disabled until the text watcher path enables it for a valid VIN.
        this.searchButton.setEnabled(false);
        this.vinInput.addTextChangedListener(new VinTextWatcher(this));
        this.clearButton.setVisibility(View.INVISIBLE);

        this.layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        // historyItems must be set before this point, because the adapter is built around that
        // list.
        this.historyAdapter = new DownloadReportHistoryAdapter(this, this.historyItems, this);

        this.historyList.setLayoutManager(layoutManager);
        this.historyList.setAdapter(this.historyAdapter);
        // Passing null adds nothing and only sets the panel's visibility from any restored items.
        this.updateHistoryView(null);

        // A restored, non-empty history skips the server fetch, so recreating the screen does not
        // reload it.
        if (AuthUtils.isLoggedIn() && this.historyItems.size() == 0) {
            fetchHistoryPage(1, 20);
        }
    }

    /**
     * Logged-out users get no history rows. For everyone else the item is prepended and the panel
     * shown.
     */
    private void addHistoryItem(ReportInfo item) {
        if (AuthUtils.isLoggedIn()) {
            this.historyAdapter.prependHistoryItem(item);
            this.historyContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only ReportInfo data is handled, and code is ignored. Setting the VIN and then calling
     * performClick goes through onClick's search branch, reusing its validation and request.
     */
    @Override
    public void onResult(int code, Object data) {
        if (data instanceof ReportInfo) {
            ReportInfo newHistoryItem = (ReportInfo) data;

            // 1. Set the VIN
            this.vinInput.setText(newHistoryItem.getVin());
            // 2. Click on Search
            this.searchButton.performClick();
        }
    }

    /**
     * Uses the same guard and busy flag as requestVinReport, but leaves the search button as it
     * is. ReportHistoryCallback handles the reply.
     */
    private void fetchHistoryPage(int page, int numOfItems) {
        if (isBusyOrOffline()) {
            return;
        }

        // Set the callInProgress flag, disabling multiple submissions
        callInProgress = true;

        loadingOverlay.show();

        // Assemble the payload.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        HttpClientHelper.postAsyncWithToken(ApiUrls.reportHistoryUrl(), params, SessionStore.loadAuthToken().getAccessToken(),
                new ReportHistoryCallback(this));
    }

    public void setHistoryItems(ArrayList<ReportInfo> historyItems) {
        // Replaces the list reference rather than copying into the existing list.
        this.historyItems = historyItems;
    }
}
