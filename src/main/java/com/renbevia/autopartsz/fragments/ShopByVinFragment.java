/*
 * Lets the user look up a vehicle by a VIN typed in or scanned with the ZXing barcode scanner. A
 * search click posts the VIN to the VIN specifications endpoint with ShopByVinCallback, and that
 * path reports back through setLoadingState and showMessage, which move the work onto the UI
 * thread. For logged-in users the first page of search history is fetched, shown in a RecyclerView
 * and kept across recreation through the @State historyItems field. onResult with a String refills
 * the input and runs the search again.
 */
package com.renbevia.autopartsz.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evernote.android.state.State;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.GeneralHistoryAdapter;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.ListUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.SessionStore;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ShopByVinFragment
        extends BasePartFragment
        implements View.OnClickListener, ResultListener {

    /**
     * Saved and restored by ShopByVinFragment$$StateSaver, so it must stay public and non-final
     * for the generated code to assign it.
     */
    @State
    public ArrayList<String> historyItems;

    EditText vinInput;

    private View scanButton;

    TextView searchButton;

    LoadingIndicator loadingHelper;
    ImageView clearButton;

    private View historyContainer;

    private GeneralHistoryAdapter historyAdapter;
    private RecyclerView historyList;

    private LinearLayoutManager layoutManager;

    /**
     * Does nothing for guests, so history only grows while the user is logged in; the container is
     * made visible because the list may have been empty before.
     */
    final void addToHistory(String value) {
        if (AuthUtils.isLoggedIn()) {
            historyAdapter.addHistoryItem(value);
            historyContainer.setVisibility(View.VISIBLE);
        }
    }

    private void searchVin(String vin) {
        // Returns before any UI or network change when ensureOnline() reports true, so the button
        // and loading flag stay as they were.
        if (ensureOnline()) return;
        loading = true;
        loadingHelper.show();
        // Disabled before the request so a second tap cannot post the same VIN twice while this
        // one is in flight.
        searchButton.setEnabled(false);
        LinkedHashMap<String, String> formParams = new LinkedHashMap<>();
        formParams.put("vin", vin);
        // The VIN is passed to the callback as well as sent in the form, so the callback knows
        // which value this response belongs to.
        HttpClientHelper.postAsyncAuto(
                ApiUrls.vinSpecificationsUrl(),
                formParams,
                new ShopByVinCallback(this, vin));
    }

    public static ShopByVinFragment newInstance() {
        return new ShopByVinFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppUtils.logDebug("ShopByVinFragment", "onActivityResult");
        // Returns null when the result is not from a scan, and then the event is passed on to
        // super.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            // Null contents mean the scanner was closed without a code, so only a toast is shown
            // and the input is left unchanged.
            if (scanResult.getContents() == null) {
                AppUtils.showToast("Canceled");
            } else {
                String result = scanResult.getContents();
                String formattedVin = AppUtils.normalizeVin(result);
                AppUtils.logDebug("ShopByVinFragment",
                        "Scanned: rawVin " + result + " vin " + formattedVin);
                // Setting the text goes through the text watcher like typing does; the scan itself
                // does not start a search.
                vinInput.setText(formattedVin);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.f_sbvi_search_TV:
                // Sends the raw input text, with no normalizeVin step; only scanned values are
                // normalized.
                searchVin(vinInput.getText().toString());
                break;
            case R.id.f_sbvi_input_cross_IV:
                vinInput.setText("");
                break;
            case R.id.f_sbvi_scan_VW:
                // Bound to this fragment so the scan result is delivered to this fragment's
                // onActivityResult.
                IntentIntegrator zxing = IntentIntegrator.forSupportFragment(this);
                zxing.setDesiredBarcodeFormats(IntentIntegrator.f);
                zxing.setPrompt(AppUtils.getStringResource(R.string.scan));
                zxing.setBeepEnabled(true);
                zxing.setOrientationLocked(false);
                zxing.setBarcodeImageEnabled(false);
                zxing.initiateScan();
                AppUtils.logDebug("ShopByVinFragment", "onclick");
                break;
            default:
                break;
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onPrepareShow() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // rootView is kept between calls, so views, listeners and the adapter are set up only on
        // the first creation.
        if (rootView == null) {
            UiUtils.getDefaultInflater(host.getHostActivity());
            // Inflated with no parent, so the layout's root layout params are not applied from a
            // container.
            rootView = inflater.inflate(R.layout.fragment_shop_by_vin, null, false);
            initViews(savedState);
        }
        return rootView;
    }

    public void setLoadingState(final boolean loading) {
        // Posted with runOnUiThread so the button change runs on the UI thread whichever thread
        // calls this.
        host.getHostActivity().runOnUiThread(new SetButtonEnabledRunnable(this, loading));
    }

    public void showMessage(final String message) {
        host.getHostActivity().runOnUiThread(new ShopByVinMessageRunnable(this, message));
    }

    /**
     * Static entry that lets code outside the instance pass a loaded history list to the private
     * updateHistory.
     */
    static void applyHistory(ShopByVinFragment fragment, ArrayList list) {
        fragment.updateHistory(list);
    }

    private void initViews(Bundle savedInstance) {
        // After recreation historyItems was already filled by the state saver, so it is only
        // created for a fresh start.
        if (savedInstance == null) {
            historyItems = new ArrayList<>();
        }
        loadingHelper = new LoadingIndicator(rootView);
        vinInput = findView(R.id.f_sbvi_vin_ET);
        scanButton = findView(R.id.f_sbvi_scan_VW);
        searchButton = findView(R.id.f_sbvi_search_TV);
        clearButton = findView(R.id.f_sbvi_input_cross_IV);

        historyContainer = findView(R.id.f_sbvi_history_main_VW);
        historyList = findView(R.id.f_sbvi_history_RV);
        historyContainer.setVisibility(View.INVISIBLE);
        scanButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Starts disabled; nothing in initViews enables it, so it stays off until something else
        // changes it.
        searchButton.setEnabled(false);
        vinInput.addTextChangedListener(new ShopByVinTextWatcher(this));
        clearButton.setVisibility(View.INVISIBLE);
        layoutManager = new LinearLayoutManager(host.getHostActivity(), RecyclerView.VERTICAL, false);
        // The adapter receives this fragment as its ResultListener, which is how onResult can be
        // reached.
        historyAdapter = new GeneralHistoryAdapter(host, historyItems, this);
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(historyAdapter);
        // Passing null skips adding items and only sets visibility from historyItems, which shows
        // a list restored from state.
        updateHistory((ArrayList) null);
        // Loads page 1 with 20 items only when logged in and the list is empty, so a restored list
        // is not fetched again.
        if (AuthUtils.isLoggedIn() && historyItems.size() == 0) {
            loadHistoryPage(1, 20);
        }
    }

    private void updateHistory(ArrayList<String> items) {
        // A null or empty list adds nothing, and visibility is still recomputed below.
        if (ListUtils.isNotEmpty(items)) {
            historyAdapter.addHistoryItems(items);
        }
        // Visibility follows historyItems rather than items, so new entries show only if the
        // adapter adds them to that same list.
        if (ListUtils.isNotEmpty(historyItems)) {
            historyContainer.setVisibility(View.VISIBLE);
        } else {
            historyContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResult(int what, Object value) {
        // Values that are not Strings are ignored; the what code is not used.
        if (value instanceof String) {
            String vin = (String) value;
            vinInput.setText(vin);
            // Runs the search through the same click path as a user tap, so onClick reads the text
            // just set.
            searchButton.performClick();
        }
    }

    private void loadHistoryPage(int page, int itemsCount) {
        LinkedHashMap<String, String> formParams = new LinkedHashMap<>();
        // Numbers are sent as strings; page 1 with 20 items gives page_no "1" and items_count
        // "20".
        formParams.put("page_no", "" + page);
        formParams.put("items_count", "" + itemsCount);
        AppUtils.logDebug("ShopByVinFragment", "formParams  " + formParams.toString());
        // Reads the access token from SessionStore, so this is only called once the login check
        // has passed.
        HttpClientHelper.postAsyncWithToken(ApiUrls.vinPartHistoryUrl(), formParams
                , SessionStore.loadAuthToken().getAccessToken()
                , new SearchHistoryCallback(this));
    }
}
