/*
 * Drives a four-step tire lookup in which the user picks a make, then a year, then a model, then
 * an option from auto-complete fields. Each list is fetched from the server, with the earlier
 * choices sent as POST parameters. Clicking a field calls its load method. The load method reuses
 * the cached list when it still belongs to the current earlier choices; otherwise it clears the
 * list, locks the form, shows the loading indicator and starts an async request whose callback
 * receives this fragment. updateEnabledState unlocks each later field only once the earlier
 * field's text is an exact entry of its list, and the search button pushes a details fragment
 * built from the four texts. The lists and their fetched-for keys are @State fields and are saved
 * and restored by the generated state saver.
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

public class TireByVehicleFragment extends BaseNavigationChildFragment implements View.OnClickListener, View.OnFocusChangeListener {

    //VIEWS
    DropDownHelper searchHelper;

    private AutoCompleteTextView makeView;
    AutoCompleteTextView yearView;
    AutoCompleteTextView modelView;
    AutoCompleteTextView optionView;
    TextView searchButton;
    LoadingIndicator loadingIndicator;

    AutoCompleteAdapter makeAdapter;
    AutoCompleteAdapter yearAdapter;
    AutoCompleteAdapter modelAdapter;
    AutoCompleteAdapter optionAdapter;

    //CALL
    private Call makeCall;
    /**
     * Each load method stores its in-flight request in its own field, replacing the previous one
     * on every new request.
     */
    private Call yearCall;
    private Call modelCall;
    private Call optionCall;

    //WATCHERS
    private TextWatcher makeWatcher;
    private TextWatcher yearWatcher;
    private TextWatcher modelWatcher;
    private TextWatcher optionWatcher;

    //DATA
    @State ArrayList<String> makes;
    @State ArrayList<String> years;
    @State ArrayList<String> models;
    @State ArrayList<String> options;

    /**
     * These are the cache keys for the dependent lists: the make, "make-year" or "make-year-model"
     * string that the current years, models or options were fetched for. An empty string means the
     * key was reset.
     */
    @State String yearFetchedForMake = "";
    @State String modelFetchedForMakeYear = "";
    @State String optionFetchedForMakeYearModel = "";

    /**
     * The getters trim the field text, so cache keys, request parameters and list membership
     * checks ignore surrounding spaces.
     */
    final String getMake() {
        return makeView.getText().toString().trim();
    }

    final String getModel() {
        return modelView.getText().toString().trim();
    }

    final String getOption() {
        return optionView.getText().toString().trim();
    }

    final String getYear() {
        return yearView.getText().toString().trim();
    }

    private void initWatchers() {
        makeWatcher = new TireMakeTextWatcher(this);
        yearWatcher = new TireYearTextWatcher(this);
        modelWatcher = new TireByVehicleModelTextWatcher(this);
        optionWatcher = new TireByVehicleOptionTextWatcher(this);
    }

    final void loadMake() {
        // Returns without doing anything when ensureOnline() returns true.
        if (ensureOnline()) return;

        AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(), "loadMake");

        //CHECK IF MAKE ALREADY EXISTS
        if(makes.size() > 0) {
            //CHECK IF MAKEVIEW IN FOCUS
            if(makeView.hasFocus()) {
                //POPUP MAKE LIST
                showOrDismissDropDown(makeView,true);
            }

            // Makes depend on no earlier choice, so any non-empty list is reused as is, and the
            // drop-down opens only if the field has focus.
            return;
        }


        // The form is locked before the request starts; only updateEnabledState unlocks fields
        // again.
        disableViews();
        loading = true;
        loadingIndicator.show();

        makeCall = HttpClientHelper.postAsync(ApiUrls.tireMakesUrl(), null, new TireByVehicleMakesCallback(
                this
        ));
    }

    final void loadModel() {
        if (ensureOnline()) return;

        AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(), "loadModel");
        String make = getMake();
        String year = getYear();
        // For example, make "Toyota" and year "2015" give the checker "Toyota-2015". If models
        // were last fetched for "Toyota-2014", the list is cleared and fetched again; if they were
        // fetched for "Toyota-2015", the cached list is reused.
        String checker = make + "-" + year;

        if(!checker.equals(modelFetchedForMakeYear)) {
            AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(), "loadModel models cleared for " + checker);

            // The key is reset together with the list, so no key is left pointing at an emptied
            // list.
            modelFetchedForMakeYear = "";
            models.clear();
        } else {
            AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(), "loadModel models exists for " + checker);
        }

        //CHECK IF MODEL ALREADY EXISTS
        if(models.size() > 0) {
            //CHECK IF MODELVIEW IN FOCUS
            if(modelView.hasFocus()) {
                //POPUP MODEL LIST
                showOrDismissDropDown(modelView,true);
            }

            return;
        }

        disableViews();
        loading = true;
        loadingIndicator.show();

        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        data.put("make", make);
        data.put("year", year);

        // The checker computed before the request is passed on, so the callback gets the make and
        // year as they were when the request started.
        modelCall = HttpClientHelper.postAsync(ApiUrls.tireModelsUrl(), data, new ModelsCallback(
                this,
                checker
        ));
    }

    final void loadOption() {
        if (ensureOnline()) return;

        AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(), "loadOption");

        String make = getMake();
        String year = getYear();
        String model = getModel();
        // This uses the same caching as loadModel with a three-part key, for example
        // "Toyota-2015-Camry". A change to any of the three fields clears the options.
        String checker = make + "-" + year + "-" + model;

        if(!checker.equals(optionFetchedForMakeYearModel)) {
            AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(), "loadOption options cleared for " + checker);

            optionFetchedForMakeYearModel = "";
            options.clear();
        } else {
            AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(), "loadOption options exists for " + checker);
        }

        //CHECK IF OPTION ALREADY EXISTS
        if(options.size() > 0) {
            //CHECK IF OPTIONVIEW IN FOCUS
            if(optionView.hasFocus()) {
                //POPUP OPTION LIST
                showOrDismissDropDown(optionView,true);
            }

            return;
        }

        disableViews();
        loading = true;
        loadingIndicator.show();

        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        data.put("make", make);
        data.put("year", year);
        data.put("model", model);

        optionCall = HttpClientHelper.postAsync(ApiUrls.tireOptionsUrl(), data, new TireOptionsCallback(
                this,
                checker
        ));
    }

    final void loadYear() {
        if (ensureOnline()) return;

        AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(), "loadYear");

        String make = getMake();

        // Here the key is the trimmed make alone. For example, changing from "Honda" to "Ford"
        // clears the years before they are fetched again.
        if(!make.equals(yearFetchedForMake)) {
            AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(), "loadYear years cleared for " + make);
            yearFetchedForMake = "";
            years.clear();
        } else {
            AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(), "loadYear years exists for " + make);
        }

        //CHECK IF YEAR ALREADY EXISTS
        if(years.size() > 0) {
            //CHECK IF YEARVIEW IN FOCUS
            if(yearView.hasFocus()) {
                //POPUP YEAR LIST
                showOrDismissDropDown(yearView,true);
            }

            return;
        }

        disableViews();
        loading = true;
        loadingIndicator.show();

        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        data.put("make", make);

        yearCall = HttpClientHelper.postAsync(ApiUrls.tireYearsUrl(), data, new TireYearsCallback(
                this,
                make
        ));
    }

    private void removeFocusListeners() {
        makeView.setOnFocusChangeListener(null);
        yearView.setOnFocusChangeListener(null);
        modelView.setOnFocusChangeListener(null);
        optionView.setOnFocusChangeListener(null);
    }

    /**
     * Removal uses the same watcher instances created in initWatchers, so it detaches exactly what
     * addTextWatchers attached.
     */
    final void removeTextWatchers() {
        makeView.removeTextChangedListener(makeWatcher);
        yearView.removeTextChangedListener(yearWatcher);
        modelView.removeTextChangedListener(modelWatcher);
        optionView.removeTextChangedListener(optionWatcher);
    }

    private void setFocusListeners() {
        makeView.setOnFocusChangeListener(this);
        yearView.setOnFocusChangeListener(this);
        modelView.setOnFocusChangeListener(this);
        optionView.setOnFocusChangeListener(this);
    }

    /**
     * This method only ever enables views. Each step unlocks the next view when the current
     * field's trimmed text is non-empty and an exact, case-sensitive entry of its list; for
     * example, make "BMW" in makes enables the year field. Each check is independent of the
     * others, and none of them disables anything, so callers run disableViews first when fields
     * must be locked.
     */
    final void updateEnabledState() {
        //ENABLE MAKE
        makeView.setEnabled(true);
        String make = getMake();

        //ENABLE YEAR
        if (make.trim().length() > 0 && makes.contains(make)) yearView.setEnabled(true);

        //ENABLE MODEL
        String year = getYear();

        if(year.trim().length() > 0 && years.contains(year)) modelView.setEnabled(true);

        //ENABLE OPTION
        String model = getModel();
        if(model.trim().length() > 0 && models.contains(model)) optionView.setEnabled(true);

        //ENABLE SEARCH
        String engine = getOption();
        if (engine.length() > 0 && options.contains(engine)) searchButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.f_tbve_make_ACTV:
                loadMake();
                break;
            case R.id.f_tbve_year_ACTV:
                loadYear();
                break;
            case R.id.f_tbve_model_ACTV:
                loadModel();
                break;
            case R.id.f_tbve_option_ACTV:
                loadOption();
                break;
            case R.id.f_tbve_search_TV:
                // The search uses the raw, untrimmed field texts, unlike the trimmed getters used
                // for loading and enabling.
                TireSearchParams searchParams = new TireSearchParams(0);
                searchParams.setMake(makeView.getText().toString());
                searchParams.setYear(yearView.getText().toString());
                searchParams.setModel(modelView.getText().toString());
                searchParams.setOption(optionView.getText().toString());

                AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(),searchParams.toString());
                parentHost.pushFragment(TireDetailsFragment.newInstance(searchParams));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused, so initViews, including the first
        // loadMake, runs only while rootView is null.
        if (rootView == null) {
            rootView = UiUtils.getDefaultInflater(host.getHostActivity()).inflate(R.layout.fragment_tire_by_vehicle, null, false);
            initViews(savedInstanceState);
        }

        return rootView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus opens the field's drop-down and losing focus dismisses it, subject to the
        // isResumed check in showOrDismissDropDown.
        switch(v.getId()) {
            case R.id.f_tbve_make_ACTV:
                showOrDismissDropDown(makeView,hasFocus);
                break;
            case R.id.f_tbve_year_ACTV:
                showOrDismissDropDown(yearView,hasFocus);
                break;
            case R.id.f_tbve_model_ACTV:
                showOrDismissDropDown(modelView,hasFocus);
                break;
            case R.id.f_tbve_option_ACTV:
                showOrDismissDropDown(optionView,hasFocus);
                break;

        }
    }

    public static TireByVehicleFragment newInstance() {

        return new TireByVehicleFragment();
    }

    @Override
    public void onPrepareShow() {

    }

    final void addTextWatchers() {
        makeView.addTextChangedListener(makeWatcher);
        yearView.addTextChangedListener(yearWatcher);
        modelView.addTextChangedListener(modelWatcher);
        optionView.addTextChangedListener(optionWatcher);
    }

    /**
     * The message is delivered to TireByVehicleErrorRunnable through runOnUiThread, so this method
     * can be called from a background thread.
     */
    public void postMessage(String msg) {
        host.getHostActivity().runOnUiThread(new TireByVehicleErrorRunnable(
                this,
                msg
        ));
    }

    /**
     * Like the other setters, this is called by the state saver's restore.
     */
    public void setModelFetchedForMakeYear(String modelFetchedForMakeYear) {
        this.modelFetchedForMakeYear = modelFetchedForMakeYear;
    }

    public void setOptionFetchedForMakeYearModel(String optionFetchedForMakeYearModel) {
        this.optionFetchedForMakeYearModel = optionFetchedForMakeYearModel;
    }

    public void setYearFetchedForMake(String yearFetchedForMake) {
        this.yearFetchedForMake = yearFetchedForMake;
    }

    @Override
    public void onShow() {
        AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(), "onVisible");

        updateEnabledState();
        setFocusListeners();
        addTextWatchers();
    }

    @Override
    public void onHide() {
        AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(), "onInVisible");

        // Unlike onShow, this leaves every field and the search button disabled, so a hidden
        // fragment accepts no input.
        disableViews();
        removeFocusListeners();
        removeTextWatchers();
    }

    public void disableViews() {
        makeView.setEnabled(false);
        yearView.setEnabled(false);
        modelView.setEnabled(false);
        optionView.setEnabled(false);
        searchButton.setEnabled(false);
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

    public String getOptionFetchedForMakeYearModel() {
        return optionFetchedForMakeYearModel;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public String getYearFetchedForMake() {
        return yearFetchedForMake;
    }

    public ArrayList<String> getYears() {
        return years;
    }

    public void resetResults() {
        // Sends a null message down the same path as postMessage.
        postMessage(null);
    }

    private void initViews(Bundle savedInstanceState) {
        // A fresh start creates empty lists and empty keys. On recreation these fields are left as
        // they are, holding whatever was already assigned to the @State fields.
        if(savedInstanceState == null) {
            //INITIALIZE DATA
            makes = new ArrayList<>();
            years = new ArrayList<>();
            models = new ArrayList<>();
            options = new ArrayList<>();
            yearFetchedForMake = "";
            modelFetchedForMakeYear = "";
            optionFetchedForMakeYearModel = "";
        }

        //HELPERS
        searchHelper = new DropDownHelper();

        //VIEWS
        makeView = rootView.findViewById(R.id.f_tbve_make_ACTV);
        yearView = rootView.findViewById(R.id.f_tbve_year_ACTV);
        modelView = rootView.findViewById(R.id.f_tbve_model_ACTV);
        optionView = rootView.findViewById(R.id.f_tbve_option_ACTV);
        searchButton = rootView.findViewById(R.id.f_tbve_search_TV);
        loadingIndicator = new LoadingIndicator(rootView);

        //INITIALIZE ADAPTERS
        makeAdapter = new AutoCompleteAdapter(host, makes);
        makeView.setThreshold(0);
        makeView.setAdapter(makeAdapter);

        yearAdapter = new AutoCompleteAdapter(host, years);
        yearView.setThreshold(0);
        yearView.setAdapter(yearAdapter);

        modelAdapter = new AutoCompleteAdapter(host, models);
        modelView.setThreshold(0);
        modelView.setAdapter(modelAdapter);

        optionAdapter = new AutoCompleteAdapter(host, options);
        optionView.setThreshold(0);
        optionView.setAdapter(optionAdapter);

        //LISTENERS
        makeView.setOnClickListener(this);
        yearView.setOnClickListener(this);
        modelView.setOnClickListener(this);
        optionView.setOnClickListener(this);
        makeView.setOnItemClickListener(new TireMakeClickListener(this));
        yearView.setOnItemClickListener(new TireYearClickListener(this));
        modelView.setOnItemClickListener(new TireModelClickListener(this));
        optionView.setOnItemClickListener(new TireEngineClickListener(this));
        searchButton.setOnClickListener(this);


        // Watchers are created here but attached only in onShow.
        initWatchers();

        // A fresh fragment keeps make enabled and fetches the makes at once. A recreated one
        // disables everything and relies on onShow's updateEnabledState to unlock fields from the
        // kept lists.
        if(savedInstanceState == null) {
            yearView.setEnabled(false);
            modelView.setEnabled(false);
            optionView.setEnabled(false);

            loadMake();
        } else {
            disableViews();
        }
    }

    /**
     * Replaces the list reference without copying it.
     */
    public void setModels(ArrayList<String> models) {
        this.models = models;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public void setYears(ArrayList<String> years) {
        this.years = years;
    }

    //PRIVATE HELPER
    private void showOrDismissDropDown(AutoCompleteTextView autoCompleteTextView, boolean show) {
        // Does nothing unless the fragment is resumed, so focus changes while it is not resumed
        // open no popups.
        if(!isResumed()) return;

        if(show) {
            // With empty text, showDropDown is called directly. With non-empty text, clearing the
            // field and appending the same text back leaves the field's content unchanged, and any
            // text watchers attached at that moment are notified of both edits.
            if(autoCompleteTextView.getText().toString().length() == 0) {

                if (!autoCompleteTextView.isPopupShowing()) autoCompleteTextView.showDropDown();
            } else {
                AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(),"showDropDown isPopup " + autoCompleteTextView.isPopupShowing());
                if (!autoCompleteTextView.isPopupShowing()) {
                    String text = autoCompleteTextView.getText().toString();

                    // re-setting the text triggers filtering, which shows the drop-down
                    autoCompleteTextView.setText("");
                    autoCompleteTextView.append(text);

                    AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(),"showDropDown ");
                }
            }
        } else {
            autoCompleteTextView.dismissDropDown();

            AppUtils.logDebug(TireByVehicleFragment.class.getSimpleName(),"showDropDown dismissDropDown");
        }
    }

    public void setMakes(ArrayList<String> makes) {
        this.makes = makes;
    }
}
