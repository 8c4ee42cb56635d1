/*
 * Drives a vehicle picker in which make, year, model and engine are chosen in order from
 * auto-complete fields, and the search button passes the chosen vehicle to the repair-shop
 * category screen. Each load method either reopens its cached list or fetches a new one. It
 * fetches when the list is empty or was fetched for a different parent selection, and then it
 * disables every field, sets loading and posts a request with a callback. The @State lists and
 * their fetched-for keys survive recreation through the state saver. onShow and onHide attach and
 * detach focus listeners and text watchers, and updateFieldStates re-enables fields step by step
 * from what has been entered.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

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
import com.renbevia.autopartsz.fragments.BaseNavigationChildFragment;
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

public class FindRepairShopFragment extends BaseNavigationChildFragment implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * A value of 1 prefills the chain from the arguments and stops updateFieldStates from
     * re-enabling any field whose argument was given; any other value starts with a plain make
     * lookup.
     */
    int workId = 0;
    /**
     * Argument values read once in readArguments; an empty value means the user must choose that
     * level.
     */
    String make = "";
    private String year = "";
    private String model = "";
    private String engine = "";
    AutoCompleteTextView makeView;
    AutoCompleteTextView yearView;
    AutoCompleteTextView modelView;
    AutoCompleteTextView engineView;

    AutoCompleteAdapter makeAdapter;
    AutoCompleteAdapter yearAdapter;
    AutoCompleteAdapter modelAdapter;
    AutoCompleteAdapter engineAdapter;

    @State
    ArrayList<String> years;
    @State
    ArrayList<String> models;

    @State
    ArrayList<String> engines;

    @State
    ArrayList<String> makes;

    /**
     * Cache keys naming the parent selection each list was fetched for, joined with hyphens, such
     * as "Ford-2015" for models; the empty string marks a list with no recorded parent.
     */
    @State
    String yearFetchedForMake = "";
    @State
    String engineFetchedForMakeYearModel = "";
    @State
    String modelFetchedForMakeYear = "";

    TextView searchView;
    private Call makeCall;
    private Call yearCall;
    private Call modelCall;
    private Call engineCall;

    LoadingIndicator progressHelper;

    /**
     * Created once in initViews but attached only between onShow and onHide, so text set during
     * the first prefill does not reach them.
     */
    private TextWatcher makeWatcher;
    private TextWatcher yearWatcher;
    private TextWatcher modelWatcher;
    private TextWatcher engineWatcher;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.f_frs_make_ACTV:
                loadMake();
                break;
            case R.id.f_frs_year_ACTV:
                loadYear();
                break;
            case R.id.f_frs_model_ACTV:
                loadModel();
                break;
            case R.id.f_frs_engine_ACTV:
                loadEngine();
                break;
            // Reads the raw field text without trimming, unlike the get...Text helpers, so any
            // surrounding spaces are passed on.
            case R.id.f_frs_search_TV:
                VehicleInfo vehicleInfo = new VehicleInfo();
                vehicleInfo.setMake(makeView.getText().toString());
                vehicleInfo.setYear(yearView.getText().toString());
                vehicleInfo.setModel(modelView.getText().toString());

                vehicleInfo.setEngine(engineView.getText().toString());

                vehicleInfo.setDataFrom(1);
                AppUtils.logDebug("FindRepairShopFragment", "onClick " + vehicleInfo.toString());
                parentHost.pushFragment(FindRepairShopCategoryFragment.newInstance(vehicleInfo));
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView persists across calls, so inflation, argument reading and view setup run once
        // per instance, and savedInstanceState is only consulted the first time.
        if(null == rootView) {
            rootView = UiUtils.getDefaultInflater(host.getHostActivity()).inflate(R.layout.fragment_find_repair_shop, null, false);
            AppUtils.logDebug("FindRepairShopFragment", "onCreateView ");
            readArguments();
            initViews(savedInstanceState);
        }

        return rootView;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The cast assumes the view is one of the four auto-complete fields, which are the only
        // views given this listener.
        AppUtils.logDebug("FindRepairShopFragment", "onFocusChange" + ((AutoCompleteTextView)view).getText());
        switch (view.getId()) {
            case R.id.f_frs_make_ACTV:
                updateDropDown(makeView, b);
                break;
            case R.id.f_frs_year_ACTV:
                updateDropDown(yearView, b);
                break;
            case R.id.f_frs_model_ACTV:
                updateDropDown(modelView, b);
                break;
            case R.id.f_frs_engine_ACTV:
                updateDropDown(engineView, b);
                break;
        }
    }

    /**
     * Builds a make-year-model key; for example, make "Ford", year "2015" and model "Focus" give
     * "Ford-2015-Focus". When the key differs from the cached one, the engine list is emptied so a
     * new request follows. A matching key with a non-empty list only reopens the drop-down if the
     * field has focus, and a matching key with an empty list still refetches. Returns at once
     * while another load is in flight.
     */
    final void loadEngine() {
        if(loading)
            return;

        AppUtils.logDebug("FindRepairShopFragment", "loadEngine");
        String str = getMakeText();
        String year = getYearText();
        String model = getModelText();
        String makeYearModel = str + "-" + year + "-" + model;
        if(!makeYearModel.equals(engineFetchedForMakeYearModel)) {
            AppUtils.logDebug("FindRepairShopFragment", "loadEngine engines cleared for " + makeYearModel);
            engineFetchedForMakeYearModel = "";
            engines.clear();
        } else {
            AppUtils.logDebug("FindRepairShopFragment", "loadEngine engines exists for " + makeYearModel);
        }
        if(engines.size() > 0) {
            if(engineView.hasFocus())
                updateDropDown(engineView, true);
        } else {
            disableFields();
            // Fields stay disabled and loading stays set until they are reset elsewhere, which
            // blocks every load method meanwhile.
            loading = true;
            progressHelper.show();
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("make", str);
            params.put("year", year);
            params.put("model", model);
            // The callback receives the key that this request was built from.
            engineCall = HttpClientHelper.postAsync(ApiUrls.repairShopEnginesUrl(), params, new EnginesCallback( this, makeYearModel));
        }
    }

    /**
     * Make has no parent field, so its list is fetched only while empty and is never cleared here;
     * the request carries no parameters.
     */
    final void loadMake() {
        if(loading)
            return;

        AppUtils.logDebug("FindRepairShopFragment", "loadMake");
        if(makes.size() > 0) {
            if(makeView.hasFocus())
                updateDropDown(makeView, true);
        } else {
            disableFields();
            loading = true;
            progressHelper.show();
            makeCall = HttpClientHelper.postAsync(ApiUrls.repairShopMakesUrl(), null, new MakesCallback(this));
        }
    }

    /**
     * Uses the same scheme as loadEngine with a make-year key such as "Ford-2015"; a new make or
     * year empties the models before the fetch.
     */
    final void loadModel() {
        if(loading)
            return;

        AppUtils.logDebug("FindRepairShopFragment", "loadModel");
        String s = getMakeText();
        String year = getYearText();
        String makeYear = s + "-" + year;
        if(!makeYear.equals(modelFetchedForMakeYear)) {
            AppUtils.logDebug("FindRepairShopFragment", "loadModel models cleared for " + makeYear);
            modelFetchedForMakeYear = "";
            models.clear();
        } else {
            AppUtils.logDebug("FindRepairShopFragment", "loadModel models exists for " + makeYear);
        }
        if(models.size() > 0) {
            if(modelView.hasFocus())
                updateDropDown(modelView, true);
        } else {
            disableFields();
            loading = true;
            progressHelper.show();
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("make", s);
            params.put("year", year);
            modelCall = HttpClientHelper.postAsync(ApiUrls.repairShopModelsUrl(), params, new ModelsResponseCallback( this, makeYear));
        }
    }

    /**
     * Keyed by make alone; changing the make empties the years and fetches them again for the new
     * make.
     */
    final void loadYear() {
        if(loading)
            return;

        AppUtils.logDebug("FindRepairShopFragment", "loadYear");
        String s = getMakeText();
        if(!s.equals(yearFetchedForMake)) {
            AppUtils.logDebug("FindRepairShopFragment", "loadYear years cleared for " + s);
            yearFetchedForMake = "";
            years.clear();
        } else {
            AppUtils.logDebug("FindRepairShopFragment", "loadYear years exists for " + s);
        }
        if(years.size() > 0) {
            if(yearView.hasFocus())
                updateDropDown(yearView, true);
        } else {
            disableFields();
            loading = true;
            progressHelper.show();
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("make", s);
            yearCall = HttpClientHelper.postAsync(ApiUrls.repairShopYearsUrl(), params, new YearsResponseCallback(this, s));
        }
    }

    /**
     * Walks make, year, model and engine in order. Each given argument becomes a one-item list,
     * fills its field and sets the matching cache key so later load calls reuse it. The first
     * empty argument starts a fetch for that level and ends the walk. With newInstance only make
     * can be given, so make "Ford" yields makes [Ford] and a years request for "Ford", while an
     * empty make goes straight to loadMake.
     */
    private void prefillFromArguments() {
        if (workId == 1) {
            if (TextUtils.isEmpty(make)) {
                loadMake();
                return;
            } else {
                makes.add(make);
                makeAdapter.setItems(makes);
                makeView.setText(make);
            }

            if (TextUtils.isEmpty(year)) {
                loadYear();
                return;
            } else {
                years.add(year);
                yearAdapter.setItems(years);
                yearView.setText(year);
                yearFetchedForMake = make;
            }
            if (TextUtils.isEmpty(model)) {
                loadModel();
                return;
            } else {
                models.add(model);
                modelAdapter.setItems(models);
                modelView.setText(model);
                modelFetchedForMakeYear = make + "-" + year;
            }
            if (TextUtils.isEmpty(engine)) {
                loadEngine();
                return;
            } else {
                engines.add(engine);
                engineAdapter.setItems(engines);
                engineView.setText(engine);
                engineFetchedForMakeYearModel = make + "-" + year + "-" + model;
            }
        } else {
            loadMake();
        }
    }

    private void clearFocusListeners() {
        yearView.setOnFocusChangeListener(null);
        makeView.setOnFocusChangeListener(null);
        modelView.setOnFocusChangeListener(null);
        engineView.setOnFocusChangeListener(null);
    }

    final void removeTextWatchers() {
        makeView.removeTextChangedListener(makeWatcher);
        yearView.removeTextChangedListener(yearWatcher);
        modelView.removeTextChangedListener(modelWatcher);
        engineView.removeTextChangedListener(engineWatcher);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void addFocusListeners() {
        yearView.setOnFocusChangeListener(this);
        makeView.setOnFocusChangeListener(this);
        modelView.setOnFocusChangeListener(this);
        engineView.setOnFocusChangeListener(this);
    }

    final String getEngineText() {
        return engineView.getText().toString().trim();
    }

    final String getMakeText() {
        return makeView.getText().toString().trim();
    }

    final String getModelText() {
        return modelView.getText().toString().trim();
    }

    final String getYearText() {
        return yearView.getText().toString().trim();
    }

    private void createTextWatchers() {
        makeWatcher = new MakeTextWatcher(this);
        yearWatcher = new YearTextWatcher(this);
        modelWatcher = new ModelTextWatcher(this);
        engineWatcher = new EngineTextWatcher(this);
    }

    final void addTextWatchers() {
        makeView.addTextChangedListener(makeWatcher);
        yearView.addTextChangedListener(yearWatcher);
        modelView.addTextChangedListener(modelWatcher);
        engineView.addTextChangedListener(engineWatcher);
    }

    /**
     * Only ever enables fields and never disables them, so it relies on disableFields having run
     * first. A field opens when the trimmed text of the field before it is an entry in that
     * earlier field's list and, for workId 1, its own argument was empty; for example, make text
     * "Ford" found in makes enables year. Search opens when the engine text is in engines.
     */
    final void updateFieldStates() {
        if(workId != 1 || TextUtils.isEmpty(make))
            makeView.setEnabled(true);
        String makeStr = getMakeText();
        if(makeStr.trim().length() > 0 && makes.contains(makeStr) && (workId != 1 || TextUtils.isEmpty(year)))
            yearView.setEnabled(true);
        String yearStr = getYearText();
        if(yearStr.trim().length() > 0 && years.contains(yearStr) && (workId != 1 || TextUtils.isEmpty(model)))
            modelView.setEnabled(true);
        String modelStr = getModelText();
        if(modelStr.trim().length() > 0 && models.contains(modelStr) && (workId != 1 || TextUtils.isEmpty(engine)))
            engineView.setEnabled(true);
        String engineStr = getEngineText();
        if(engineStr.length() > 0 && engines.contains(engineStr))
            searchView.setEnabled(true);
    }

    /**
     * Expects arguments to have been set, as newInstance does; missing keys fall back to 0 or
     * empty strings.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        workId = arguments.getInt("ext_workId", 0);
        make = arguments.getString("ext_make", "");
        year = arguments.getString("ext_year", "");
        model = arguments.getString("ext_model", "");
        engine = arguments.getString("ext_engine", "");
    }

    /**
     * Disabling and detaching here means text or focus changes while hidden start no loads and
     * open no drop-downs.
     */
    @Override
    public void onHide() {
        AppUtils.logDebug("FindRepairShopFragment", "onInVisible");
        disableFields();
        clearFocusListeners();
        removeTextWatchers();
    }

    /**
     * Reverses onHide: restores field enablement from the current text and lists, then reattaches
     * the listeners.
     */
    @Override
    public void onShow() {
        AppUtils.logDebug("FindRepairShopFragment", "onVisible");
        updateFieldStates();
        addFocusListeners();
        addTextWatchers();

    }

    /**
     * workId 1 shows a two-part title and a search button; otherwise a single title with the
     * right-hand button hidden.
     */
    @Override
    public void onPrepareShow() {
        if (workId == 1) {
            Toolbar toolbar = host.getToolbar();
            toolbar.setTitleResPair(R.string.find_repair_cost, R.string.selectVehicleInfo);
            toolbar.showBackButton();
            toolbar.showSearchButton();
        } else {
            Toolbar toolbar = host.getToolbar();
            toolbar.setTitleRes(R.string.find_repair_cost);
            toolbar.showBackButton();
            toolbar.hideRightButton();
        }
    }

    public void disableFields() {
        makeView.setEnabled(false);
        yearView.setEnabled(false);
        modelView.setEnabled(false);
        engineView.setEnabled(false);
        searchView.setEnabled(false);
    }

    public String getEngineFetchedForMakeYearModel() {
        return this.engineFetchedForMakeYearModel;
    }

    public ArrayList<String> getEngines() {
        return this.engines;
    }

    public ArrayList<String> getMakes() {
        return this.makes;
    }

    public String getModelFetchedForMakeYear() {
        return this.modelFetchedForMakeYear;
    }

    public ArrayList<String> getModels() {
        return this.models;
    }

    public String getYearFetchedForMake() {
        return this.yearFetchedForMake;
    }

    public ArrayList<String> getYears() {
        return this.years;
    }


    public void showDefaultError() {
        showError((String) null);
    }

    public void setEngineFetchedForMakeYearModel(String s) {
        this.engineFetchedForMakeYearModel = s;
    }

    public void setModelFetchedForMakeYear(String s) {
        this.modelFetchedForMakeYear = s;
    }

    public void setYearFetchedForMake(String s) {
        this.yearFetchedForMake = s;
    }

    /**
     * Without saved state, fresh empty lists and keys are created; with saved state the restored
     * ones are kept, so the adapters are built over whatever lists the state saver set.
     */
    private void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            years = new ArrayList();
            makes = new ArrayList();
            models = new ArrayList();
            engines = new ArrayList();
            yearFetchedForMake = "";
            modelFetchedForMakeYear = "";
            engineFetchedForMakeYearModel = "";
        }
        makeView = rootView.findViewById(R.id.f_frs_make_ACTV);
        yearView = rootView.findViewById(R.id.f_frs_year_ACTV);
        modelView = rootView.findViewById(R.id.f_frs_model_ACTV);
        engineView = rootView.findViewById(R.id.f_frs_engine_ACTV);

        searchView = rootView.findViewById(R.id.f_frs_search_TV);

        progressHelper = new LoadingIndicator(rootView);
        makeAdapter = new AutoCompleteAdapter(host, makes);
        // The platform treats a threshold of 0 as 1, so typing any character filters; an empty
        // field relies on updateDropDown calling showDropDown.
        makeView.setThreshold(0);
        makeView.setAdapter(makeAdapter);

        yearAdapter = new AutoCompleteAdapter(host, years);
        yearView.setThreshold(0);
        yearView.setAdapter(yearAdapter);


        modelAdapter = new AutoCompleteAdapter(host, models);
        modelView.setThreshold(0);
        modelView.setAdapter(modelAdapter);

        engineAdapter = new AutoCompleteAdapter(host, engines);
        engineView.setThreshold(0);
        engineView.setAdapter(engineAdapter);


        makeView.setOnClickListener(this);
        yearView.setOnClickListener(this);
        modelView.setOnClickListener(this);
        engineView.setOnClickListener(this);

        makeView.setOnItemClickListener(new YearItemClickListener(this));
        yearView.setOnItemClickListener(new ModelItemClickListener(this));
        modelView.setOnItemClickListener(new EngineItemClickListener(this));
        engineView.setOnItemClickListener(new KeyboardDismissItemClickListener(this));

        searchView.setOnClickListener(this);
        createTextWatchers();
        // A fresh start leaves only make enabled and begins the prefill or make fetch; a restored
        // one disables everything until onShow calls updateFieldStates.
        if (savedInstanceState == null) {
            yearView.setEnabled(false);
            modelView.setEnabled(false);
            engineView.setEnabled(false);
            prefillFromArguments();
        } else {
            disableFields();
        }
    }

    public void setMakes(ArrayList<String> arrayList) {
        this.makes = arrayList;
    }

    public void setModels(ArrayList<String> arrayList) {
        this.models = arrayList;
    }


    /**
     * Posts to the UI thread, so network callbacks can call it from another thread.
     */
    public void showError(String str) {
        host.getHostActivity().runOnUiThread(new ShowMessageRunnable(this, str));
    }

    /**
     * Only workId and make are supplied, and year, model and engine are always empty, so prefill
     * can skip at most the make step.
     */
    public static FindRepairShopFragment newInstance(int workId, String str) {
        FindRepairShopFragment fragment = new FindRepairShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ext_workId", workId);
        bundle.putString("ext_make", str);
        bundle.putString("ext_year", "");
        bundle.putString("ext_model", "");
        bundle.putString("ext_trim", "");
        bundle.putString("ext_engine", "");
        fragment.setArguments(bundle);
        return fragment;
    }


    public void setYears(ArrayList<String> arrayList) {
        this.years = arrayList;
    }

    /**
     * Does nothing unless the fragment is resumed. On focus, an empty field shows the whole list,
     * while a field with text has it cleared and re-appended so the filter runs again and the
     * drop-down shows matches. Losing focus closes the drop-down.
     */
    private void updateDropDown(AutoCompleteTextView autoTV, boolean hasFocus) {
        if(!isResumed())
            return;

        if(hasFocus) {
            if(autoTV.getText().toString().length() == 0) {
                if(!autoTV.isPopupShowing())
                    autoTV.showDropDown();
            } else {
                AppUtils.logDebug("FindRepairShopFragment", "showDropDown isPopup " + autoTV.isPopupShowing());
                if(!autoTV.isPopupShowing()) {
                    // Re-entering the text triggers filtering so the drop-down shows matching items
                    String str2 = autoTV.getText().toString();
                    // Both edits also reach any attached text watchers.
                    autoTV.setText("");
                    autoTV.append(str2);
                    AppUtils.logDebug("FindRepairShopFragment", "showDropDown " + str2);
                }
            }
        } else {
            autoTV.dismissDropDown();
            AppUtils.logDebug("FindRepairShopFragment", "showDropDown dismissDropDown");
        }
    }

    public void setEngines(ArrayList<String> engines) {
        this.engines = engines;
    }
}
