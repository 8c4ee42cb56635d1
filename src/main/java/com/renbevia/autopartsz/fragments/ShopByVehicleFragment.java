/*
 * Drives a four-step vehicle picker in which the make, year, model and engine drop-downs are
 * filled one after another, each from an asynchronous POST whose parameters are the earlier
 * choices. Each list is cached with a key string built from those choices, so a later tap reuses
 * it, and only a changed upstream choice clears the list and fetches it again. Inputs unlock in
 * order through updateButtonStates, which onShow runs while attaching the focus listeners and text
 * watchers that onHide detaches. The option lists and keys survive recreation through @State, and
 * the search button passes the four texts on as a VehicleInfo to BodyPartsFragment.
 */
package com.renbevia.autopartsz.fragments;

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

public class ShopByVehicleFragment extends BasePartFragment implements View.OnClickListener, View.OnFocusChangeListener {
	private static final String TAG = "ShopByVehicleFragment";
	private static final String WORK_ID = "ext_workId";
	private static final String MAKE = "ext_make";
	private static final String YEAR = "ext_year";
	private static final String MODEL = "ext_model";
	private static final String ENGINE = "ext_engine";

	AutoCompleteTextView makeInput;
	AutoCompleteTextView yearInput;
	AutoCompleteTextView modelInput;
	AutoCompleteTextView engineInput;
	TextView searchButton;
	LoadingIndicator loader;
	AutoCompleteAdapter makeAdapter;
	AutoCompleteAdapter yearAdapter;
	AutoCompleteAdapter modelAdapter;
	AutoCompleteAdapter engineAdapter;
	 /**
	  * A value of 1 turns on prefilled mode, in which restoreSelections fills in the given initial
	  * values and updateButtonStates keeps each prefilled input locked; any other value starts
	  * from the make list.
	  */
	 int workId=0;
	String initialMake="";
	private String initialYear="";
	private String initialModel="";
	private String initialEngine="";
	/**
	 * Cache keys for the year, model and engine lists: the make, make-year or make-year-model
	 * string the list belongs to, compared against the current texts in the load methods; an empty
	 * key forces a new request.
	 */
	@State public String yearFetchedForMake;
	@State public String modelFetchedForMakeYear;
	@State public String engineFetchedForMakeYearModel;
	/**
	 * Option lists behind the four adapters; setupViews hands these same list objects to the
	 * adapters, and the load methods clear them in place.
	 */
	@State public ArrayList<String> makes;
	@State public ArrayList<String> years;
	@State public ArrayList<String> models;
	@State public ArrayList<String> engines;
	/**
	 * Handles returned by postAsync for each kind of request.
	 */
	private Call makeCall;
	private Call yearCall;
	private Call modelCall;
	private Call engineCall;

	DropDownHelper helper;
	private TextWatcher makeWatcher;
	private TextWatcher modelWatcher;

	private TextWatcher yearWatcher;

	private TextWatcher engineWatcher;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f_sbve_make_ACTV:
			loadMake();
			break;
		case R.id.f_sbve_year_ACTV:
			loadYear();
			break;
		case R.id.f_sbve_model_ACTV:
			loadModel();
			break;
		case R.id.f_sbve_engine_ACTV:
			loadEngine();
			break;
		// Builds the VehicleInfo from the raw, untrimmed input texts; updateButtonStates enables
		// this button only when the trimmed engine text is one of the loaded engines.
		case R.id.f_sbve_search_TV:

			VehicleInfo vinfo = new VehicleInfo();
			vinfo.setMake(makeInput.getText().toString());
			vinfo.setYear(yearInput.getText().toString());
			vinfo.setModel(modelInput.getText().toString());
			vinfo.setEngine(engineInput.getText().toString());
			vinfo.setDataFrom(1);
			
