/*
 * Shows part-number search results for one vehicle, category, sub-category and part type, split
 * into an OEM list (selectionType 1) and an MPN list (selectionType 2) that share one RecyclerView
 * through two SearchResultAdapter instances. Arguments from newInstance are read once when the
 * view is first built, and they feed both the breadcrumb text and the form of the asynchronous
 * search request. Toolbar options lead to saving the vehicle to the garage, a YouTube search or
 * the repair-shop list. Name dialogs report back through onConfirmed, whose action 0 saves the
 * vehicle and 1 saves a keyword wish list. The selected type and both lists survive recreation
 * through @State.
 */
package com.renbevia.autopartsz.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.PlaceResultParser;

import com.evernote.android.state.State;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.libraries.places.api.model.Place;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.SignInOptionsActivity;
import com.renbevia.autopartsz.adapters.SearchResultAdapter;
import com.renbevia.autopartsz.api.ApiProcessor;
import com.renbevia.autopartsz.autoRepairShop.fragments.RepairShopListFragment;
import com.renbevia.autopartsz.dialog.ChooseOptionDialogFragment;
import com.renbevia.autopartsz.dialog.ChooseOptionDialogFragment.ChoiceOption;
import com.renbevia.autopartsz.dialog.EditTextDialogFragment;
import com.renbevia.autopartsz.dialog.EditTextDialogFragment.EditTextListener;
import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;
import com.renbevia.autopartsz.dialog.TwoButtonDialogFragment;
import com.renbevia.autopartsz.model.ItemInfo;
import com.renbevia.autopartsz.model.ItemValue;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.model.OemInfo;
import com.renbevia.autopartsz.model.PartType;
import com.renbevia.autopartsz.model.PlaceDto;
import com.renbevia.autopartsz.model.SearchResultOne;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.search.TabController;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.SessionStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class SearchResultOneFragment extends BasePartFragment
        implements View.OnClickListener, EditTextListener, TabController, ChooseOptionDialogFragment.OnOptionSelectedListener {
    /**
     * Holds only the make/year/model/engine part of the breadcrumb, set by updateSearchInfo and
     * used as the argument of the add-to-garage dialog title; it stays empty when vinAudit is
     * null.
     */
    private String searchSummary = "";
    RecyclerView resultsList;
    TextView noItemsText;
    @State
    int selectionType = 1;
    ArrayList<ChoiceOption> optionItems;
    SearchResultAdapter oemAdapter;
    SearchResultAdapter mpnAdapter;
    LoadingIndicator loadingHelper;
    private VehicleInfo vinAudit;
    private ItemInfo vehiclePart;
    private ItemValue subCategory;
    private PartType partType;
    private TextView searchInfoText;
    private RadioGroup radioGroup;
    private AppCompatRadioButton oemRadioButton;
    private AppCompatRadioButton mpnRadioButton;
    private LinearLayoutManager layoutManager;
    @State
    private ArrayList<SearchResultOne> oemSearchResultOnes;
    @State
    private ArrayList<SearchResultOne> mpnSearchResultOnes;
    /**
     * Most recent HTTP call, shared by the part search and both garage saves, so each new save
     * overwrites it.
     */
    private Call pendingCall;

    private OemInfo selectedKeyword;

    /**
     * Toolbar right-button listener, created in initViews, so onPrepareShow passes null if it runs
     * before the view is built.
     */
    private View.OnClickListener itemClickListener;
    /**
     * Its busy state blocks other network actions through ensureOnline; it is created at the end
     * of initViews.
     */
    private ApiProcessor retailerSearcher;

    /**
     * Keys match those written by newInstance; with no arguments Bundle all four fields stay null.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            vinAudit = args.getParcelable("ext_vin_audit");
            vehiclePart = args.getParcelable("ext_vehicle_part");
            subCategory = args.getParcelable("ext_sub_category");
            partType = args.getParcelable("ext_part_type");
        }
    }

    /**
     * Starts a request only when no call exists or the stored one is already executed (OkHttp
     * marks a call executed once it is enqueued). vinAudit, vehiclePart, subCategory and partType
     * are dereferenced without checks, so all four arguments are required here.
     */
    private void requestPartSearch() {
        if (pendingCall == null || pendingCall.isExecuted()) {
            loading = true;
            loadingHelper.show();
            ArrayList<KeyValuePair<String, String>> formParams = new ArrayList<>();
            formParams.add(new KeyValuePair("make", vinAudit.getMake()));
            formParams.add(new KeyValuePair("year", vinAudit.getYear()));
            formParams.add(new KeyValuePair("model", vinAudit.getModel()));
            formParams.add(new KeyValuePair("engine", vinAudit.getEngine()));
            formParams.add(new KeyValuePair("category", vehiclePart.getLabel()));
            formParams.add(new KeyValuePair("sub_category", subCategory.getValue()));
            formParams.add(new KeyValuePair("part_type", partType.getValue()));
            AppUtils.logDebug("SearchResultOneFragment", "formParams  " + formParams.toString());
            // The response goes to a SearchResultCallback that holds this fragment; loading and
            // the indicator were switched on above for it.
            pendingCall = HttpClientHelper.postPairsAsync(ApiUrls.partNumbersUrl(), formParams,
                    new SearchResultCallback(this));
        }
    }

    /**
     * Ids 1, 2 and 3 are the cases handled by onOptionSelected(int, ChoiceOption).
     */
    private void buildOptionItems() {
        optionItems = new ArrayList<>();
        ChoiceOption option = new ChoiceOption();
        option.setId(1);
        option.setIconRes(R.drawable.add_to_garage);
        option.setLabel(AppUtils.getStringResource(R.string.optionAddToGarage));
        optionItems.add(option);
        option = new ChoiceOption();
        option.setId(2);
        option.setIconRes(R.drawable.replacement_video);
        option.setLabel(AppUtils.getStringResource(R.string.optionReplacementVideo));
        optionItems.add(option);
        option = new ChoiceOption();
        option.setId(3);
        option.setIconRes(R.drawable.repair_shop);
        option.setLabel(AppUtils.getStringResource(R.string.optionRepairShop));
        optionItems.add(option);
    }

    /**
     * ensureOnline returns true when the action must stop (offline or a retailer search running).
     * The dialog uses action 1, so onConfirmed routes its text to saveKeywordToGarage;
     * selectedKeyword must already be set by onOptionSelected.
     */
    private void promptWishListName() {
        if (ensureOnline()) {
            return;
        }
        if (AuthUtils.isLoggedIn()) {
            EditTextDialogFragment.create(getChildFragmentManager(), "", 1
                    , AppUtils.getStringFormatted(R.string.f_sro_AddMyWishListEditTitle
                            , new Object[]{selectedKeyword.getKeyword()})
                    , AppUtils.getStringResource(R.string.f_sro_AddMyWishListEditHint)
                    , InputType.TYPE_CLASS_TEXT, AppUtils.getIntegerResource(R.integer.name_max_length)
                    , this);
        } else {
            // Signed-out users are sent to sign-in with request code 100 instead of seeing the
            // dialog.
            SignInOptionsActivity.start(host.getHostActivity(), 100, 0, false);
        }
    }

    /**
     * Joins the non-empty vehicle fields with the padded R.string.rightArrow. For example, make
     * "Honda", year "2015", empty model and engine "1.8L" give Honda, arrow, 2015, arrow, 1.8L. An
     * empty make with a non-empty year makes the text start with an arrow.
     */
    private void updateSearchInfo() {
        String arrow = " " + AppUtils.getStringResource(R.string.rightArrow) + " ";
        String searchInfo = "";
        if (vinAudit != null) {
            if (!TextUtils.isEmpty(vinAudit.getMake())) {
                searchInfo += vinAudit.getMake();
            }
            if (!TextUtils.isEmpty(vinAudit.getYear())) {
                searchInfo += arrow + vinAudit.getYear();
            }
            if (!TextUtils.isEmpty(vinAudit.getModel())) {
                searchInfo += arrow + vinAudit.getModel();
            }
            if (!TextUtils.isEmpty(vinAudit.getEngine())) {
                searchInfo += arrow + vinAudit.getEngine();
            }
            // Snapshot taken before the part fields are appended, so the garage title names only
            // the vehicle.
            searchSummary = new String(searchInfo);
            if (vehiclePart != null) {
                searchInfo += arrow + vehiclePart.getFormattedLabel();
            }
            if (subCategory != null) {
                searchInfo += arrow + subCategory.getFormattedValue();
            }
            if (partType != null && !TextUtils.isEmpty(partType.getName())) {
                searchInfo += arrow + partType.getName();
            }
        }
        // With a null vinAudit the text is cleared and searchSummary keeps its earlier value.
        searchInfoText.setText(searchInfo);
    }

    @Override
    public void onPrepareShow() {
        Toolbar toolbar = host.getToolbar();
        toolbar.setTitleResPair(R.string.find_parts, R.string.searchSummary);
        toolbar.showBackButton();
        toolbar.showRightButton(R.drawable.option_black_horizontal, itemClickListener);
    }

    /**
     * INVISIBLE acts as a "not loaded yet" marker set in initViews on a fresh start; while it
     * holds, this method changes nothing. Otherwise only the shown list counts: selectionType 2
     * with an empty MPN adapter shows the text even when OEM results exist.
     */
    final void updateNoItemsVisibility() {
        if (noItemsText.getVisibility() != View.INVISIBLE) {
            if (selectionType == 1 && oemAdapter.getItemCount() > 0) {
                noItemsText.setVisibility(View.GONE);
            } else if (selectionType == 2 && mpnAdapter.getItemCount() > 0) {
                noItemsText.setVisibility(View.GONE);
            } else {
                noItemsText.setVisibility(View.VISIBLE);
            }
        }
    }

    public ArrayList<SearchResultOne> getMpnSearchResultOnes() {
        return mpnSearchResultOnes;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.logDebug("SearchResultOneFragment", "onActivityResult  requestCode " + requestCode + " resultCode " + resultCode);
        // Handles only request code 1002 with RESULT_OK; other results and cancellations are
        // ignored.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            Place place = PlaceResultParser.getPlace(data);
            AppUtils.logDebug("SearchResultOneFragment", "REQUEST_PLACE_PICKER " + place.toString() + " | "
                    + place.getLatLng().latitude + " " + place.getLatLng().longitude);
            // Only a USA address is stored as the user locality before the repair-shop list opens;
            // any other address shows an invalid-location message and stores nothing.
            if (AppUtils.isAddressInUsa(place.getAddress().toString())) {
                PlaceDto.saveUserLocality(place.getName().toString(), place.getAddress().toString(),
                        place.getLatLng().latitude, place.getLatLng().longitude);
                parentHost.pushFragment(RepairShopListFragment.newInstance(0, 0.0F
                        , ""));
            } else {
                OneButtonDialogFragment.showMessage(
                        getChildFragmentManager()
                        , AppUtils.getStringResource(R.string.locationInvalidTitle)
                        , AppUtils.getStringResource(R.string.locationInvalidMessage)
                );
            }
        }
    }

    /**
     * No view id is handled, so clicks routed here do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstaceState) {
        // The inflated view is cached in rootView, so a recreated view hierarchy reuses it without
        // reading the arguments or rebuilding the adapters again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_results_one, null, false);
            readArguments();
            initViews(savedInstaceState);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstaceState) {
        // Each call installs a new listener, which replaces the one set before.
        super.onViewStateRestored(savedInstaceState);
        // The listener is attached only after super restores the view state, so restoring the
        // checked radio button does not reach SearchTypeChangeListener.
        radioGroup.setOnCheckedChangeListener(new SearchTypeChangeListener(this));
    }

    public ArrayList<SearchResultOne> getOemSearchResultOnes() {
        return oemSearchResultOnes;
    }

    public int getSelectionType() {
        return selectionType;
    }

    /**
     * Type "1" marks a vehicle entry; LinkedHashMap keeps the fields in insertion order. The
     * access token is read without a check, which relies on the isLoggedIn test made before the
     * dialog opened.
     */
    private void saveVehicleToGarage(String title) {
        if (ensureOnline()) {
            return;
        }
        loading = true;
        loadingHelper.show();
        LinkedHashMap<String, String> formParams = new LinkedHashMap<>();
        formParams.put("type", "1");
        formParams.put("garage_name", title);
        formParams.put("auto_parts_make", vinAudit.getMake());
        formParams.put("auto_parts_year", vinAudit.getYear());
        formParams.put("auto_parts_model", vinAudit.getModel());
        formParams.put("auto_parts_engine", vinAudit.getEngine());
        pendingCall = HttpClientHelper.postAsyncWithToken(ApiUrls.addGarageUrl()
                , formParams, SessionStore.loadAuthToken().getAccessToken(), new AddToGarageCallback2(this));
    }

    /**
     * If Play services are unavailable, the error is only logged and no picker opens.
     */
    final void startPlacePicker(int requestCode) {
        try {
            startActivityForResult(AppUtils.openPlacePicker(host.getHostActivity()), requestCode);
        } catch (GooglePlayServicesNotAvailableException e) {
            AppUtils.logError("SearchResultOneFragment", e);
        }
    }

    /**
     * Returns true to mean "block the action": either the base check fails or a retailer search is
     * still running, in which case a toast asks the user to wait.
     */
    @Override
    protected boolean ensureOnline() {
        if (super.ensureOnline()) {
            return true;
        }
        if (retailerSearcher.isBusy()) {
            AppUtils.showToast(AppUtils.getStringResource(R.string.waitForAnotherCall));
            return true;
        }
        return false;
    }

    /**
     * Type "2" marks a keyword wish-list entry, answered by SearchResultWishListCallback.
     */
    private void saveKeywordToGarage(String keyword, String title) {
        if (ensureOnline()) {
            return;
        }
        loading = true;
        loadingHelper.show();
        LinkedHashMap<String, String> formParams = new LinkedHashMap<>();
        formParams.put("type", "2");
        formParams.put("garage_name", title);
        formParams.put("auto_parts_keyword", keyword);
        pendingCall = HttpClientHelper.postAsyncWithToken(ApiUrls.addGarageUrl()
                , formParams, SessionStore.loadAuthToken().getAccessToken(), new SearchResultWishListCallback(this));
    }

    /**
     * The lists must exist before the adapters are built, because each adapter is given its list
     * reference. A fresh start calls applyMode, while a restore calls setMode and re-attaches the
     * adapter for the saved selectionType.
     */
    private void initViews(Bundle savedInstaceState) {
        if (savedInstaceState == null) {
            oemSearchResultOnes = new ArrayList<>();
            mpnSearchResultOnes = new ArrayList<>();
        }

        searchInfoText = findView(R.id.f_sro_search_info_TV);
        radioGroup = findView(R.id.f_sro_RG);
        oemRadioButton = findView(R.id.f_sro_oem_RB);
        mpnRadioButton = findView(R.id.f_sro_mpn_RB);

        noItemsText = findView(R.id.f_sro_no_item_TV);

        resultsList = rootView.findViewById(R.id.f_sro_RV);
        layoutManager = new LinearLayoutManager(host.getHostActivity()
                , LinearLayoutManager.VERTICAL, false);

        oemAdapter = new SearchResultAdapter(getContext(), host, this
                , parentHost, vinAudit, vehiclePart, subCategory, partType, oemSearchResultOnes);
        mpnAdapter = new SearchResultAdapter(getContext(), host, this
                , parentHost, vinAudit, vehiclePart, subCategory, partType, mpnSearchResultOnes);
        resultsList.setLayoutManager(layoutManager);

        if (savedInstaceState == null) {
            oemAdapter.applyMode(1);
            mpnAdapter.applyMode(2);
            resultsList.setAdapter(oemAdapter);
            selectionType = 1;
            AppUtils.logDebug("SearchResultOneFragment", "not saved");
        } else {
            oemAdapter.setMode(1);
            mpnAdapter.setMode(2);
            if (selectionType == 1) {
                resultsList.setAdapter(oemAdapter);
            } else {
                resultsList.setAdapter(mpnAdapter);
            }
            updateNoItemsVisibility();
            AppUtils.logDebug("SearchResultOneFragment", "saved");
        }
        // Must be created before requestPartSearch below, which calls show on it.
        loadingHelper = new LoadingIndicator(rootView);

        buildOptionItems();
        itemClickListener = new SearchResultClickListener(this);
        updateSearchInfo();
        if (savedInstaceState == null) {
            noItemsText.setVisibility(View.INVISIBLE);
        }
        // A search runs whenever both lists are empty, including after a restore whose saved lists
        // were empty.
        if (oemSearchResultOnes.size() == 0 && mpnSearchResultOnes.size() == 0) {
            requestPartSearch();
        }
        // Created after the search request, and the page size of 1 fetches one retailer result per
        // request.
        retailerSearcher = new ApiProcessor();
        retailerSearcher.setPageSize(1);
    }

    /**
     * Id 0 carries an OemInfo for the wish list; any other id carries a KeyValuePair of
     * SearchResultOne and OemInfo for a retailer lookup. Returns false only when ensureOnline
     * blocks the lookup.
     */
    @Override
    public boolean onOptionSelected(int id, Object data) {
        if (id == 0) {
            selectedKeyword = (OemInfo) data;
            promptWishListName();
        } else {
            // loads the retailer availability of the chosen part
            if (ensureOnline()) {
                return false;
            }
            KeyValuePair pair = (KeyValuePair) data;
            loadRetailerData((SearchResultOne) pair.getKey(), (OemInfo) pair.getValue());
        }
        return true;
    }

    public void setSelectionType(int selectionType) {
        this.selectionType = selectionType;
    }

    public void setOemSearchResultOnes(ArrayList<SearchResultOne> oemSearchResultOnes) {
        this.oemSearchResultOnes = oemSearchResultOnes;
    }

    /**
     * Posts to the UI thread, so callers on background callback threads can use it.
     */
    public void setLoading(String message, boolean show) {
        host.getHostActivity().runOnUiThread(new ShowSearchDialogRunnable(this, message, show));
    }

    public void setMpnSearchResultOnes(ArrayList<SearchResultOne> mpnSearchResultOnes) {
        this.mpnSearchResultOnes = mpnSearchResultOnes;
    }

    @Override
    public void onConfirmed(int action, String title) {
        // Action numbers follow the dialog calls: 0 comes from the add-to-garage option, 1 from
        // promptWishListName. Titles are trimmed before saving.
        if (action == 0) {
            saveVehicleToGarage(title.trim());
        } else {
            // wish list entry for the selected keyword
            saveKeywordToGarage(selectedKeyword.getKeyword(), title.trim());
        }
    }

    @Override
    public void onCancelled(int action) {
        // Clears the keyword for either action, so a later confirm depends on a fresh selection.
        selectedKeyword = null;
    }

    /**
     * Marks the option as counted and the item as expanded, then selects it in both adapters
     * before the search starts. The results go to a SearchResultsListener that holds optionInfo
     * and oemItem.
     */
    private void loadRetailerData(SearchResultOne oemItem, OemInfo optionInfo) {
        optionInfo.setCount(1);
        oemItem.setExpanded(true);
        addSearchResult(oemItem);
        String keyword = optionInfo.getKeyword();
        AppUtils.logDebug("SearchResultOneFragment", "loadRetailerData kw = " + keyword);
        retailerSearcher.startSearch(keyword, new SearchResultsListener(this, optionInfo, oemItem));
    }

    /**
     * Both adapters get the selection, so it stays consistent whichever list is shown.
     */
    void addSearchResult(SearchResultOne item) {
        oemAdapter.selectResult(item);
        mpnAdapter.selectResult(item);
    }

    /**
     * Argument keys must match those read in readArguments.
     */
    public static SearchResultOneFragment newInstance(VehicleInfo vinAudit, ItemInfo vehiclePart, ItemValue category, PartType partType) {
        SearchResultOneFragment fragment = new SearchResultOneFragment();
        Bundle args = new Bundle();
        args.putParcelable("ext_vin_audit", vinAudit);
        args.putParcelable("ext_vehicle_part", vehiclePart);
        args.putParcelable("ext_sub_category", category);
        args.putParcelable("ext_part_type", partType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onOptionSelected(int position, ChoiceOption item) {
        // Case 1 asks for a garage name (dialog action 0) or sends the user to sign-in. Case 2
        // searches YouTube, so sub-category "Brakes" and part type "Pad" give "Brakes Pad
        // replacement". Case 3 opens the repair-shop list when a valid locality is stored,
        // otherwise it asks to set a location.
        switch (item.getId()) {
            case 1:
                if (ensureOnline()) {
                    return;
                }
                if (AuthUtils.isLoggedIn()) {
                    EditTextDialogFragment.create(getChildFragmentManager(), "", 0
                            , AppUtils.getStringFormatted(R.string.f_sro_AddMyGarageEditTitle
                                    , new Object[]{searchSummary})
                            , AppUtils.getStringResource(R.string.f_sro_AddMyGarageEditHint)
                            , InputType.TYPE_CLASS_TEXT, AppUtils.getIntegerResource(R.integer.name_max_length)
                            , this);
                } else {
                    SignInOptionsActivity.start(host.getHostActivity(), 100, 0, false);
                }
                break;
            case 2:
                AppUtils.searchYouTube(host.getHostActivity(), subCategory.getFormattedValue()
                        + " " + partType.getName() + " replacement");
                break;
            case 3:
                PlaceDto locality = PlaceDto.loadUserLocality();
                if (locality != null && locality.isValid()) {
                    parentHost.pushFragment(RepairShopListFragment.newInstance(0, 0.0F
                            , ""));
                } else {
                    // The SearchRetryClickListener is passed as the second click listener, after a
                    // null one.
                    TwoButtonDialogFragment.newInstance(
                            getChildFragmentManager()
                            , AppUtils.getStringResource(R.string.locationDialogTtl)
                            , AppUtils.getStringResource(R.string.locationDialogMessage)
                            , AppUtils.getStringResource(R.string.cancel)
                            , AppUtils.getStringResource(R.string.locationDialogSetLoc), true
                            , null
                            , new SearchRetryClickListener(this)
                    );
                }
                break;
        }
    }

}
