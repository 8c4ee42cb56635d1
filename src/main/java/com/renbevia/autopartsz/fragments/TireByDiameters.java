/*
 * Lets the user pick a tire diameter from an autocomplete field and opens tire details for it. The
 * diameter list is fetched once from the base diameters endpoint with DiameterResponseCallback,
 * cached in the @State diameters field and fed to an AutoCompleteAdapter. onShow and onHide attach
 * and detach the focus listener and text watcher and turn input on and off, so the field only
 * reacts while the tab is shown. The search button turns on only when the input matches a loaded
 * diameter.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.evernote.android.state.State;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.AutoCompleteAdapter;
import com.renbevia.autopartsz.model.TireSearchParams;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class TireByDiameters
        extends BasePartFragment
        implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * The same list is handed to diameterAdapter in initViews; it is restored through setDiameters
     * by the state saver.
     */
    @State ArrayList<String> diameters;

    private AutoCompleteTextView diameterInput;
    AutoCompleteAdapter diameterAdapter;
    TextView searchButton;
    LoadingIndicator loadingHelper;
    private Call pendingCall;
    /**
     * Created once in initViews and added or removed as the fragment is shown or hidden, so the
     * same instance must be used for both.
     */
    private TextWatcher textWatcher;

    final void attachTextWatcher() {
        diameterInput.addTextChangedListener(textWatcher);
    }

    /**
     * Only ever enables the button; for example with diameters ["16", "17"], input "17" enables
     * search, while "1" or blanks leave it as it was.
     */
    final void enableSearchIfValid() {
        diameterInput.setEnabled(true);
        String text = getInputText();
        if (text.trim().length() > 0 && diameters.contains(text)) {
            searchButton.setEnabled(true);
        }
    }

    final String getInputText() {
        return diameterInput.getText().toString().trim();
    }

    private void createTextWatcher() {
        textWatcher = new DiameterTextWatcher(this);
    }

    /**
     * When diameters are already cached no request is made; the dropdown is shown only if the
     * field has focus.
     */
    final void loadDiameters() {
        if (ensureOnline()) return;
        AppUtils.logDebug("TireByDiameters", "loadDiameter");
        if (diameters.size() > 0) {
            if (diameterInput.hasFocus()) {
                updateDropDown(diameterInput, true);
            }
            return;
        }
        // Input is disabled before the request, so the field stays off until something re-enables
        // it after the response.
        disableInput();
        loading = true;
        loadingHelper.show();
        LinkedHashMap<String, String> formParams = new LinkedHashMap<>();
        // The form is empty; the endpoint needs no parameters.
        pendingCall = HttpClientHelper.postAsync(
                ApiUrls.tireBaseDiametersUrl(), formParams, new DiameterResponseCallback(this));
    }

    private void detachFocusListener() {
        diameterInput.setOnFocusChangeListener(null);
    }

    final void removeTextWatcher() {
        diameterInput.removeTextChangedListener(textWatcher);
    }

    private void attachFocusListener() {
        diameterInput.setOnFocusChangeListener(this);
    }

    @Override
    public void onHide() {
        AppUtils.logDebug("TireByDiameters", "onInVisible");
        // Disabling and removing listeners while hidden keeps focus and text changes in this tab
        // from acting while another tab is shown.
        disableInput();
        detachFocusListener();
        removeTextWatcher();
    }

    @Override
    public void onShow() {
        AppUtils.logDebug("TireByDiameters", "onVisible");
        // Re-enables input and, when the text matches, the search button that onHide or initViews
        // turned off.
        enableSearchIfValid();
        attachFocusListener();
        attachTextWatcher();
    }

    @Override
    public void onPrepareShow() {
    }

    public void disableInput() {
        diameterInput.setEnabled(false);
        searchButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.f_tbd_diameter_ACTV:
                // Tapping the field loads the list or, if it is cached, reopens the dropdown.
                loadDiameters();
                break;
            case R.id.f_tbd_search_TV:
                TireSearchParams params = new TireSearchParams(2);
                // Uses the untrimmed text, unlike getInputText, which enableSearchIfValid checked.
                params.setDiameter(diameterInput.getText().toString());
                AppUtils.logDebug("TireByDiameters", params.toString());
                parentHost.showFragment(TireDetailsFragment.newInstance(params));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // rootView is reused, so views and listeners are set up only on the first creation.
        if (rootView == null) {
            rootView = UiUtils.getDefaultInflater(host.getHostActivity())
                    .inflate(R.layout.fragment_tire_by_diameters, null, false);
            initViews(savedState);
        }
        return rootView;
    }

    @Override
    public void onFocusChange(View v, boolean focus) {
        if (v.getId() == R.id.f_tbd_diameter_ACTV) {
            updateDropDown(diameterInput, focus);
        }
    }

    public ArrayList<String> getDiameters() {
        return diameters;
    }

    public void resetDiameters() {
        // Posts a DiameterRefreshRunnable with a null message.
        showMessage(null);
    }

    private void initViews(Bundle savedInstance) {
        if (savedInstance == null) {
            diameters = new ArrayList<>();
        }
        diameterInput = rootView.findViewById(R.id.f_tbd_diameter_ACTV);
        searchButton = rootView.findViewById(R.id.f_tbd_search_TV);
        loadingHelper = new LoadingIndicator(rootView);
        diameterAdapter = new AutoCompleteAdapter(host, diameters);
        diameterInput.setThreshold(0);
        diameterInput.setAdapter(diameterAdapter);
        diameterInput.setOnClickListener(this);
        diameterInput.setOnItemClickListener(new DiameterItemClickListener(this));
        searchButton.setOnClickListener(this);
        createTextWatcher();
        // A fresh start fetches diameters; after recreation the restored list is used and input
        // stays disabled until onShow runs.
        if (savedInstance == null) {
            loadDiameters();
        } else {
            disableInput();
        }
    }

    public void showMessage(final String message) {
        host.getHostActivity().runOnUiThread(new DiameterRefreshRunnable(this, message));
    }

    private void updateDropDown(AutoCompleteTextView textView, boolean focus) {
        // Does nothing unless the fragment is resumed, so focus changes before or after that are
        // ignored.
        if (!isResumed()) {
            return;
        }
        if (focus) {
            // An empty field shows the full dropdown, unless it is already open.
            if (textView.getText().toString().length() == 0) {
                if (!textView.isPopupShowing()) {
                    textView.showDropDown();
                }
            } else {
                AppUtils.logDebug("TireByDiameters", "showDropDown isPopup " + textView.isPopupShowing());
                if (!textView.isPopupShowing()) {
                    // Clearing and re-adding the same text runs the view's text-change handling
                    // again with that text; append leaves the cursor at the end.
                    String beforeText = textView.getText().toString();
                    textView.setText("");
                    textView.append(beforeText);
                    AppUtils.logDebug("TireByDiameters", "showDropDown ");
                }
            }
        } else {
            // Losing focus always closes the dropdown.
            textView.dismissDropDown();
            AppUtils.logDebug("TireByDiameters", "showDropDown dismissDropDown");
        }
    }

    public void setDiameters(ArrayList<String> diameters) {
        this.diameters = diameters;
    }

    public static TireByDiameters newInstance() {
        return new TireByDiameters();
    }
}