			AppUtils.logDebug(TAG, "onClick " + vinfo.toString());
			parentHost.pushFragment(BodyPartsFragment.newInstance(vinfo));
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and wired only once; later calls return the cached rootView as it
		// is, so the arguments are not read again and savedInstanceState is ignored.
		if (rootView == null) {
			rootView = UiUtils.getDefaultInflater(host.getHostActivity()).inflate(R.layout.fragment_shop_by_vehicle,
					null, false);
			AppUtils.logDebug(TAG, "onCreateView " );
			
			// Arguments must be read before setupViews, because restoreSelections there branches
			// on workId and the initial values.
			readArguments();
			setupViews(savedInstanceState);

		}
		return rootView;
	}
	
	private void setupViews(Bundle savedInstanceState) {
		// A fresh start gets empty lists and keys; otherwise the @State fields are expected to
		// have been filled from the Bundle already, and they are only logged.
		if (savedInstanceState == null) {
			makes = new ArrayList<String>();
			years = new ArrayList<String>();
			models = new ArrayList<String>();
			engines = new ArrayList<String>();
			yearFetchedForMake = "";
			modelFetchedForMakeYear = "";
			engineFetchedForMakeYearModel = "";
		} else {
			AppUtils.logDebug(TAG, "savedInstanceState not null "
					+ "makes " + makes);
			AppUtils.logDebug(TAG, "savedInstanceState not null "
					+ "years " + years);
			AppUtils.logDebug(TAG, "savedInstanceState not null "
					+ "models " + models);
			AppUtils.logDebug(TAG, "savedInstanceState not null "
					+ "engines " + engines);
			AppUtils.logDebug(TAG, "savedInstanceState not null "
					+ "yearFetchedForMake " + yearFetchedForMake
					+ " modelFetchedForMakeYear " + modelFetchedForMakeYear
					+ " engineFetchedForMakeYearModel "
					+ engineFetchedForMakeYearModel);
		}
		helper = new DropDownHelper();
		makeInput = (AutoCompleteTextView) rootView
				.findViewById(R.id.f_sbve_make_ACTV);
		yearInput = (AutoCompleteTextView) rootView
				.findViewById(R.id.f_sbve_year_ACTV);
		modelInput = (AutoCompleteTextView) rootView
				.findViewById(R.id.f_sbve_model_ACTV);
		engineInput = (AutoCompleteTextView) rootView
				.findViewById(R.id.f_sbve_engine_ACTV);
		searchButton = (TextView) rootView
				.findViewById(R.id.f_sbve_search_TV);

		loader = new LoadingIndicator(rootView);

		// Each adapter is built on the list object that the load methods clear and that
		// restoreSelections appends to; a zero threshold lets the drop-down open with no typed
		// text.
		makeAdapter = new AutoCompleteAdapter(host, makes);
		makeInput.setThreshold(0);
		makeInput.setAdapter(makeAdapter);

		yearAdapter = new AutoCompleteAdapter(host, years);
		yearInput.setThreshold(0);
		yearInput.setAdapter(yearAdapter);

		modelAdapter = new AutoCompleteAdapter(host, models);
		modelInput.setThreshold(0);
		modelInput.setAdapter(modelAdapter);

		engineAdapter = new AutoCompleteAdapter(host, engines);
		engineInput.setThreshold(0);
		engineInput.setAdapter(engineAdapter);

		// set the click listeneners to open drop down
		makeInput.setOnClickListener(this);
		yearInput.setOnClickListener(this);
		modelInput.setOnClickListener(this);
		engineInput.setOnClickListener(this);

		makeInput.setOnItemClickListener(new ShopByVehicleItemClickListener(this));
		yearInput.setOnItemClickListener(new ShopByVehicleFragmentSelectClickListener(this));
		modelInput.setOnItemClickListener(new ShopByVehicleUpdateClickListener(this));
		engineInput.setOnItemClickListener(new ShopByVehicleInfoClickListener(this));
		
		searchButton.setOnClickListener(this);

		// Watchers are only created here and are attached later by addWatchers in onShow, so the
		// setText calls in restoreSelections on these freshly inflated views trigger none of them.
		createWatchers();

		// On a fresh start only make stays enabled before restoreSelections prefills or fetches;
		// after recreation every input, make included, is disabled until updateButtonStates in
		// onShow enables them from the restored lists.
		if (savedInstanceState == null) {
			yearInput.setEnabled(false);
			modelInput.setEnabled(false);
			engineInput.setEnabled(false);
			searchButton.setEnabled(false);
			restoreSelections();
		} else {
			disableInputs();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		AppUtils.logDebug(TAG, "onFocusChange"
				+ ((AutoCompleteTextView) v).getText());
		switch (v.getId()) {
		case R.id.f_sbve_make_ACTV:
			updateDropDown(makeInput, hasFocus);
			break;
		case R.id.f_sbve_year_ACTV:
			updateDropDown(yearInput, hasFocus);
			break;
		case R.id.f_sbve_model_ACTV:
			updateDropDown(modelInput, hasFocus);
			break;
		case R.id.f_sbve_engine_ACTV:
			updateDropDown(engineInput, hasFocus);
			break;
		default:
			break;
		}// switch end
	}

	private void updateDropDown(AutoCompleteTextView actv, boolean isVisible) {
		// Drop-down changes are skipped while the fragment is not resumed.
		if (!isResumed()) {
			return;
		}
		if (isVisible) {
			// Empty text has nothing to filter, so the list is opened directly.
			if (actv.getText().toString().length() == 0 ) {
				if (!actv.isPopupShowing()) {
					actv.showDropDown();
				}
			} else {
				AppUtils.logDebug(TAG, "showDropDown isPopup " + actv.isPopupShowing());
				if (!actv.isPopupShowing()) {
					// re-setting the text triggers filtering, which opens the drop down
					String cv = actv.getText().toString();
					// Appending the old text after clearing it also leaves the cursor at the end,
					// and any attached text watchers see both changes.
					actv.setText("");
					actv.append(cv);
					AppUtils.logDebug(TAG, "showDropDown " + cv);
				}
			}
		} else {
			actv.dismissDropDown();
			AppUtils.logDebug(TAG, "showDropDown dismissDropDown");
		}
	}

	/**
	 * Fetches models for the current make and year unless they are cached, and does nothing when
	 * ensureOnline() returns true. The key joins both texts with a dash, so make M and year Y give
	 * "M-Y"; if that differs from modelFetchedForMakeYear, the list is emptied and the key reset,
	 * so a changed make or year forces a new request.
	 */
	final void loadModel() {
		if (ensureOnline()) {
			return;
		}
		AppUtils.logDebug(TAG, "loadModel");

		String make = getMakeText();
		String year = getYearText();
		String makeNyear = make + "-" + year;

		if (!makeNyear.equals(modelFetchedForMakeYear)) {
			AppUtils.logDebug(TAG, "loadModel models cleared for "
					+ makeNyear);
			modelFetchedForMakeYear = "";
			models.clear();
		} else {
			AppUtils.logDebug(TAG, "loadModel models exists for "
					+ makeNyear);
		}

		// With a non-empty list no request is sent; the drop-down is refreshed, but only if this
		// input has focus.
		if (models.size() > 0) {
			if (modelInput.hasFocus()) {
				updateDropDown(modelInput, true);
			}
			return;
		}

		// All inputs stay disabled and the loading flag stays set while the request runs; the
		// callback is given makeNyear as the key for the list it fills.
		disableInputs();
		loading = true;
		loader.show();

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("make", make);
		params.put("year", year);
		modelCall = HttpClientHelper.postAsync(ApiUrls.modelsUrl(), params,
				new ShopByVehicleModelsCallback(this, makeNyear));
	}

	/**
	 * Same pattern as loadModel with the make text alone as the key: years are kept only while the
	 * make equals yearFetchedForMake.
	 */
	final void loadYear() {
		if (ensureOnline()) {
			return;
		}
		AppUtils.logDebug(TAG, "loadYear");
		String make = getMakeText();
		if (!make.equals(yearFetchedForMake)) {
			AppUtils.logDebug(TAG, "loadYear years cleared for " + make);
			yearFetchedForMake = "";
			years.clear();
		} else {
			AppUtils.logDebug(TAG, "loadYear years exists for " + make);
		}
		if (years.size() > 0) {
			if (yearInput.hasFocus()) {
				updateDropDown(yearInput, true);
			}
			return;
		}
		disableInputs();
		loading = true;
		loader.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("make", make);
		yearCall = HttpClientHelper.postAsync(ApiUrls.yearsByMakeUrl() , params,
				new ShopByVehicleYearsCallback(this, make));

	}

	/**
	 * Same pattern keyed on make, year and model, for example "M-Y-X"; the three texts are sent as
	 * the make, year and model parameters.
	 */
	final void loadEngine() {
		if (ensureOnline()) {
			return;
		}
		AppUtils.logDebug(TAG, "loadEngine");

		String make = getMakeText();
		String year = getYearText();
		String model = getModelText();

		String combo = make + "-" + year + "-" + model;

		if (!combo.equals(engineFetchedForMakeYearModel)) {
			AppUtils.logDebug(TAG, "loadEngine engines cleared for "
					+ combo);
			engineFetchedForMakeYearModel = "";
			engines.clear();
		} else {
			AppUtils.logDebug(TAG, "loadEngine engines exists for "
					+ combo);
		}

		if (engines.size() > 0) {
			if (engineInput.hasFocus()) {
				updateDropDown(engineInput, true);
			}
			return;
		}

		disableInputs();
		loading = true;
		loader.show();

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("make", make);
		params.put("year", year);
		params.put("model", model);

		engineCall = HttpClientHelper.postAsync(ApiUrls.enginesUrl(), params,
				new ShopByVehicleEnginesCallback(this, combo));

	}

	/**
	 * Makes have no key: any non-empty list is reused. Once the list is filled, including with
	 * only the single initial make from restoreSelections, the full list is not requested again
	 * while it stays non-empty.
	 */
	final void loadMake() {
		if (ensureOnline()) {
			return;
		}
		AppUtils.logDebug(TAG, "loadMake");
		if (makes.size() > 0) {
			if (makeInput.hasFocus()) {
				updateDropDown(makeInput, true);
			}
			return;
		}

		disableInputs();
		loading = true;
		loader.show();

		// The makes request is posted with null parameters.
		makeCall = HttpClientHelper.postAsync(ApiUrls.allMakesUrl(),
				null, new MakesCallback(this));
	}

	/**
	 * Runs the error runnable on the UI thread, so callers on other threads can use it; clearError
	 * passes null as the message.
	 */
	public void showError(final String message) {
		host.getHostActivity().runOnUiThread(new ShopByVehicleErrorRunnable(this, message));
	}

	public void clearError() {
		showError(null);
	}

	@Override
	public void onHide() {
		AppUtils.logDebug(TAG, "onInVisible");
		disableInputs();
		clearFocusListeners();
		removeWatchers();
	}

	public void disableInputs() {
		makeInput.setEnabled(false);
		yearInput.setEnabled(false);
		modelInput.setEnabled(false);
		engineInput.setEnabled(false);
		searchButton.setEnabled(false);
	}

	@Override
	public void onShow() {
		AppUtils.logDebug(TAG, "onVisible");
		updateButtonStates();

		addFocusListeners();
		addWatchers();
	}

	@Override
	public void onPrepareShow() {
		// Only prefilled mode sets the toolbar title pair and shows the back and search buttons.
		if (workId == 1) {
			Toolbar toolbar = host.getToolbar();
			toolbar.setTitleResPair(R.string.find_parts, R.string.selectVehicleInfo);
			toolbar.showBackButton();
			toolbar.showSearchButton();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	private void clearFocusListeners() {
		makeInput.setOnFocusChangeListener(null);
		yearInput.setOnFocusChangeListener(null);
		modelInput.setOnFocusChangeListener(null);
		engineInput.setOnFocusChangeListener(null);
	}

	private void addFocusListeners() {
		makeInput.setOnFocusChangeListener(this);
		yearInput.setOnFocusChangeListener(this);
		modelInput.setOnFocusChangeListener(this);
		engineInput.setOnFocusChangeListener(this);
	}

	final void removeWatchers() {
		makeInput.removeTextChangedListener(makeWatcher);
		yearInput.removeTextChangedListener(yearWatcher);
		modelInput.removeTextChangedListener(modelWatcher);
		engineInput.removeTextChangedListener(engineWatcher);
	}

	final void addWatchers() {

		makeInput.addTextChangedListener(makeWatcher);
		yearInput.addTextChangedListener(yearWatcher);
		modelInput.addTextChangedListener(modelWatcher);
		engineInput.addTextChangedListener(engineWatcher);
	}

	private void createWatchers() {
		makeWatcher = new ShopByVehicleMakeTextWatcher(this);
		yearWatcher = new ShopByVehicleYearTextWatcher(this);
		modelWatcher = new ShopByVehicleModelTextWatcher(this);
		engineWatcher = new ShopByVehicleEngineTextWatcher(this);
	}

	/**
	 * Only enables, never disables. Each later input unlocks when the earlier text is non-blank
	 * and found in its loaded list, unless prefilled mode holds an initial value for it. For
	 * example, with workId 1, initialMake "M", initialYear "" and makes holding "M", make is left
	 * as it was and year is enabled.
	 */
	final void updateButtonStates() {
		if (workId != 1 || TextUtils.isEmpty(initialMake)) {
			makeInput.setEnabled(true);
		}
		String make = getMakeText();
		if (make.trim().length() > 0 && makes.contains(make)) {
			if (workId != 1 || TextUtils.isEmpty(initialYear)) {
				yearInput.setEnabled(true);
			}
		}
		String year = getYearText();
		if (year.trim().length() > 0 && years.contains(year)) {
			if (workId != 1 || TextUtils.isEmpty(initialModel)) {
				modelInput.setEnabled(true);
			}
		}
		String model = getModelText();
		if (model.trim().length() > 0 && models.contains(model)) {
			if (workId != 1 || TextUtils.isEmpty(initialEngine)) {
				engineInput.setEnabled(true);
			}
		}
		String engine = getEngineText();
		// getEngineText already trims, so the search button needs a non-empty engine text that
		// appears in engines.
		if (engine.length() > 0 && engines.contains(engine)) {
			searchButton.setEnabled(true);
		}
	}

	final String getEngineText() {
		return engineInput.getText().toString().trim();
	}

	final String getModelText() {
		return modelInput.getText().toString().trim();
	}

	final String getYearText() {
		return yearInput.getText().toString().trim();
	}

	final String getMakeText() {
		return makeInput.getText().toString().trim();
	}
	/**
	 * Stores the five values under the keys that readArguments reads back in onCreateView.
	 */
	public static ShopByVehicleFragment newInstance(int workId, String initialMake, String initialYear,
			String initialModel, String initialEngine) {
		ShopByVehicleFragment fragment = new ShopByVehicleFragment();
		Bundle args = new Bundle();
		args.putInt(WORK_ID, workId);
		args.putString(MAKE, initialMake);
		args.putString(YEAR, initialYear);
		args.putString(MODEL, initialModel);
		args.putString(ENGINE, initialEngine);
		fragment.setArguments(args);
		return fragment;
	}
	/**
	 * Stores empty year, model and engine values, so in prefilled mode restoreSelections stops
	 * after the make and fetches its years.
	 */
	public static ShopByVehicleFragment newInstanceForMake(int workId, String initialMake) {
		ShopByVehicleFragment fragment = new ShopByVehicleFragment();
		Bundle args = new Bundle();
		args.putInt(WORK_ID, workId);
		args.putString(MAKE, initialMake);
		args.putString(YEAR, "");
		args.putString(MODEL, "");
		args.putString(ENGINE, "");
		fragment.setArguments(args);
		return fragment;
	}

	private void readArguments() {
		Bundle args = getArguments();
		// Absent keys fall back to 0 and empty strings, which means normal mode with nothing
		// prefilled.
		workId = args.getInt(WORK_ID, 0);
		initialMake = args.getString(MAKE, "");
		initialYear = args.getString(YEAR, "");
		initialModel = args.getString(MODEL, "");
		initialEngine = args.getString(ENGINE, "");
	}

	/**
	 * In prefilled mode each initial value becomes the only option in its list and input, with the
	 * matching cache key set so the load methods keep it, up to the first empty value, whose list
	 * is then fetched. For example, make M, year Y and an empty model give makes [M], years [Y],
	 * yearFetchedForMake "M" and a model request for make M and year Y.
	 */
	private void restoreSelections() {
		if (workId == 1) {
			if (TextUtils.isEmpty(initialMake)) {
				loadMake();
				return;
			}
			makes.add(initialMake);
			makeAdapter.setItems(makes);
			makeInput.setText(initialMake);

			if (TextUtils.isEmpty(initialYear)) {
				loadYear();
				return;
			}
			years.add(initialYear);
			yearAdapter.setItems(years);
			yearInput.setText(initialYear);
			yearFetchedForMake = initialMake;

			if (TextUtils.isEmpty(initialModel)) {
				loadModel();
				return;
			}
			models.add(initialModel);
			modelAdapter.setItems(models);
			modelInput.setText(initialModel);
			// Built the same way as the key in loadModel, so loadModel treats this single model as
			// already cached.
			modelFetchedForMakeYear = initialMake + "-" + initialYear;
			
			if (TextUtils.isEmpty(initialEngine)) {
				loadEngine();
				return;
			}
			engines.add(initialEngine);
			engineAdapter.setItems(engines);
			engineInput.setText(initialEngine);
			engineFetchedForMakeYearModel = initialMake + "-" + initialYear + "-" + initialModel;
		} else {
			loadMake();
		}
	}

}
