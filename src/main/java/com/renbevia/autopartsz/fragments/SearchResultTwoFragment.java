/*
 * Shows a paged list of parts found for a part-number, tire or vehicle-part search, with a filter
 * button and a result count. loadArguments picks the search kind from the arguments and sets
 * searchTerm, which initViews then uses to build the OemInfo whose parts list feeds the adapter;
 * so loadArguments must run first. On a fresh start initViews also creates the ApiProcessor and
 * starts loadResults, while after recreation the saved processor, parts, filters and count are
 * restored and only redrawn. onPrepareShow builds the three toolbar titles from whichever search
 * inputs are set.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evernote.android.state.State;
import com.renbevia.autopartsz.App;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.SearchResultAdapter2;
import com.renbevia.autopartsz.api.ApiProcessor;
import com.renbevia.autopartsz.dialog.FilterDialogFragment;
import com.renbevia.autopartsz.model.ItemInfo;
import com.renbevia.autopartsz.model.ItemValue;
import com.renbevia.autopartsz.model.OemInfo;
import com.renbevia.autopartsz.model.PartType;
import com.renbevia.autopartsz.model.SearchResultOne;
import com.renbevia.autopartsz.model.TireDetail;
import com.renbevia.autopartsz.model.TireSearchParams;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.ListUtils;
import com.renbevia.autopartsz.util.LoadingIndicator;

import java.util.ArrayList;

public class SearchResultTwoFragment extends BasePartFragment implements View.OnClickListener {
    private VehicleInfo vinAudit;
    private ItemInfo vehiclePart;
    private ItemValue subCategory;
    private PartType partType;
    private SearchResultOne searchResultOne;
    private String partNumber;
    private TireSearchParams tireBasicDto;
    private TireDetail tireDetailDto;

    LoadingIndicator progressHelper;

    /**
     * Three filter slots; a value above zero marks that filter as set and is counted by
     * updateFilterLabel. The same array object is handed to the filter dialog.
     */
    @State int[] filters = {0, 0, 0};
    /**
     * -1 means unknown: updateResultCount shows an empty label for it, and the no-result text only
     * for 0.
     */
    @State private long totalResults = -1;
    /**
     * Built from searchTerm only on a fresh start; when its parts list is empty, initViews starts
     * a load.
     */
    @State private OemInfo oemInfo;

    private TextView filterText;
    private TextView resultCountText;
    private RecyclerView resultsList;

    private FilterDialogFragment.FilterListener filterListener;
    FilterDialogFragment filterPopup;

    /**
     * Saved and restored with the fragment; only a start without saved state creates a new one.
     */
    @State ApiProcessor apiProcessor;

    LinearLayoutManager layoutManager;
    SearchResultAdapter2 resultAdapter;

    /**
     * Set by loadArguments from whichever search the arguments describe; it is the OemInfo keyword
     * and the first query.
     */
    String searchTerm = "";

    @Override
    public void onShow() {
        //Nothing special to do when onShow() is called
    }

    @Override
    public void onHide() {
        //Nothing special to do when onHide() is called
    }

    @Override
    public void onPrepareShow() {
        // Main title is the vehicle title, else the part number; second is the vehicle part label;
        // third is sub-category plus part type.
        String mainTitle = vinAudit != null ? vinAudit.getActivityTitle() : partNumber;
        String seTitle = vehiclePart != null ? vehiclePart.getFormattedLabel(): "";
        String thirdTitle = "";
        if (subCategory != null) {
            thirdTitle = subCategory.getFormattedValue();
            if (partType != null) {
                thirdTitle += " " + partType.getName();
            }
        }
        // Tire searches replace or extend the titles by search type: 0 uses make and year, model,
        // option; 1 uses width, height, diameter; any other type sets only the diameter as main
        // title.
        if (tireBasicDto != null) {
            if (tireBasicDto.getSearchType() == 0) {
                mainTitle = tireBasicDto.getMake() + " " + tireBasicDto.getYear();
                seTitle += tireBasicDto.getModel();
                thirdTitle += tireBasicDto.getOption();
            } else if (tireBasicDto.getSearchType() == 1) {
                mainTitle = tireBasicDto.getWidth();
                seTitle += tireBasicDto.getHeight();
                thirdTitle += tireBasicDto.getDiameter();
            } else {
                mainTitle = tireBasicDto.getDiameter();
            }
        }
        // When only a main title exists and it differs from the part number, the part number
        // becomes the second title, e.g. a part-number-and-VIN search shows the vehicle title
        // above the part number.
        if (!TextUtils.isEmpty(mainTitle) && TextUtils.isEmpty(seTitle)
                && !TextUtils.isEmpty(partNumber) && !mainTitle.equals(partNumber)) {
            seTitle = partNumber;
        }
        // With all three titles empty the app banner is shown instead; both branches keep the back
        // button and reserve the right button's space.
        if (!TextUtils.isEmpty(mainTitle) || !TextUtils.isEmpty(seTitle) || !TextUtils.isEmpty(thirdTitle)) {
            Toolbar bar = host.getToolbar();
            bar.setAllTitles(mainTitle, seTitle, thirdTitle);
            bar.showBackButton();
            bar.hideRightButtonKeepSpace();
        } else {
            Toolbar bar = host.getToolbar();
            bar.showAppBanner();
            bar.showBackButton();
            bar.hideRightButtonKeepSpace();
        }
    }

    /**
     * Callers stop when this returns true; besides the base check, a busy apiProcessor also yields
     * true, so no search or filter dialog starts while a request is running.
     */
    @Override
    protected boolean ensureOnline() {
        if (super.ensureOnline()) {
            return true;
        }
        if (apiProcessor.isBusy()) {
            return true;
        }
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept, so arguments are read and views set up only on the first call; later
        // calls reuse the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_results_two, null, false);
            loadArguments();
            initViews(savedInstanceState);
        }
        return rootView;
    }

    // Arguments describe a search by part number, by tire or by vehicle part
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // The part-number key wins over the others; VIN info is optional for it.
            if (args.containsKey("ext_part_number")) {
                if (args.containsKey("ext_vin_audit")) {
                    vinAudit = args.getParcelable("ext_vin_audit");
                }
                partNumber = args.getString("ext_part_number");
                searchTerm = partNumber;
            } else if (args.containsKey("ext_tire_basic_dto")) {
                tireBasicDto = args.getParcelable("ext_tire_basic_dto");
                tireDetailDto = args.getParcelable("ext_tire_detail_dto");
                searchTerm = tireDetailDto.getTitle();
            } else {
                vinAudit = args.getParcelable("ext_vin_audit");
                vehiclePart = args.getParcelable("ext_vehicle_part");
                subCategory = args.getParcelable("ext_sub_category");
                partType = args.getParcelable("ext_part_type");
                searchResultOne = args.getParcelable("ext_search_result_one");
                searchTerm = searchResultOne.getSelectedOem().getKeyword();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(Bundle savedInstanceState) {
        // After recreation the restored OemInfo is kept instead of a new one for searchTerm.
        if (savedInstanceState == null) {
            oemInfo = new OemInfo(searchTerm);
        }

        progressHelper = new LoadingIndicator(rootView);
        filterText = rootView.findViewById(R.id.f_srt_filter_TV);
        resultCountText = rootView.findViewById(R.id.f_srt_result_TV);
        resultsList = rootView.findViewById(R.id.f_srt_RV);

        layoutManager = new LinearLayoutManager(host.getHostActivity(), LinearLayoutManager.VERTICAL, false);
        // The adapter is given the OemInfo's parts list itself.
        resultAdapter = new SearchResultAdapter2(host, oemInfo.getParts());

        resultsList.setLayoutManager(layoutManager);
        resultsList.setAdapter(resultAdapter);

        filterText.setOnClickListener(this);

        filterListener = new SearchFilterListener(this);

        resultsList.addOnScrollListener(new InfiniteScrollListener(this));

        // A fresh start creates a processor with 20 items per page; after recreation the restored
        // filter slots and count are redrawn instead.
        if (savedInstanceState == null) {
            apiProcessor = new ApiProcessor();
            apiProcessor.setPageSize(20);
        } else {
            updateFilterLabel();
            updateResultCount(totalResults);
        }

        // Loads only when no parts are held, so a restored non-empty list is not fetched again.
        if (ListUtils.isEmpty(oemInfo.getParts())) {
            loadResults(searchTerm);
        }
    }

    /**
     * Counts slots with a positive value, e.g. filters {2, 0, 1} gives 2 and the count string,
     * while all zeros shows the plain filter label.
     */
    final void updateFilterLabel() {
        int filterCount = 0;
        for (int i = 0; i < filters.length; ++i) {
            if (filters[i] > 0) {
                filterCount++;
            }
        }
        if (filterCount > 0) {
            filterText.setText(App.getAppContext().getResources().getString(R.string.f_srt_filter_count, filterCount));
        } else {
            filterText.setText(AppUtils.getStringResource(R.string.f_srt_filter));
        }
    }

    /**
     * Also stores count so it is saved with the state; the plural lookup uses count cast to int,
     * so counts above Integer.MAX_VALUE wrap.
     */
    void updateResultCount(long count) {
        totalResults = count;
        if (count == 0) {
            resultCountText.setText(AppUtils.getStringResource(R.string.f_srt_no_result));
        } else if (count > 0) {
            resultCountText.setText(App.getAppContext().getResources().getQuantityString(R.plurals.f_srt_result_count, (int) count, (int) count));
        } else { // count < 0 (unknown)
            resultCountText.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the filter dialog unless ensureOnline says to stop; the dialog is kept so
        // setFilterPopupVisible can reach it later.
        int id = v.getId();
        if (id == R.id.f_srt_filter_TV) {
            if (ensureOnline()) {
                return;
            }
            filterPopup = FilterDialogFragment.create(this, v, filters, filterListener);
        }
    }

    final void loadResults(String term) {
        // Stops before showing the loading indicator when offline or busy.
        if (ensureOnline()) {
            return;
        }
        progressHelper.show();
        // Each call hands the callback four new empty criteria lists.
        ArrayList searchCriteria = new ArrayList<>();
        ArrayList ebaySearchCriteria = new ArrayList<>();
        ArrayList amazonSearchCriteria = new ArrayList<>();
        ArrayList extraSearchCriteria = new ArrayList<>();
        apiProcessor.startSearch(term, new SearchResultsCallback(this, ebaySearchCriteria, amazonSearchCriteria, extraSearchCriteria, searchCriteria));
    }

    public ApiProcessor getApiProcessor() {
        return apiProcessor;
    }

    public int[] getFilters() {
        return filters;
    }

    public OemInfo getOemInfo() {
        return oemInfo;
    }

    public long getTotalResults() {
        return totalResults;
    }

    public void setFilters(int[] filters) {
        this.filters = filters;
    }

    public void setTotalResults(long totalResults) {
        this.totalResults = totalResults;
    }

    public void setOemInfo(OemInfo oemInfo) {
        this.oemInfo = oemInfo;
    }

    public void setApiProcessor(ApiProcessor apiProcessor) {
        this.apiProcessor = apiProcessor;
    }

    void setFilterPopupVisible(boolean isVisible) {
        // Does nothing if the dialog was never opened or is no longer added.
        if (this.filterPopup != null && filterPopup.isAdded()) {
            filterPopup.setClearAllVisible(isVisible);
        }
    }

    /**
     * Vehicle-part search; loadArguments later reads searchResultOne's selected OEM keyword as the
     * search term.
     */
    public static SearchResultTwoFragment newInstance(VehicleInfo vinAudit, ItemInfo vehiclePart,
                                                      ItemValue subCategory, PartType partType, SearchResultOne searchResultOne) {
        SearchResultTwoFragment fragment = new SearchResultTwoFragment();
        Bundle args = new Bundle();
        args.putParcelable("ext_vin_audit", vinAudit);
        args.putParcelable("ext_vehicle_part", vehiclePart);
        args.putParcelable("ext_sub_category", subCategory);
        args.putParcelable("ext_part_type", partType);
        args.putParcelable("ext_search_result_one", searchResultOne);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tire search; tireDetailDto must be non-null because its title becomes the search term.
     */
    public static SearchResultTwoFragment newTireInstance(TireSearchParams tireSearchParams, TireDetail tireDetailDto) {
        SearchResultTwoFragment fragment = new SearchResultTwoFragment();
        Bundle args = new Bundle();
        args.putParcelable("ext_tire_basic_dto", tireSearchParams);
        args.putParcelable("ext_tire_detail_dto", tireDetailDto);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Part-number search without vehicle info.
     */
    public static SearchResultTwoFragment newInstanceByPartNumber(String partNumber) {
        return newInstanceByPartNumberAndVin(partNumber, null);
    }

    public static SearchResultTwoFragment newInstanceByPartNumberAndVin(String partNumber, VehicleInfo vinInfo) {
        SearchResultTwoFragment fragment = new SearchResultTwoFragment();
        Bundle args = new Bundle();
        // The VIN key is added only when present, and loadArguments checks for it before reading
        // it.
        if (vinInfo != null) {
            args.putParcelable("ext_vin_audit", vinInfo);
        }
        args.putString("ext_part_number", partNumber);
        fragment.setArguments(args);
        return fragment;
    }
}
