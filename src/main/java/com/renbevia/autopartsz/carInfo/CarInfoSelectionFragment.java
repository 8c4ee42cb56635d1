/*
 * Lets the user pick a make, year, model and trim through four chained auto-complete fields. Each
 * field's list is fetched from the server on demand and cached under the selection it was fetched
 * for. Clicking a field runs its load method, which either reopens the cached drop-down or locks
 * all inputs, shows the loading indicator and posts an async request with a callback object.
 * onShow attaches focus listeners and text watchers and re-enables valid fields; onHide detaches
 * them and disables everything. Search finds the chosen trim's vehicle id by list index and pushes
 * the details fragment.
 */
package com.renbevia.autopartsz.carInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.evernote.android.state.State;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.AutoCompleteAdapter;
import com.renbevia.autopartsz.fragments.BasePartFragment;
import com.renbevia.autopartsz.helper.DropDownHelper;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class CarInfoSelectionFragment extends BasePartFragment implements View.OnClickListener, View.OnFocusChangeListener {
    DropDownHelper helper;
    AutoCompleteTextView makeInput, yearInput, modelInput, trimInput;
    TextView searchButton;
    LoadingIndicator loadingHelper;
    @State
    ArrayList<String> makes;
    @State
    ArrayList<String> years;
    @State
    ArrayList<String> models;
    @State
    ArrayList<String> trims;
    /**
     * Cache key for models, built as make + "-" + year (for example "X-2010"); an empty string
     * matches no real selection, so the next loadModels refetches.
     */
    @State
    String modelFetchedForMakeYear = "";
    /**
     * Cache key for years: the make the years list was fetched for.
     */
    @State
    String yearFetchedForMake = "";
    /**
     * Cache key for trims, built as make-year-model such as "X-2010-Y".
     */
    @State
    String trimFetchedForMakeYearModel = "";
    /**
     * Parallel to trims: the id at index n belongs to trims entry n, and loadTrims clears both
     * together to keep them aligned.
     */
    @State
    ArrayList<Long> vehicleIds;
    AutoCompleteAdapter yearAdapter, makeAdapter, modelAdapter, trimAdapter;
    private Call makeCall, yearCall, modelCall, trimCall;
    private static final String TITLE = "CarInfoSelectionFragment";
    private static final String EXT_WORK_ID = "ext_workId";
    private static final String EXT_YEAR = "ext_year";
    private static final String EXT_MODEL = "ext_model";
    private static final String EXT_MAKE = "ext_make";
    private TextWatcher makeWatcher;
    private TextWatcher yearWatcher;
    private TextWatcher modelWatcher;
    private TextWatcher trimWatcher;
    /**
     * Only the value 1 makes applyInitialSelection and updateInputsEnabled honour the initial
     * make, year and model; newInstance always passes 0.
     */
    int workId = 0;
    String initialMake = "";
    private String initialYear = "", initialModel = "";

    private void createTextWatchers() {
        makeWatcher = new MakeTextWatcher(this);
        yearWatcher = new YearTextWatcher(this);
        modelWatcher = new ModelTextWatcher(this);
        trimWatcher = new TrimTextWatcher(this);
    }

    /**
     * Locks the inputs and detaches focus listeners and watchers so a hidden fragment reacts to no
     * typing or focus change.
     */
    @Override
    public void onHide() {
        AppUtils.logDebug(TITLE, "onInVisible");
        disableInputs();
        clearFocusListeners();
        removeTextWatchers();
    }

    /**
     * Reverses onHide; updateInputsEnabled only turns on fields whose preceding choice is valid,
     * so state from before hiding decides what becomes editable.
     */
    @Override
    public void onShow() {
        AppUtils.logDebug(TITLE, "onVisible");
        updateInputsEnabled();
        setFocusListeners();
        addTextWatchers();
    }

    @Override
    public void onPrepareShow() {
        Toolbar toolbar = host.getToolbar();
        toolbar.setTitleRes(R.string.find_car_info);
        toolbar.showBackButton();
        toolbar.hideRightButton();
    }

    /**
     * Always passes workId 0 and empty initial values, so a fresh fragment built here starts by
     * loading makes.
     */
    public static CarInfoSelectionFragment newInstance() {
        CarInfoSelectionFragment f = new CarInfoSelectionFragment();
        Bundle args = new Bundle();
        args.putInt(EXT_WORK_ID, 0);
        args.putString(EXT_MAKE, "");
        args.putString(EXT_YEAR, "");
        args.putString(EXT_MODEL, "");
        f.setArguments(args);
        return f;
    }

    /**
     * Only a fresh start (null state) creates empty lists and clears the cache keys; otherwise the
     * values restored by the state saver are kept.
     */
    private void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            years = new ArrayList<String>();
            makes = new ArrayList<String>();
            models = new ArrayList<String>();
            trims = new ArrayList<String>();
            vehicleIds = new ArrayList<Long>();
            yearFetchedForMake = "";
            modelFetchedForMakeYear = "";
            trimFetchedForMakeYearModel = "";
        }
        helper = new DropDownHelper();
        makeInput = findView(R.id.fcis_make_ACTV);
        yearInput = findView(R.id.fcis_year_ACTV);
        modelInput = findView(R.id.fcis_model_ACTV);
        trimInput = findView(R.id.fcis_trim_ACTV);
        searchButton = rootView.findViewById(R.id.fcis_search_TV);
        loadingHelper = new LoadingIndicator(rootView);
        makeAdapter = new AutoCompleteAdapter(host, makes);
        makeInput.setThreshold(0);
        makeInput.setAdapter(makeAdapter);
        yearAdapter = new AutoCompleteAdapter(host, years);
        yearInput.setThreshold(0);
        yearInput.setAdapter(yearAdapter);
        modelAdapter = new AutoCompleteAdapter(host, models);
        modelInput.setThreshold(0);
        modelInput.setAdapter(modelAdapter);
        trimAdapter = new AutoCompleteAdapter(host, trims);
        trimInput.setThreshold(0);
        trimInput.setAdapter(trimAdapter);
        makeInput.setOnClickListener(this);
        yearInput.setOnClickListener(this);
        modelInput.setOnClickListener(this);
        trimInput.setOnClickListener(this);
        makeInput.setOnItemClickListener(new MakeItemClickListener(this));
        yearInput.setOnItemClickListener(new YearItemClickListener(this));
        modelInput.setOnItemClickListener(new ModelItemClickListener(this));
        trimInput.setOnItemClickListener(new LogItemClickListener(this));
        searchButton.setOnClickListener(this);
        createTextWatchers();
        // On a fresh start the later fields stay disabled until earlier choices exist; on
        // recreation everything is locked and onShow re-enables what is valid.
        if (savedInstanceState == null) {
            yearInput.setEnabled(false);
            modelInput.setEnabled(false);
            trimInput.setEnabled(false);
            applyInitialSelection();
        } else {
            disableInputs();
        }
    }

    /**
     * Walks make, then year, then model: each non-empty initial value is set as a one-item list
     * and as the field text, and the first empty value triggers a server load of that level. For
     * example, workId 1 with make "X" and an empty year gives makes [X], make text X, then
     * loadYears.
     */
    private void applyInitialSelection() {
        if (workId != 1) {
            loadMakes();
            return;
        }
        if (TextUtils.isEmpty(initialMake)) {
            loadMakes();
            return;
        }
        String str = "";
        makes.add(str = initialMake);
        makeAdapter.setItems(makes);
        makeInput.setText(str);
        if (TextUtils.isEmpty(initialYear)) {
            loadYears();
            return;
        }
        years.add(str = initialYear);
        yearAdapter.setItems(years);
        yearInput.setText(str);
        // Marks the one-item years list as cached for this make so a later loadYears reuses it
        // instead of clearing it.
        yearFetchedForMake = initialMake;
        if (TextUtils.isEmpty(initialModel)) {
            loadModels();
            return;
        }

        models.add(str = initialModel);
        modelAdapter.setItems(models);
        modelInput.setText(str);
        // Uses the same make + "-" + year form as loadModels, so the preset model list counts as
        // cached.
        modelFetchedForMakeYear = initialMake + "-" + initialYear;
    }

    /**
     * Requires arguments to be set; a missing key falls back to 0 or an empty string.
     */
    private void readArguments() {
        Bundle args = getArguments();
        workId = args.getInt(EXT_WORK_ID, 0);
        initialMake = args.getString(EXT_MAKE, "");
        initialYear = args.getString(EXT_YEAR, "");
        initialModel = args.getString(EXT_MODEL, "");
    }

    /**
     * Makes are never cleared, so once fetched, later calls only reopen the drop-down when the
     * field has focus.
     */
    void loadMakes() {
        // Returns early, before any logging or request, whenever ensureOnline() returns true; the
        // other load methods do the same.
        if (ensureOnline()) return;
        AppUtils.logDebug(TITLE, "loadMake");
        if (makes.size() > 0) {
            if (makeInput.hasFocus()) {
                updateDropDown(makeInput, true);
            }
            return;
        }
        disableInputs();
        loading = true;
        loadingHelper.show();
        makeCall = HttpClientHelper.postAsync(ApiUrls.carInfoMakesUrl(), (LinkedHashMap<String, String>) null, new MakesCallback(this));
    }

    void loadTrims() {
        if (ensureOnline()) return;
        AppUtils.logDebug(TITLE, "loadTrim");
        String make = getMakeText();
        String year = getYearText();
        String model = getModelText();
        // Trims depend on all three earlier choices, so any change to make, year or model yields a
        // new key and invalidates the cached trims and ids.
        String trimRequest = make + "-" + year + "-" + model;
        if (!trimRequest.equals(trimFetchedForMakeYearModel)) {
            AppUtils.logDebug(TITLE, "loadTrim trims cleared for " + trimRequest);
            trimFetchedForMakeYearModel = "";
            trims.clear();
            vehicleIds.clear();
        } else {
            AppUtils.logDebug(TITLE, "loadTrim trims exists for " + trimRequest);
        }
        if (trims.size() > 0) {
            if (trimInput.hasFocus()) {
                updateDropDown(trimInput, true);
            }
            return;
        }
        // All inputs, including search, stay locked while the request is in flight; the callback
        // receives the key it was requested under.
        disableInputs();
        loading = true;
        loadingHelper.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("make", make);
        params.put("year", year);
        params.put("model", model);
        trimCall = HttpClientHelper.postAsync(ApiUrls.carInfoTrimsUrl(), params, new TrimsCallback(this, trimRequest));
    }

    void loadYears() {
        if (ensureOnline()) return;
        AppUtils.logDebug(TITLE, "loadYear");
        String make = getMakeText();
        // Years depend only on the make; a different make clears the list so it is fetched again.
        if (!make.equals(yearFetchedForMake)) {
            AppUtils.logDebug(TITLE, "loadYear years cleared for " + make);
            yearFetchedForMake = "";
            years.clear();
        } else {
            AppUtils.logDebug(TITLE, "loadYear years exists for " + make);
        }
        if (years.size() > 0) {
            if (yearInput.hasFocus()) {
                updateDropDown(yearInput, true);
            }
            return;
        }
        disableInputs();
        loading = true;
        loadingHelper.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("make", make);
        yearCall = HttpClientHelper.postAsync(ApiUrls.carInfoYearsUrl(), params, new YearsCallback(this, make));
    }

    void loadModels() {
        if (ensureOnline()) return;
        AppUtils.logDebug(TITLE, "loadModel");
        String make = getMakeText();
        String year = getYearText();
        // Models are cached per make and year pair; changing either clears the list.
        String selection = make + "-" + year;
        if (!selection.equals(modelFetchedForMakeYear)) {
            AppUtils.logDebug(TITLE, "loadModel models cleared for " + selection);
            modelFetchedForMakeYear = "";
            models.clear();
        } else {
            AppUtils.logDebug(TITLE, "loadModel models exists for " + selection);
        }
        if (models.size() > 0) {
            if (modelInput.hasFocus()) {
                updateDropDown(modelInput, true);
            }
            return;
        }
        disableInputs();
        loading = true;
        loadingHelper.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("make", make);
        params.put("year", year);
        modelCall = HttpClientHelper.postAsync(ApiUrls.carInfoModelsUrl(), params, new ModelsCallback(this, selection));
    }

    /**
     * Enables a field only when the previous field's trimmed text is non-empty and appears in that
     * field's list, so free text that matches no entry keeps later fields locked. Preset fields
     * with workId 1 are not enabled. This method never disables anything; callers that need a
     * reset call disableInputs first.
     */
    void updateInputsEnabled() {
        if (workId != 1 || TextUtils.isEmpty(initialMake))
            makeInput.setEnabled(true);
        String text = getMakeText();
        if (text.trim().length() > 0 && makes.contains(text)) {
            if (workId != 1 || TextUtils.isEmpty(initialYear)) {
                yearInput.setEnabled(true);
            }
        }
        text = getYearText();
        if (text.trim().length() > 0 && years.contains(text)) {
            if (workId != 1 || TextUtils.isEmpty(initialModel)) {
                modelInput.setEnabled(true);
            }
        }
        text = getModelText();
        if (text.trim().length() > 0 && models.contains(text)) {
            trimInput.setEnabled(true);
        }
        text = getTrimText();
        if (text.length() > 0 && trims.contains(text)) {
            searchButton.setEnabled(true);
        }
    }

    void removeTextWatchers() {
        makeInput.removeTextChangedListener(makeWatcher);
        yearInput.removeTextChangedListener(yearWatcher);
        modelInput.removeTextChangedListener(modelWatcher);
        trimInput.removeTextChangedListener(trimWatcher);
    }

    void addTextWatchers() {
        makeInput.addTextChangedListener(makeWatcher);
        yearInput.addTextChangedListener(yearWatcher);
        modelInput.addTextChangedListener(modelWatcher);
        trimInput.addTextChangedListener(trimWatcher);
    }

    private void clearFocusListeners() {
        yearInput.setOnFocusChangeListener(null);
        makeInput.setOnFocusChangeListener(null);
        modelInput.setOnFocusChangeListener(null);
        trimInput.setOnFocusChangeListener(null);
    }

    private void setFocusListeners() {
        yearInput.setOnFocusChangeListener(this);
        makeInput.setOnFocusChangeListener(this);
        modelInput.setOnFocusChangeListener(this);
        trimInput.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicking a field reloads or reopens its list rather than relying on focus alone, so a
        // field that already has focus can still show its drop-down.
        switch (view.getId()) {
            case R.id.fcis_make_ACTV:
                loadMakes();
                break;
            case R.id.fcis_model_ACTV:
                loadModels();
                break;
            case R.id.fcis_trim_ACTV:
                loadTrims();
                break;
            case R.id.fcis_year_ACTV:
                loadYears();
                break;
            case R.id.fcis_search_TV:
                VehicleInfo vehicleInfo = new VehicleInfo();
                vehicleInfo.setMake(makeInput.getText().toString());
                vehicleInfo.setYear(yearInput.getText().toString());
                vehicleInfo.setModel(modelInput.getText().toString());
                vehicleInfo.setTrim(trimInput.getText().toString());
                vehicleInfo.setDataFrom(1);
                AppUtils.logDebug(TITLE, "onClick " + vehicleInfo.toString());
                // The trim is matched against trims using the untrimmed field text. If it is not
                // found, or vehicleIds is shorter than the match index, the click does nothing.
                int index = trims.indexOf(vehicleInfo.getTrim());
                if (index != -1 && index < vehicleIds.size()) {
                    parentHost.pushFragment(CarInfoDetailsFragment.newInstance(vehicleInfo, vehicleIds.get(index)));
                }
                break;

        }
    }

    /**
     * Ignored unless the fragment is resumed. With show true an empty field opens its drop-down
     * directly, otherwise the text is re-entered; show false dismisses it.
     */
    private void updateDropDown(AutoCompleteTextView view, boolean show) {
        if (!isResumed()) return;
        if (show) {
            if (view.getText().toString().length() == 0) {
                if (!view.isPopupShowing()) {
                    view.showDropDown();
                }
            } else {
                AppUtils.logDebug(TITLE, "showDropDown isPopup " + view.isPopupShowing());
                if (!view.isPopupShowing()) {
                    // Re-entering the text makes the view filter again and open its drop-down.
                    String make = view.getText().toString();
                    view.setText("");
                    view.append(make);
                    AppUtils.logDebug(TITLE, "showDropDown " + make);
                }
            }
        } else {
            view.dismissDropDown();
            AppUtils.logDebug(TITLE, "showDropDown dismissDropDown");
        }
    }

    /**
     * These four getters return trimmed text, which builds both the request parameters and the
     * cache keys, so surrounding spaces do not cause a refetch.
     */
    String getMakeText() {
        return makeInput.getText().toString().trim();
    }

    String getYearText() {
        return yearInput.getText().toString().trim();
    }

    String getModelText() {
        return modelInput.getText().toString().trim();
    }

    String getTrimText() {
        return trimInput.getText().toString().trim();
    }

    @Override
    public View onCreateView(LayoutInflater leInflater, ViewGroup reContainer, Bundle redundleInstanceState) {
        // The root view is built once and reused. Arguments and views are set up only on the first
        // call, so the saved state passed on later calls is ignored here.
        if (rootView == null) {
            rootView = UiUtils.getDefaultInflater(host.getHostActivity()).inflate(R.layout.fragment_car_info_selection, null, false);
            AppUtils.logDebug(TITLE, "onCreateView ");
            readArguments();
            initViews(redundleInstanceState);
        }
        return rootView;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Gaining focus shows the field's drop-down and losing focus dismisses it, through
        // updateDropDown.
        AppUtils.logDebug(TITLE, "onFocusChange" + ((AutoCompleteTextView) view).getText());
        switch (view.getId()) {
            case R.id.fcis_make_ACTV:
                updateDropDown(makeInput, b);
                break;
            case R.id.fcis_model_ACTV:
                updateDropDown(modelInput, b);
                break;
            case R.id.fcis_trim_ACTV:
                updateDropDown(trimInput, b);
                break;
            case R.id.fcis_year_ACTV:
                updateDropDown(yearInput, b);
                break;
        }
    }

    /**
     * Posts FailureRunnable to the UI thread, so network callbacks can call this from their own
     * threads; a null message is what showGenericError passes.
     */
    public void showError(String msg) {
        host.getHostActivity().runOnUiThread(new FailureRunnable(this, msg));
    }

    public void showGenericError() {
        showError(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Also disables the search button, which only updateInputsEnabled turns back on once the trim
     * text is in the trims list.
     */
    public void disableInputs() {
        makeInput.setEnabled(false);
        yearInput.setEnabled(false);
        modelInput.setEnabled(false);
        trimInput.setEnabled(false);
        searchButton.setEnabled(false);
    }

    public void setMakes(ArrayList<String> makes) {
        this.makes = makes;
    }

    public void setYears(ArrayList<String> years) {
        this.years = years;
    }

    public void setModels(ArrayList<String> models) {
        this.models = models;
    }

    public void setTrims(ArrayList<String> trims) {
        this.trims = trims;
    }

    public void setVehicleIds(ArrayList<Long> vehicleIds) {
        this.vehicleIds = vehicleIds;
    }

    public ArrayList<Long> getVehicleIds() {
        return vehicleIds;
    }

    public void setModelFetchedForMakeYear(final String str) {
        modelFetchedForMakeYear = str;
    }

    public String getModelFetchedForMakeYear() {
        return modelFetchedForMakeYear;
    }

    public void setYearFetchedForMake(String yearFetchedForMake) {
        this.yearFetchedForMake = yearFetchedForMake;
    }

    public String getYearFetchedForMake() {
        return yearFetchedForMake;
    }

    /**
     * Sets the trim cache key despite its parameter name.
     */
    public void setTrimFetchedForMakeYearModel(String modelFetchedForMakeModel) {
        this.trimFetchedForMakeYearModel = modelFetchedForMakeModel;
    }

    public String getTrimFetchedForMakeYearModel() {
        return trimFetchedForMakeYearModel;
    }

    public ArrayList<String> getMakes() {
        return makes;
    }

    public ArrayList<String> getYears() {
        return years;
    }

    public ArrayList<String> getModels() {
        return models;
    }

    public ArrayList<String> getTrims() {
        return trims;
    }
}
