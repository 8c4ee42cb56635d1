/*
 * Walks the user through choosing a vehicle, one fragment instance per step. workId names the
 * step, and a searchType of 2 sends every request to the tire endpoints instead of the parts ones.
 * Each instance reads its arguments, posts one request for the list it shows, and lets the
 * response callbacks fill the adapter's list. A row tap in onResult copies the choice into a new
 * VehicleOption and pushes the next step. The steps chain as 0, 5, 6, 7; as 1, 3, 6, 7; or as 2,
 * 4, 7, and the tap in step 7 opens tire details or body parts.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evernote.android.state.State;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.VehicleSelectionAdapter;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.model.TireSearchParams;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.model.VehicleOption;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.ui.Toolbar;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class VehicleSelectionFragment extends BasePartFragment implements ResultListener {
    /**
     * Rows shown by the adapter; saved and restored through the generated StateSaver, and a
     * non-empty list at view setup skips the network load.
     */
    @State
    private ArrayList<VehicleOption> vehicleSelectionInfos;
    /**
     * Choices carried over from earlier steps. It must be non-null for workId 3 to 7, whose
     * loading, info text and onResult read it.
     */
    private VehicleOption selectedVehicle;
    /**
     * A value of 2 selects the tire endpoints and title; any other value uses the parts ones.
     */
    int searchType = 1;
    /**
     * Current step, 0 to 7; other values load nothing, set empty info text and ignore taps.
     */
    private int workId = 0;
    private RecyclerView resultsList;
    private LinearLayoutManager layoutManager;
    VehicleSelectionAdapter adapter;
    private CardView infoCard;
    private TextView infoText;
    private ArrayList<VehicleOption> vehicleInfoList;
    LoadingIndicator loadingIndicator;

    /**
     * Builds a step instance. searchType and workId always go into the arguments, while the
     * selection and the list are added only when non-null. For example, newInstance(1, 5, an
     * option with year 2015, null) makes the step that lists makes for 2015.
     */
    public static VehicleSelectionFragment newInstance(int searchType, int workId, VehicleOption vehicleSelectionInfo, ArrayList<VehicleOption> arrayList) {
        VehicleSelectionFragment vehicleSelectionFragment = new VehicleSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ext_prm_one", searchType);
        bundle.putInt("ext_workId", workId);
        if (vehicleSelectionInfo != null) {
            bundle.putParcelable("ext_prm_two", vehicleSelectionInfo);
        }
        if (arrayList != null) {
            bundle.putParcelableArrayList("ext_prm_three", arrayList);
        }
        vehicleSelectionFragment.setArguments(bundle);
        return vehicleSelectionFragment;
    }

    /**
     * Posts make and model to the years-by-make-and-model endpoint, tire or parts depending on
     * searchType, with VehicleYearsCallback2 handling the reply; used by step 4.
     */
    private void loadEnginesForMakeAndModel(String make, String model) {
        // Each loader sends its request only when ensureOnline() returns false, and sets loading
        // and shows the indicator before posting.
        if (!ensureOnline()) {
            this.loading = true;
            this.loadingIndicator.show();
            String tireYearsByMakeModelUrl = this.searchType == 2 ? ApiUrls.tireYearsByMakeModelUrl() : ApiUrls.yearsByMakeModelUrl();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("make", make);
            linkedHashMap.put("model", model);
            HttpClientHelper.postAsyncAuto(tireYearsByMakeModelUrl, linkedHashMap, new VehicleYearsCallback2(this));
        }
    }


    /**
     * Step 7 loader: posts year, make and model to the tire options endpoint or the engines
     * endpoint; VehicleSelectionCallback handles the reply.
     */
    private void loadEnginesForYearMakeModel(int year, String make, String model) {
        if (!ensureOnline()) {
            this.loading = true;
            this.loadingIndicator.show();
            String enginesUrl = this.searchType == 2 ? ApiUrls.tireOptionsUrl() : ApiUrls.enginesUrl();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            // Form values are strings, so the int year is joined to an empty string; for example,
            // 2015 becomes "2015".
            linkedHashMap.put("year", "" + year);
            linkedHashMap.put("make", make);
            linkedHashMap.put("model", model);
            HttpClientHelper.postAsyncAuto(enginesUrl, linkedHashMap, new VehicleSelectionCallback(this));
        }
    }

    /**
     * Step 5 loader: makes for the chosen year, with the reply handled by VehicleMakesCallback.
     */
    private void loadMakesForYear(int year) {
        if (!ensureOnline()) {
            this.loading = true;
            this.loadingIndicator.show();
            String makesByYearUrl = this.searchType == 2 ? ApiUrls.tireMakesByYearUrl() : ApiUrls.makesUrl();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("year", "" + year);
            HttpClientHelper.postAsyncAuto(makesByYearUrl, linkedHashMap, new VehicleMakesCallback(this));
        }
    }

    /**
     * Step 6 loader: models for the chosen year and make, with the reply handled by
     * VehicleModelsCallback.
     */
    private void loadModelsForYearAndMake(int year, String make) {
        if (!ensureOnline()) {
            this.loading = true;
            this.loadingIndicator.show();
            String modelsByYearAndMakeUrl = this.searchType == 2 ? ApiUrls.tireModelsUrl() : ApiUrls.modelsUrl();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("year", "" + year);
            linkedHashMap.put("make", make);
            HttpClientHelper.postAsyncAuto(modelsByYearAndMakeUrl, linkedHashMap, new VehicleModelsCallback(this));
        }
    }

    /**
     * Used for step 2, which sends no request of its own.
     */
    private void loadNothing() {
    }

    /**
     * Copies the launch arguments into fields. getArguments() must be non-null, which holds for
     * instances built by newInstance. Optional keys are read only when present, so selectedVehicle
     * and vehicleInfoList otherwise stay null.
     */
    private void readArguments() {

        Bundle arguments = getArguments();
        this.searchType = arguments.getInt("ext_prm_one");
        this.workId = arguments.getInt("ext_workId");
        if (arguments.containsKey("ext_prm_two")) {
            this.selectedVehicle = arguments.getParcelable("ext_prm_two");
        }
        if (arguments.containsKey("ext_prm_three")) {
            this.vehicleInfoList = arguments.getParcelableArrayList("ext_prm_three");
        }
        AppUtils.logDebug("VehicleSelectionFragment", "getExtrasFromArguments" + this.searchType + " " + this.workId + " " + this.selectedVehicle + " " + this.vehicleInfoList);
    }

    /**
     * Step 1 loader: all makes, posted with an empty form; MakesResponseCallback handles the
     * reply.
     */
    private void loadMakes() {
        if (!ensureOnline()) {
            this.loading = true;
            this.loadingIndicator.show();
            HttpClientHelper.postAsyncAuto(this.searchType == 2 ? ApiUrls.tireMakesUrl() : ApiUrls.allMakesUrl(), new LinkedHashMap(), new MakesResponseCallback(this));
        }
    }

    /**
     * Step 0 loader: all years, posted with an empty form; VehicleYearsCallback handles the reply.
     */
    private void loadYears() {
        if (!ensureOnline()) {
            this.loading = true;
            this.loadingIndicator.show();
            HttpClientHelper.postAsyncAuto(this.searchType == 2 ? ApiUrls.tireAllYearsUrl() : ApiUrls.yearsUrl(), new LinkedHashMap(), new VehicleYearsCallback(this));
        }
    }

    /**
     * Step 3 loader: years for the chosen make; YearsResponseCallback handles the reply.
     */
    private void loadYearsForMake(String make) {
        if (!ensureOnline()) {
            this.loading = true;
            this.loadingIndicator.show();
            String tireYearsUrl = this.searchType == 2 ? ApiUrls.tireYearsUrl() : ApiUrls.yearsByMakeUrl();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("make", make);
            HttpClientHelper.postAsyncAuto(tireYearsUrl, linkedHashMap, new YearsResponseCallback(this));
        }
    }

    /**
     * Maps workId to the request that fills this step's list: 0 years, 1 makes, 2 nothing, 3 years
     * for the make, 4 years for make and model, 5 makes for the year, 6 models, 7 engines or
     * options. Any other value sends nothing.
     */
    private void loadCurrentStep() {
        int i = workId;
        if (i == 0) {
            loadYears();
        } else if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    loadYearsForMake(selectedVehicle.getMake());
                } else if (i == 4) {
                    loadEnginesForMakeAndModel(selectedVehicle.getMake(), selectedVehicle.getModel());
                } else if (i == 5) {
                    loadMakesForYear(selectedVehicle.getYear());
                } else if (i == 6) {
                    loadModelsForYearAndMake(selectedVehicle.getYear(), selectedVehicle.getMake());
                } else if (i == 7) {
                    loadEnginesForYearMakeModel(selectedVehicle.getYear(), selectedVehicle.getMake(), selectedVehicle.getModel());
                }
            } else {
                loadNothing();
            }
        } else {
            loadMakes();
        }
    }

    /**
     * Shows the choices made so far, joined by the rightArrow string with a space on each side.
     * For example, step 7 with year 2015, make A and model B joins 2015, A and B with that
     * separator. Step 4 shows make and model, and steps 3 and 5 show a single value.
     */
    private void updateSearchInfo() {
        String separator = " " + AppUtils.getStringResource(R.string.rightArrow) + " ";
        String searchInfo = "";
        switch (workId) {
            case 0:
            case 1:
            case 2:
                // Entry steps have no earlier choice, so the card is hidden; the text below is
                // still set, to empty.
                this.infoCard.setVisibility(View.GONE);
                break;
            case 3:
                searchInfo = searchInfo + selectedVehicle.getMake();
                break;
            case 4:
                searchInfo = selectedVehicle.getMake() + separator + selectedVehicle.getModel();
                break;
            case 5:
                searchInfo = searchInfo + selectedVehicle.getYear();
                break;
            case 6:
                searchInfo = selectedVehicle.getYear() + separator + selectedVehicle.getMake();
                break;
            case 7:
                searchInfo = selectedVehicle.getYear() + separator + selectedVehicle.getMake() + separator + selectedVehicle.getModel();
                break;
        }
        this.infoText.setText(searchInfo);
    }

    @Override
    public void onPrepareShow() {
        // The title depends only on searchType: find_tires for 2, find_parts otherwise.
        int titleRes;
        if (this.searchType == 2) {
            titleRes = R.string.find_tires;
        } else {
            titleRes = R.string.find_parts;
        }
        int step = workId;
        // This starting value is always replaced, because the default branch sets selectYear for
        // steps 0, 3, 4 and any other value.
        int subtitleRes = R.string.selectEngine;
        switch (step) {
            case 1:
                subtitleRes = R.string.selectMake;
                break;
            case 2:
                subtitleRes = R.string.selectModel;
                break;
            case 5:
                subtitleRes = R.string.selectMake;
                break;
            case 6:
                subtitleRes = R.string.selectModel;
                break;
            // The final step asks for an option on tire searches and for an engine otherwise.
            case 7:
                if (searchType == 2) {
                    subtitleRes = R.string.selectOption;
                    break;
                } else {
                    subtitleRes = R.string.selectEngine;
                    break;
                }
            default:
                subtitleRes = R.string.selectYear;
                break;
        }
        Toolbar toolbar = host.getToolbar();
        toolbar.setTitleResPair(titleRes, subtitleRes);
        toolbar.showBackButton();
        toolbar.showSearchButton();
    }

    public ArrayList<VehicleOption> getVehicleSelectionInfos() {
        return this.vehicleSelectionInfos;
    }

    @Override
    public void onHide() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated only once per instance and kept in rootView. Arguments are
        // therefore read and the first load started only on the first call; later calls return the
        // same view.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_vehicle_selection, (ViewGroup) null, false);
            readArguments();
            // readArguments must run first, because initViews reads workId, searchType and
            // selectedVehicle.
            initViews(bundle);
        }
        return this.rootView;
    }

    @Override
    public void onResult(int position, Object obj) {
        if (obj instanceof VehicleOption) {
            VehicleOption current = this.selectedVehicle;
            // A new object is made for the next step rather than editing this step's own
            // selection.
            VehicleOption nextSelection = current == null ? new VehicleOption() : new VehicleOption(current);
            VehicleOption chosen = (VehicleOption) obj;
            switch (workId) {
                case 0:
                    // Entry steps 0, 1 and 2 set selection mode 1, 2 and 3 respectively; later
                    // steps never call setSelectionMode.
                    nextSelection.setSelectionMode(1);
                    nextSelection.setYear(chosen.getYear());
                    // Example: tapping year 2015 in step 0 pushes step 5 carrying year 2015, which
                    // then lists the makes for that year.
                    this.parentHost.pushFragment(newInstance(searchType, 5, nextSelection, null));
                    return;
                case 1:
                    nextSelection.setSelectionMode(2);
                    nextSelection.setMake(chosen.getMake());
                    this.parentHost.pushFragment(newInstance(searchType, 3, nextSelection, null));
                    return;
                case 2:
                    nextSelection.setSelectionMode(3);
                    nextSelection.setMake(chosen.getMake());
                    nextSelection.setModel(chosen.getModel());
                    this.parentHost.pushFragment(newInstance(searchType, 4, nextSelection, null));
                    return;
                // Steps 3 and 4 add the year, step 5 adds the make and step 6 adds the model; each
                // then moves on to step 6 or 7.
                case 3:
                    nextSelection.setYear(chosen.getYear());
                    this.parentHost.pushFragment(newInstance(searchType, 6, nextSelection, null));
                    return;
                case 4:
                    nextSelection.setYear(chosen.getYear());
                    this.parentHost.pushFragment(newInstance(searchType, 7, nextSelection, null));
                    return;
                case 5:
                    nextSelection.setMake(chosen.getMake());
                    this.parentHost.pushFragment(newInstance(searchType, 6, nextSelection, null));
                    return;
                case 6:
                    nextSelection.setModel(chosen.getModel());
                    this.parentHost.pushFragment(newInstance(searchType, 7, nextSelection, null));
                    return;
                // In the final step the tapped row supplies only the engine or option; year, make
                // and model come from selectedVehicle, with the year turned into a string.
                case 7:
                    if (searchType == 2) {
                        // Tire searches build TireSearchParams(0) and open TireDetailsFragment,
                        // returning before the parts path below.
                        TireSearchParams tireSearchParams = new TireSearchParams(0);
                        tireSearchParams.setYear("" + selectedVehicle.getYear());
                        tireSearchParams.setMake(selectedVehicle.getMake());
                        tireSearchParams.setModel(selectedVehicle.getModel());
                        tireSearchParams.setOption(chosen.getEngine());
                        this.parentHost.pushFragment(TireDetailsFragment.newInstance(tireSearchParams));
                        return;
                    }
                    // Parts searches build a VehicleInfo with setDataFrom(1) and open
                    // BodyPartsFragment.
                    VehicleInfo vehicleInfo = new VehicleInfo();
                    vehicleInfo.setDataFrom(1);
                    vehicleInfo.setYear("" + selectedVehicle.getYear());
                    vehicleInfo.setMake(selectedVehicle.getMake());
                    vehicleInfo.setModel(selectedVehicle.getModel());
                    vehicleInfo.setEngine(chosen.getEngine());
                    this.parentHost.pushFragment(BodyPartsFragment.newInstance(vehicleInfo));
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onShow() {
    }


    /**
     * Posts a ShowVehicleDialogRunnable to the UI thread with the message and closeOnDismiss, so
     * callers need not be on the main thread.
     */
    public void showMessage(String message, boolean closeOnDismiss) {
        this.host.getHostActivity().runOnUiThread(new ShowVehicleDialogRunnable(this, message, closeOnDismiss));
    }

    public void setVehicleSelectionInfos(ArrayList<VehicleOption> arrayList) {
        this.vehicleSelectionInfos = arrayList;
    }

    private void initViews(Bundle bundle) {
        // A fresh empty list is made only when there is no saved state; with saved state, the
        // restored list is kept and handed to the adapter.
        if (bundle == null) {
            this.vehicleSelectionInfos = new ArrayList<>();
        }
        this.loadingIndicator = new LoadingIndicator(this.rootView);
        this.infoCard = findView(R.id.fvs_search_info_CV);
        this.infoText = findView(R.id.fvs_search_info_TV);
        this.resultsList = (RecyclerView) this.rootView.findViewById(R.id.fvs_RV);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.host.getHostActivity(), 1, false);
        this.layoutManager = linearLayoutManager;
        this.adapter = new VehicleSelectionAdapter(this.host, this, this.vehicleSelectionInfos);
        this.resultsList.setLayoutManager(linearLayoutManager);
        this.resultsList.setAdapter(this.adapter);
        updateSearchInfo();
        AppUtils.logDebug("VehicleSelectionFragment", "initUI");
        // A non-empty list is shown as is and no request is sent; only an empty list triggers
        // loadCurrentStep.
        if (vehicleSelectionInfos.size() != 0) {
            return;
        }
        loadCurrentStep();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
