/*
 * Lets the user pick a tire size in three dependent steps (width, then height, then diameter) and
 * opens a details screen for that size. Each step's options come from an async POST: heights are
 * fetched for a width, and diameters for a width-height pair. A fetched list is reused while its
 * key still matches the current input. onShow re-enables inputs and attaches focus and text
 * listeners, and onHide disables and detaches them. Callbacks and runnables receive this fragment
 * so they can work on its lists and views.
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
import com.renbevia.autopartsz.helper.DropDownHelper;
import com.renbevia.autopartsz.model.TireSearchParams;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class TireBySizeFragment extends BaseNavigationChildFragment implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Width options, also saved across recreation. widthAdapter is built over this list in
     * initViews.
     */
    @State
    ArrayList<String> widths;
    @State
    ArrayList<String> heights;
    @State
    ArrayList<String> diameters;
    /**
     * The width that the current heights list was fetched for. An empty value means no list is
     * tied to a width. loadHeights compares it with the trimmed width input.
     */
    @State
    String heightFetchedForWidth = "";
    /**
     * The "width-height" pair that the current diameters list was fetched for, for example
     * "205-55".
     */
    @State
    String diameterFetchedForWidthHeight = "";
    DropDownHelper tireSizeRepository;
    LoadingIndicator loadingIndicator;
    private TextWatcher widthWatcher;
    private TextWatcher heightWatcher;
    private TextWatcher diameterWatcher;
    TextView searchView;
    private AutoCompleteTextView widthInput;
    AutoCompleteTextView heightInput;
    AutoCompleteTextView diameterInput;
    AutoCompleteAdapter widthAdapter;
    AutoCompleteAdapter heightAdapter;
    AutoCompleteAdapter diameterAdapter;
    final String LOG_TAG = "TireBySizeFragment";
    private Call widthCall;
    private Call heightCall;
    private Call diameterCall;

    public static TireBySizeFragment newInstance() {
        return new TireBySizeFragment();
    }

    @Override
    public void onPrepareShow() {
    }

    @Override
    public void onShow() {
        AppUtils.logDebug(LOG_TAG, "onVisible");
        updateEnabledState();
        addFocusListeners();
        addTextWatchers();
    }

    @Override
    public void onHide() {
        AppUtils.logDebug(LOG_TAG, "onInVisible");
        disableInputs();
        removeFocusListeners();
        removeTextWatchers();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept, so initViews runs only for the first view. Later calls return the same
        // view with its listeners and adapters in place.
        if (rootView == null) {
            rootView = UiUtils.getDefaultInflater(host.getHostActivity()).inflate(R.layout.fragment_tire_by_size, null, false);
            initViews(savedInstanceState);
        }
        return rootView;
    }


    private void initViews(Bundle savedInstanceState) {
        // A fresh start resets the lists and keys. After a restore, the fields are left as they
        // are.
        if (savedInstanceState == null) {
            widths = new ArrayList<>();
            heights = new ArrayList<>();
            diameters = new ArrayList<>();
            heightFetchedForWidth = "";
            diameterFetchedForWidthHeight = "";
        }
        tireSizeRepository = new DropDownHelper();

        widthInput = rootView.findViewById(R.id.f_tbs_width_ACTV);
        heightInput = rootView.findViewById(R.id.f_tbs_height_ACTV);
        diameterInput = rootView.findViewById(R.id.f_tbs_diameter_ACTV);
        searchView = rootView.findViewById(R.id.f_tbs_search_TV);
        loadingIndicator = new LoadingIndicator(rootView);
        widthAdapter = new AutoCompleteAdapter(host, widths);
        widthInput.setThreshold(0);
        widthInput.setAdapter(widthAdapter);
        heightAdapter = new AutoCompleteAdapter(host, heights);
        heightInput.setThreshold(0);
        heightInput.setAdapter(heightAdapter);
        diameterAdapter = new AutoCompleteAdapter(host, diameters);
        diameterInput.setThreshold(0);
        diameterInput.setAdapter(diameterAdapter);
        widthInput.setOnClickListener(this);
        heightInput.setOnClickListener(this);
        diameterInput.setOnClickListener(this);
        widthInput.setOnItemClickListener(new TireBySizeItemClickSubmit(this));
        heightInput.setOnItemClickListener(new TireBySizeItemClickClear(this));
        diameterInput.setOnItemClickListener(new TireBySizeItemClickLog(this));
        searchView.setOnClickListener(this);
        initTextWatchers();
        // On a fresh start only width stays enabled and widths are fetched. After a restore, every
        // input is disabled until onShow calls updateEnabledState.
        if (savedInstanceState == null) {
            heightInput.setEnabled(false);
            diameterInput.setEnabled(false);
            searchView.setEnabled(false);
            loadWidths();
        } else {
            disableInputs();
        }
    }


    /**
     * Width is always enabled. Each later field is enabled only when the previous input is
     * non-empty and exactly matches an entry in its list. The three checks are independent, and
     * nothing here disables a field. Example: width "205" is in widths, so height is enabled;
     * height "54" is not in heights, so diameter keeps its current state.
     */
    final void updateEnabledState() {
        widthInput.setEnabled(true);
        String width = getWidth();
        if (width.trim().length() > 0 && widths.contains(width)) {
            heightInput.setEnabled(true);
        }
        String height = getHeight();
        if (height.trim().length() > 0 && heights.contains(height)) {
            diameterInput.setEnabled(true);
        }
        String diameter = getDiameter();
        if (diameter.trim().length() > 0 && diameters.contains(diameter)) {
            searchView.setEnabled(true);
        }
    }

    /**
     * Trimmed text from each input is used both as the cache key and as the request parameter.
     */
    final String getWidth() {
        return widthInput.getText().toString().trim();
    }

    final String getHeight() {
        return heightInput.getText().toString().trim();
    }

    final String getDiameter() {
        return diameterInput.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.f_tbs_width_ACTV:
                loadWidths();
                break;
            case R.id.f_tbs_height_ACTV:
                loadHeights();
                break;
            case R.id.f_tbs_diameter_ACTV:
                loadDiameters();
                break;
            case R.id.f_tbs_search_TV:
                // The search reads the raw input text, not the trimmed values the getters return.
                TireSearchParams tireSearchParams = new TireSearchParams(1);
                tireSearchParams.setWidth(widthInput.getText().toString());
                tireSearchParams.setHeight(heightInput.getText().toString());
                tireSearchParams.setDiameter(diameterInput.getText().toString());
                AppUtils.logDebug(LOG_TAG, tireSearchParams.toString());
                parentHost.pushFragment(TireDetailsFragment.newInstance(tireSearchParams));
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus shows that input's drop-down, and losing focus dismisses it.
        switch (v.getId()) {
            case R.id.f_tbs_width_ACTV:
                showOrDismissDropDown(widthInput, hasFocus);
                break;
            case R.id.f_tbs_height_ACTV:
                showOrDismissDropDown(heightInput, hasFocus);
                break;
            case R.id.f_tbs_diameter_ACTV:
                showOrDismissDropDown(diameterInput, hasFocus);
                break;
        }
    }


    /**
     * The watchers are created once so that the same instances can be removed in onHide and
     * re-added in onShow. removeTextChangedListener only detaches the instance it is given.
     */
    private void initTextWatchers() {
        widthWatcher = new TireWidthWatcher(this);
        heightWatcher = new TireHeightWatcher(this);
        diameterWatcher = new TireSizeTextWatcher(this);
    }

    private void removeFocusListeners() {
        widthInput.setOnFocusChangeListener(null);
        heightInput.setOnFocusChangeListener(null);
        diameterInput.setOnFocusChangeListener(null);
    }

    final void removeTextWatchers() {
        widthInput.removeTextChangedListener(widthWatcher);
        heightInput.removeTextChangedListener(heightWatcher);
        diameterInput.removeTextChangedListener(diameterWatcher);
    }

    private void addFocusListeners() {
        widthInput.setOnFocusChangeListener(this);
        heightInput.setOnFocusChangeListener(this);
        diameterInput.setOnFocusChangeListener(this);
    }

    final void addTextWatchers() {
        widthInput.addTextChangedListener(widthWatcher);
        heightInput.addTextChangedListener(heightWatcher);
        diameterInput.addTextChangedListener(diameterWatcher);
    }

    final void loadWidths() {
        // A true result from ensureOnline stops the load before anything changes.
        if (ensureOnline()) return;
        AppUtils.logDebug(LOG_TAG, "loadWidth");
        // A non-empty list counts as already loaded, so no request is made and the drop-down opens
        // only if width has focus. Otherwise every input is disabled, loading is set and the
        // indicator is shown before the POST goes out with no parameters.
        if (widths.size() > 0) {
            if (widthInput.hasFocus()) {
                showOrDismissDropDown(widthInput, true);
            }
        } else {
            disableInputs();
            loading = true;
            loadingIndicator.show();
            widthCall = HttpClientHelper.postAsync(ApiUrls.tireWidthsUrl(), null, new WidthsCallback(this));
        }
    }

    final void loadDiameters() {
        if (ensureOnline()) return;
        AppUtils.logDebug(LOG_TAG, "loadDiameter");
        String width = getWidth();
        String height = getHeight();
        // For width "205" and height "55" the key is "205-55". A different stored key clears both
        // the key and the list, which forces a new request.
        String widthHeight = width + "-" + height;

        if (!widthHeight.equals(diameterFetchedForWidthHeight)) {
            AppUtils.logDebug(LOG_TAG, "loadDiameter diameters cleared for " + widthHeight);
            diameterFetchedForWidthHeight = "";
            diameters.clear();
        } else {
            AppUtils.logDebug(LOG_TAG, "loadDiameter diameters exists for " + widthHeight);
        }

        if (diameters.size() > 0) {
            if (diameterInput.hasFocus()) {
                showOrDismissDropDown(diameterInput, true);
            }
        } else {
            disableInputs();
            loading = true;
            loadingIndicator.show();
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("width", width);
            params.put("height", height);
            // The callback receives the fragment and the key that was built when the request
            // started.
            diameterCall = HttpClientHelper.postAsync(ApiUrls.tireDiametersUrl(), params, new TireDiametersCallback(this, widthHeight));

        }
    }

    final void loadHeights() {
        if (ensureOnline()) return;
        AppUtils.logDebug(LOG_TAG, "loadHeight");
        String width = getWidth();
        // For example, if heights were fetched for "205" and width now reads "215", the list and
        // key are cleared, and the empty list sends a request with width "215".
        if (!width.equals(heightFetchedForWidth)) {
            AppUtils.logDebug(LOG_TAG, "loadHeight heights cleared for " + width);
            heightFetchedForWidth = "";
            heights.clear();
        } else {
            AppUtils.logDebug(LOG_TAG, "loadHeight heights exists for " + width);
        }

        if (heights.size() > 0) {
            if (heightInput.hasFocus()) {
                showOrDismissDropDown(heightInput, true);
            }
        } else {
            disableInputs();
            loading = true;
            loadingIndicator.show();
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("width", width);
            this.heightCall = HttpClientHelper.postAsync(ApiUrls.tireHeightsUrl(), params, new TireHeightsCallback(this, width));
        }
    }


    /**
     * The state saver's restore uses these setters to put saved values back.
     */
    public void setWidths(ArrayList<String> widths) {
        this.widths = widths;
    }

    public void setHeights(ArrayList<String> heights) {
        this.heights = heights;
    }

    public void setDiameters(ArrayList<String> diameters) {
        this.diameters = diameters;
    }

    public void setHeightFetchedForWidth(String heightFetchedForWidth) {
        this.heightFetchedForWidth = heightFetchedForWidth;
    }

    public void setDiameterFetchedForWidthHeight(String diameterFetchedForWidthHeight) {
        this.diameterFetchedForWidthHeight = diameterFetchedForWidthHeight;
    }


    private void showOrDismissDropDown(AutoCompleteTextView et, boolean show) {
        // Does nothing unless the fragment is resumed.
        if (!isResumed()) return;
        if (show) {
            // With empty text, the drop-down is shown directly, and only if it is not already
            // showing.
            if (et.getText().toString().length() == 0) {
                if (!et.isPopupShowing()) {
                    et.showDropDown();
                }
            } else {
                AppUtils.logDebug(LOG_TAG, "showDropDown isPopup " + et.isPopupShowing());
                if (!et.isPopupShowing()) {
                    // Re-entering the text re-runs filtering so the drop-down appears
                    String content = et.getText().toString();
                    // Clearing and then appending leaves the caret at the end of the text. Any
                    // attached text watchers see both changes.
                    et.setText("");
                    et.append(content);
                    AppUtils.logDebug(LOG_TAG, "showDropDown ");
                }
            }
        } else {
            et.dismissDropDown();
            AppUtils.logDebug(LOG_TAG, "showDropDown dismissDropDown");
        }
    }

    /**
     * Called before each fetch, on hide and after a restore. updateEnabledState turns fields back
     * on step by step.
     */
    public void disableInputs() {
        widthInput.setEnabled(false);
        heightInput.setEnabled(false);
        diameterInput.setEnabled(false);
        searchView.setEnabled(false);
    }

    public ArrayList<String> getWidths() {
        return widths;
    }

    public ArrayList<String> getHeights() {
        return heights;
    }

    public String getHeightFetchedForWidth() {
        return heightFetchedForWidth;
    }

    public ArrayList<String> getDiameters() {
        return diameters;
    }

    public String getDiameterFetchedForWidthHeight() {
        return diameterFetchedForWidthHeight;
    }

    /**
     * Posts a SizeRefreshRunnable with null data.
     */
    public void refreshUi() {
        runOnUi(null);
    }

    public void runOnUi(String data) {
        // Work is handed to the host activity's UI thread, so this can be called from any thread.
        host.getHostActivity().runOnUiThread(new SizeRefreshRunnable(this, data));
    }
}
