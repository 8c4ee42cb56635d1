/*
 * A screen where the user types or scans a VIN, checks it with AppUtils.isValidVin and posts a
 * report query, with a list of earlier reports shown below. The list lives in historyItems. It is
 * handed to the adapter in initViews, saved and restored through getHistoryItems and
 * setHistoryItems, and fetched by loadHistoryPage when a logged-in user starts with an empty list.
 * Replies go to ReportDownloadCallback and ReportHistoryCallback, which both get this fragment. A
 * local receiver for "action_buy_report" is registered the first time the view is built and
 * unregistered in onDestroy.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evernote.android.state.State;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.renbevia.autopartsz.DownloadReport.adapters.DownloadReportHistoryAdapter;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.fragments.BaseNavigationChildFragment;
import com.renbevia.autopartsz.model.ReportInfo;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.ListUtils;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.SessionStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DownloadReportHomeFragment extends BaseNavigationChildFragment implements View.OnClickListener, ResultListener {
    private View mainView;
    LoadingIndicator loadingIndicator;

    EditText vinInput;
    private View scanButton;
    private TextView searchButton;
    ImageView clearButton;

    private View historyContainer;
    private RecyclerView historyList;
    private LinearLayoutManager layoutManager;
    private DownloadReportHistoryAdapter historyAdapter;
    /**
     * initViews creates this list empty only when there is no saved state; otherwise it keeps the
     * value given through setHistoryItems. initViews passes the list to the adapter and uses its
     * size to decide whether to fetch history.
     */
    @State
    private ArrayList<ReportInfo> historyItems;

    public BroadcastReceiver historyReceiver;

    {
        // Built in an instance initializer so the receiver already exists when onCreateView
        // registers it.
        historyReceiver = new VinReceiver(this);
    }

    public static DownloadReportHomeFragment newInstance() {
        return new DownloadReportHomeFragment();
    }

    /**
     * Enables search only while the typed text passes AppUtils.isValidVin; onClick still checks
     * the VIN again before searching.
     */
    final void updateSearchButtonState() {
        if (AppUtils.isValidVin(vinInput.getText().toString())) {
            searchButton.setEnabled(true);
        } else {
            searchButton.setEnabled(false);
        }
    }
    private void registerLocalReceiver() {
        AppUtils.logDebug("DownloadReportHomeFragment","registerLocalBroadCast ");
        // Called only from onCreateView and only while rootView is null, so it runs once per
        // fragment instance. That matches the single unregister in onDestroy.
        LocalBroadcastManager.getInstance(host.getHostActivity()).registerReceiver(historyReceiver, new IntentFilter("action_buy_report"));
    }
    private void unregisterLocalReceiver() {
        AppUtils.logDebug("DownloadReportHomeFragment","unregisterLocalBroadCast ");
        LocalBroadcastManager.getInstance(host.getHostActivity()).unregisterReceiver(historyReceiver);
    }




    @Override
    public void onPrepareShow() {
        Toolbar toolbar = host.getToolbar();

        toolbar.setTitleRes(R.string.a_dwrh_ttl);
        toolbar.showBackButton();
        toolbar.hideRightButtonKeepSpace();
    }

    public ArrayList<ReportInfo> getHistoryItems(){
        return historyItems;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult scanResult;

        AppUtils.logDebug("DownloadReportHomeFragment", "onActivityResult");
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those go on to super. A non-null result with null contents means the scan was cancelled.
        scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (scanResult != null) {
            if (scanResult.getContents() == null) {
                AppUtils.showToast("Canceled");
            } else {
                String rawVin = scanResult.getContents();

                // The scanned text is normalized before it fills the input; the raw and normalized
                // values are both logged.
                String vin = AppUtils.normalizeVin(rawVin);
                AppUtils.logDebug("DownloadReportHomeFragment", "Scanned: rawVin " + rawVin + " vin " + vin);

                vinInput.setText(vin);
            }

            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.f_dwrth_input_cross_IV:
                vinInput.setText("");
                break;
            case R.id.f_dwrth_scan_VW:
                // Starts the scanner from this fragment so its result comes back to
                // onActivityResult. It beeps, leaves the orientation free and keeps no barcode
                // image.
                IntentIntegrator scannerIntent = IntentIntegrator.forSupportFragment(this);
                scannerIntent.setDesiredBarcodeFormats(IntentIntegrator.f);
                scannerIntent.setPrompt(AppUtils.getStringResource(R.string.scan));
                scannerIntent.setBeepEnabled(true);
                scannerIntent.setOrientationLocked(false);
                scannerIntent.setBarcodeImageEnabled(false);
                scannerIntent.initiateScan();
                AppUtils.logDebug("DownloadReportHomeFragment", "onclick");
                break;
            case R.id.f_dwrth_search_TV:
                String vin = vinInput.getText().toString();

                // Invalid input shows a toast and sends no request.
                if (!AppUtils.isValidVin(vin)) {
                    AppUtils.showToast(AppUtils.getStringResource(R.string.valid_vin_request));
                    return;
                }

                searchVin(vin);
                break;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so views, listeners and the receiver are set up
        // only once, even when onCreateView runs again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_download_report_home, null, false);
            initViews(savedInstanceState);
            registerLocalReceiver();
        }

        return rootView;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }
    @Override
    public void onDestroy() {
        // Unregisters before super runs; this pairs with the single registration in onCreateView.
        unregisterLocalReceiver();
        super.onDestroy();
    }

    /**
     * Does nothing when the user is logged out. It looks in the adapter for an item with exactly
     * this VIN. If there is none, or that item's remaining time is below 1, a new item is made
     * that expires 55 days from now; otherwise the found item is prepended again.
     */
    final void addOrSelectHistory(String vin) {
        if (AuthUtils.isLoggedIn()) {
            ReportInfo item = null;

            for (ReportInfo i : historyAdapter.getItems()) {
                if (i.getVin().equals(vin)) {
                    item = i;
                    break;
                }
            }
            if (item == null ||  item.getRemainingTime() < 1) {
                ReportInfo newItem = new ReportInfo();
                newItem.setVin(vin);
                newItem.setCurrentTimestamp(System.currentTimeMillis());
                // The L suffix makes the product a long: 55*24*60*60*1000 ms is 4,752,000,000,
                // which is above the int maximum of 2,147,483,647.
                newItem.setInvalidateTimestamp(System.currentTimeMillis()+55L*24*60*60*1000);
                addHistoryItem(newItem);
            } else {
                addHistoryItem(item);
            }
        }
    }

    private void searchVin(final String vin) {
        // Returns early when ensureOnline returns true. Otherwise it marks loading, shows the
        // indicator and disables search before posting the request.
        if (ensureOnline()) {
            return;
        }

        loading = true;
        loadingIndicator.show();
        searchButton.setEnabled(false);

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("vin", vin);
        params.put("app_platform","1");
        params.put("app_version","13");
        // The reply is handled by ReportDownloadCallback, which receives this fragment and the
        // searched VIN.
        HttpClientHelper.postAsyncWithToken(ApiUrls.reportQueryUrl(), params, SessionStore.loadAuthToken().getAccessToken(), new ReportDownloadCallback(this, vin));
    }

    /**
     * Null or empty items add nothing. Visibility is then set from historyItems rather than from
     * items, so a call with null only refreshes the container's visibility, as initViews uses it.
     */
    final void updateHistoryList(ArrayList<ReportInfo> items) {
        if (ListUtils.isNotEmpty(items)) {
            historyAdapter.addHistoryItems(items);
        }

        if (ListUtils.isNotEmpty(historyItems)) {
            historyContainer.setVisibility(View.VISIBLE);
        } else {
            historyContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * May be called from a network thread; ShowMessageRunnable does its work on the UI thread.
     */
    public void showMessage(String message) {
        host.getHostActivity().runOnUiThread(new ShowMessageRunnable(this, message));
    }

    private void initViews(Bundle state) {
        if (state == null) {
            historyItems = new ArrayList<>();
        }
        mainView = findView(R.id.f_dwrth_main_VW);
        loadingIndicator = new LoadingIndicator(mainView);

        vinInput = findView(R.id.f_dwrth_vin_ET);
        scanButton =  findView(R.id.f_dwrth_scan_VW);
        searchButton = findView(R.id.f_dwrth_search_TV);
        clearButton = findView(R.id.f_dwrth_input_cross_IV);

        historyContainer =  findView(R.id.f_dwrth_history_main_VW);
        historyList = findView(R.id.f_dwrth_history_RV);

        // The container stays hidden until updateHistoryList or addHistoryItem has items to show.
        historyContainer.setVisibility(View.INVISIBLE);

        scanButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Search starts disabled because the input starts empty.
        searchButton.setEnabled(false);

        vinInput.addTextChangedListener(new VinTextWatcher(this));
        clearButton.setVisibility(View.INVISIBLE);

        layoutManager = new LinearLayoutManager(host.getHostActivity(), LinearLayoutManager.VERTICAL, false);
        historyAdapter = new DownloadReportHistoryAdapter(host.getHostActivity(), historyItems, this);
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(historyAdapter);

        updateHistoryList(null);

        // History is fetched only for a logged-in user whose list is empty, so a list restored
        // from saved state is not fetched again.
        if (AuthUtils.isLoggedIn() && historyItems.size() == 0) {
            loadHistoryPage(1, 20);
        }
    }

    private void addHistoryItem(ReportInfo item) {
        if (AuthUtils.isLoggedIn()) {
            // Both new and reused items go to the top of the list, and the container is made
            // visible.
            historyAdapter.prependHistoryItem(item);
            historyContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResult(int code, Object data) {
        // The adapter was given this fragment as its listener. A ReportInfo fills the input, and
        // performClick then runs the same search path as a tap, including validation.
        if ((data instanceof ReportInfo)) {
            ReportInfo item = (ReportInfo) data;
            vinInput.setText(item.getVin());
            searchButton.performClick();
        }
    }

    private void loadHistoryPage(int pageIndex, int pageSize) {
        // Uses the same ensureOnline guard as searchVin. It posts an empty parameter map with the
        // access token, and ReportHistoryCallback handles the reply.
        if (ensureOnline()) {
            return;
        }

        loading = true;
        loadingIndicator.show();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        HttpClientHelper.postAsyncWithToken(ApiUrls.reportHistoryUrl(), params, SessionStore.loadAuthToken().getAccessToken(), new ReportHistoryCallback(this));
    }

    public void setHistoryItems(ArrayList<ReportInfo> historyItems) {
        this.historyItems = historyItems;
    }
}
