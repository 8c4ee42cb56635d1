/*
 * A three-step make, year and model picker that leads to a paint-code search. Clicking a field
 * loads its list with an async POST. The lists are cached in @State fields, and the years and
 * models are keyed by the selection above them (yearFetchedForMake, modelFetchedForMakeYear), so a
 * repeated click reuses the list unless that selection changed. Each field is enabled only when
 * the field above it holds a value from its loaded list. onShow and onHide attach and detach the
 * focus listeners and text watchers, so initViews must have built the views first. Search pushes
 * PaintCodesFragment with the chosen VehicleInfo.
 */
package com.renbevia.autopartsz.paintCode;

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

public class PaintCodeVehicleSelectionFragment extends BasePartFragment
        implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Preselected values read from the arguments. When workId is 1, a non-empty value fills its
     * field and keeps that field disabled.
     */
    String initialMake = "";
    private String initialYear = "";
    private String initialModel = "";
    /**
     * The make whose years are currently in years, or "" when no years are cached.
     */
    @State
    String yearFetchedForMake = "";
    /**
     * The "make-year" key for the cached models, for example "Ford-2015", or "" when none are
     * cached.
     */
    @State
    String modelFetchedForMakeYear = "";
    int workId = 0;
    /**
     * These same list objects are handed to the three adapters in initViews, which is why the load
     * methods clear them in place.
     */
    @State
    ArrayList<String> years;
    @State
    ArrayList<String> makes;
    @State
    ArrayList<String> models;
    LoadingIndicator loader;
    DropDownHelper sessionHelper;
    private Call yearCall;
    private Call makeCall;
    private Call modelCall;
    AutoCompleteAdapter yearAdapter, makeAdapter, modelAdapter;
    AutoCompleteTextView yearInput, makeInput, modelInput;
    TextView searchView;

    public PaintCodeVehicleSelectionFragment() {
    }

    /**
     * Creates the fragment for the given work id and preselected make.
     */
    public static PaintCodeVehicleSelectionFragment newInstance(int workId, String make) {
        // Year, model, trim and engine are always empty here, so an instance built this way can
        // preselect at most the make.
        PaintCodeVehicleSelectionFragment fragment = new PaintCodeVehicleSelectionFragment();
        Bundle args = new Bundle();

        args.putInt("ext_workId", workId);
        args.putString("ext_make", make);
        args.putString("ext_year", "");
        args.putString("ext_model", "");
        args.putString("ext_trim", "");
        args.putString("ext_engine", "");

        fragment.setArguments(args);
        return fragment;
    }

    public void setModels(ArrayList<String> models) {
        this.models = models;
    }

    /**
     * The watchers are created once, and onShow and onHide add and remove these same instances, so
     * each removal finds the listener that was added.
     */
    private void createWatchers() {
        makeWatcher = new MakeTextWatcher(PaintCodeVehicleSelectionFragment.this);
        yearWatcher = new YearTextWatcher(PaintCodeVehicleSelectionFragment.this);
        modelWatcher = new ModelTextWatcher(PaintCodeVehicleSelectionFragment.this);
    }

    private void clearFocusListeners() {
        yearInput.setOnFocusChangeListener(null);
        makeInput.setOnFocusChangeListener(null);
        modelInput.setOnFocusChangeListener(null);
    }

    @Override
    public View onCreateView(final LayoutInflater localInflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The view is inflated only once. Later calls return the cached rootView, so readArguments
        // and initViews, and the savedInstanceState they see, apply only to the first call.
        if (rootView == null) {
            rootView = UiUtils.getDefaultInflater(host.getHostActivity()).inflate(R.layout.fragment_paint_code_vehicle_selection, null, false);
            AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "onCreateView ");
            readArguments();
            initViews(savedInstanceState);
        }

        return rootView;
    }

    public void disableInputs() {
        makeInput.setEnabled(false);
        yearInput.setEnabled(false);
        modelInput.setEnabled(false);
        searchView.setEnabled(false);
    }

    /**
     * Enables the fields as a cascade. For example, with workId 1 and initialMake "Ford", the make
     * field stays disabled, but the year field is enabled once makes contains "Ford" and
     * initialYear is empty.
     */
    final void enableInputs() {
        if (workId != 1 || (workId == 1 && TextUtils.isEmpty(initialMake))) {
            makeInput.setEnabled(true);
        }

        String make = getMake();
        // The match against the list is exact and case-sensitive on the trimmed text, so a
        // half-typed make keeps the year field disabled.
        if (make.trim().length() > 0 && makes.contains(make)) {
            if (workId != 1 || (workId == 1 && TextUtils.isEmpty(initialYear))) {
                yearInput.setEnabled(true);
            }
        }

        String year = getYear();
        if (year.trim().length() > 0 && years.contains(year)) {
            if (workId != 1 || (workId == 1 && TextUtils.isEmpty(initialModel))) {
                modelInput.setEnabled(true);
            }
        }

        String model = getModel();
        if (model.trim().length() > 0 && models.contains(model)) {
            searchView.setEnabled(true);
        }
    }

    /**
     * The text is trimmed, so a field holding only spaces reads as "".
     */
    final String getMake() {
        return makeInput.getText().toString().trim();
    }

    final String getYear() {
        return yearInput.getText().toString().trim();
    }

    final String getModel() {
        return modelInput.getText().toString().trim();
    }

    /**
     * Read all arguments passed to this Fragment.
     */
    private void readArguments() {
        Bundle args = getArguments();
        workId = args.getInt("ext_workId", 0);
        initialMake = args.getString("ext_make", "");
        initialYear = args.getString("ext_year", "");
        initialModel = args.getString("ext_model", "");
    }

    private TextWatcher makeWatcher;
    private TextWatcher yearWatcher;
    private TextWatcher modelWatcher;

    final void removeTextWatchers() {
        makeInput.removeTextChangedListener(makeWatcher);
        yearInput.removeTextChangedListener(yearWatcher);
        modelInput.removeTextChangedListener(modelWatcher);
    }

    final void addTextWatchers() {
        makeInput.addTextChangedListener(makeWatcher);
        yearInput.addTextChangedListener(yearWatcher);
        modelInput.addTextChangedListener(modelWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // This cast relies on addFocusListeners registering this listener on the three
        // AutoCompleteTextViews only.
        AutoCompleteTextView autoEdit = (AutoCompleteTextView) view;
        AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "onFocusChange" + autoEdit.getText());
        switch (view.getId()) {
            case R.id.fpcvs_make_ACTV:
                updateDropDown(makeInput, hasFocus);
                break;
            case R.id.fpcvs_model_ACTV:
                updateDropDown(modelInput, hasFocus);
                break;
            case R.id.fpcvs_year_ACTV:
                updateDropDown(yearInput, hasFocus);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicking a field starts the load for its list. The search button builds the VehicleInfo
        // from the untrimmed field text and tags it with data source 1.
        VehicleInfo vehicle = null;
        switch (v.getId()) {
            case R.id.fpcvs_make_ACTV:
                loadMakes();
                break;
            case R.id.fpcvs_model_ACTV:
                loadModels();
                break;
            case R.id.fpcvs_year_ACTV:
                loadYears();
                break;
            case R.id.fpcvs_search_TV:
                vehicle = new VehicleInfo();
                vehicle.setMake(makeInput.getText().toString());
                vehicle.setYear(yearInput.getText().toString());
                vehicle.setModel(modelInput.getText().toString());
                vehicle.setDataFrom(1);
                AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "onClick " + vehicle.toString());
                parentHost.pushFragment(PaintCodesFragment.newInstance(vehicle));
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing unless the fragment is resumed. On focus, an empty field shows the whole list
     * and a filled field has its text re-entered so the list is filtered. When focus is lost, the
     * drop-down is closed.
     */
    private void updateDropDown(AutoCompleteTextView autoEdit, boolean hasFocus) {
        if (!isResumed()) {
            return;
        }

        if (hasFocus) {
            if (autoEdit.getText().toString().length() == 0) {
                if (!autoEdit.isPopupShowing()) {
                    autoEdit.showDropDown();
                }
            } else {
                AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "showDropDown isPopup " + autoEdit.isPopupShowing());
                if (!autoEdit.isPopupShowing()) {
                    String value = autoEdit.getText().toString();

                    // Re-entering the text triggers filtering so the drop-down shows matching items
                    autoEdit.setText("");
                    autoEdit.append(value);

                    AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "showDropDown " + value);
                }
            }
        } else {
            autoEdit.dismissDropDown();
            AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "showDropDown dismissDropDown");
        }
    }

    /**
     * Returns early when ensureOnline returns true. If the current make differs from
     * yearFetchedForMake, the cached years are dropped. For example, years cached for "Ford" are
     * cleared once the make reads "Honda", and a POST for "Honda" follows.
     */
    final void loadYears() {
        if (ensureOnline()) {
            return;
        }

        AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "loadYear");
        String make = getMake();
        if (!make.equals(yearFetchedForMake)) {
            AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "loadYear years cleared for " + make);
            yearFetchedForMake = "";
            years.clear();
        } else {
            AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "loadYear years exists for " + make);
        }
        // If years are cached for this make, no request is made and only the drop-down is shown
        // again.
        if (years.size() > 0) {
            if (yearInput.hasFocus()) {
                updateDropDown(yearInput, true);
            }
            return;
        }

        // All inputs are disabled and the loader is shown during the request. The callback
        // receives the make the request was sent for.
        disableInputs();
        loading = true;
        loader.show();
        LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
        parameters.put("make", make);
        yearCall = HttpClientHelper.postAsync(ApiUrls.paintCodeYearsUrl(), parameters, new YearsCallback(this, make));
    }

    /**
     * Makes have no cache key: once the list is non-empty, later clicks only reopen the drop-down.
     * The request is a POST with no parameters.
     */
    final void loadMakes() {
        if (ensureOnline()) {
            return;
        }

        AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "loadMake");
        if (makes.size() > 0) {
            if (makeInput.hasFocus()) {
                updateDropDown(makeInput, true);
            }
            return;
        }

        disableInputs();
        loading = true;
        loader.show();
        makeCall = HttpClientHelper.postAsync(ApiUrls.paintCodeMakesUrl(), null, new MakesCallback(this));
    }

    final void loadModels() {
        if (ensureOnline()) {
            return;
        }

        AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "loadModel");
        // The cache key joins make and year with a hyphen, so "Ford" and "2015" give "Ford-2015".
        // A change to either value clears the models and fetches them again.
        String make = getMake();
        String year = getYear();
        String makeYear = make + "-" + year;
        if (!makeYear.equals(modelFetchedForMakeYear)) {
            AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "loadModel models cleared for " + makeYear);
            modelFetchedForMakeYear = "";
            models.clear();
        } else {
            AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "loadModel models exists for " + makeYear);
        }
        if (models.size() > 0) {
            if (modelInput.hasFocus()) {
                updateDropDown(modelInput, true);
            }
            return;
        }

        disableInputs();
        loading = true;
        loader.show();
        LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
        parameters.put("make", make);
        parameters.put("year", year);
        modelCall = HttpClientHelper.postAsync(ApiUrls.paintCodeModelsUrl(), parameters, new ModelsCallback(this, makeYear));
    }

    /**
     * Undoes onShow: it disables the inputs and detaches the focus listeners and text watchers, so
     * hidden fields cannot react to input.
     */
    @Override
    public void onHide() {
        AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "onInVisible");
        disableInputs();
        clearFocusListeners();
        removeTextWatchers();
    }

    @Override
    public void onShow() {
        AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "onVisible");
        enableInputs();
        addFocusListeners();
        addTextWatchers();
    }

    @Override
    public void onPrepareShow() {
        Toolbar toolbar = host.getToolbar();
        toolbar.setTitleRes(R.string.find_paint_code);
        toolbar.showBackButton();
        toolbar.hideRightButton();
    }

    private void addFocusListeners() {
        yearInput.setOnFocusChangeListener(this);
        makeInput.setOnFocusChangeListener(this);
        modelInput.setOnFocusChangeListener(this);
    }

    /**
     * In workId 1 mode, each preselected value is placed in a one-item list with its text set, and
     * its cache key is stored. The first empty level is then fetched. For example, make "Ford",
     * year "2015" and an empty model give makes [Ford] and years [2015], set yearFetchedForMake to
     * "Ford", and start loading models for "Ford-2015". In any other mode, loading starts with the
     * makes.
     */
    private void restoreSelection() {
        if (workId == 1) {
            if (TextUtils.isEmpty(initialMake)) {
                loadMakes();
            } else {

                makes.add(initialMake);
                makeAdapter.setItems(makes);
                makeInput.setText(initialMake);

                if (TextUtils.isEmpty(initialYear)) {
                    loadYears();
                } else {
                    years.add(initialYear);
                    yearAdapter.setItems(years);
                    yearInput.setText(initialYear);
                    yearFetchedForMake = initialMake;

                    if (TextUtils.isEmpty(initialModel)) {
                        loadModels();
                    } else {
                        models.add(initialModel);
                        modelAdapter.setItems(models);
                        modelInput.setText(initialModel);
                        modelFetchedForMakeYear = initialMake + "-" + initialYear;
                    }
                }
            }
        } else {
            loadMakes();
        }
    }

    public void refresh() {
        refreshOnUiThread(null);
    }

    /**
     * Posts ShowDialogRunnable to the activity's UI thread, so this can be called from a
     * background thread such as an HTTP callback. refresh passes a null error.
     */
    public void refreshOnUiThread(String error) {
        host.getHostActivity().runOnUiThread(new ShowDialogRunnable(this, error));
    }

    public String getYearFetchedForMake() {
        return yearFetchedForMake;
    }

    public ArrayList<String> getMakes() {
        return makes;
    }

    public String getModelFetchedForMakeYear() {
        return modelFetchedForMakeYear;
    }

    public ArrayList<String> getModels() {
        return models;
    }

    public void setYearFetchedForMake(String yearFetchedForMake) {
        this.yearFetchedForMake = yearFetchedForMake;
    }

    public void setModelFetchedForMakeYear(String modelFetchedForMakeYear) {
        this.modelFetchedForMakeYear = modelFetchedForMakeYear;
    }

    private void initViews(Bundle savedInstanceState) {
        // Fresh lists and empty cache keys are created only on a first start. After a recreation,
        // the @State fields keep whatever the state saver restored.
        if (savedInstanceState == null) {
            years = new ArrayList<>();
            makes = new ArrayList<>();
            models = new ArrayList<>();
            yearFetchedForMake = "";
            modelFetchedForMakeYear = "";
        }
        sessionHelper = new DropDownHelper();
        makeInput = rootView.findViewById(R.id.fpcvs_make_ACTV);
        yearInput = rootView.findViewById(R.id.fpcvs_year_ACTV);
        modelInput = rootView.findViewById(R.id.fpcvs_model_ACTV);
        searchView = rootView.findViewById(R.id.fpcvs_search_TV);
        loader = new LoadingIndicator(rootView);

        makeAdapter = new AutoCompleteAdapter(host, makes);
        // A threshold of 0 lets the drop-down open with nothing typed.
        makeInput.setThreshold(0);
        makeInput.setAdapter(makeAdapter);

        yearAdapter = new AutoCompleteAdapter(host, years);
        yearInput.setThreshold(0);
        yearInput.setAdapter(yearAdapter);

        modelAdapter = new AutoCompleteAdapter(host, models);
        modelInput.setThreshold(0);
        modelInput.setAdapter(modelAdapter);

        makeInput.setOnClickListener(this);
        yearInput.setOnClickListener(this);
        modelInput.setOnClickListener(this);
        makeInput.setOnItemClickListener(new ItemClickOneListener(this));
        yearInput.setOnItemClickListener(new ItemClickTwoListener(this));
        modelInput.setOnItemClickListener(new ItemClickHelpListener(this));
        searchView.setOnClickListener(this);
        createWatchers();
        // On a first start, year and model stay disabled until something above them is chosen, and
        // restoreSelection begins loading. After a recreation, everything is disabled and onShow
        // re-enables fields from the restored lists.
        if (savedInstanceState == null) {
            yearInput.setEnabled(false);
            modelInput.setEnabled(false);
            restoreSelection();
        } else {
            disableInputs();
        }
    }

    public void setMakes(ArrayList<String> makes) {
        this.makes = makes;
    }

    public ArrayList<String> getYears() {
        return years;
    }

    public void setYears(ArrayList<String> years) {
        this.years = years;
    }

}
