/*
 * Shows paged tire results for one search and offers actions on them: saving the vehicle search or
 * one tire under a name, adding a tire through ApiProcessor, a video search, and repair shops near
 * a chosen place. The search type in the TireSearchParams argument (0 vehicle, 1 sizes, otherwise
 * diameter) picks the request URL, form fields, header summary and whether the garage option
 * exists. Naming dialogs report through onConfirmed with code 0 for the vehicle and 1 for a tire.
 * The list, page cursor, selected tire and ApiProcessor are @State fields, and only a fresh start
 * creates them and requests the first page.
 */
package com.renbevia.autopartsz.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evernote.android.state.State;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.libraries.places.api.model.Place;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.SignInOptionsActivity;
import com.renbevia.autopartsz.adapters.TireDetailAdapter;
import com.renbevia.autopartsz.api.ApiProcessor;
import com.renbevia.autopartsz.autoRepairShop.fragments.RepairShopListFragment;
import com.renbevia.autopartsz.dialog.ChooseOptionDialogFragment;
import com.renbevia.autopartsz.dialog.EditTextDialogFragment;
import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;
import com.renbevia.autopartsz.dialog.TwoButtonDialogFragment;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.model.PaginationInfo;
import com.renbevia.autopartsz.model.PlaceDto;
import com.renbevia.autopartsz.model.TireDetail;
import com.renbevia.autopartsz.model.TireSearchParams;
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

import app.res.PlaceResultParser;

public class TireDetailsFragment extends BasePartFragment implements
        View.OnClickListener,
        EditTextDialogFragment.EditTextListener,
        TabController,
        ChooseOptionDialogFragment.OnOptionSelectedListener {
    private static final String TAG = "TireDetailsFragment";
    private static final String EK_TIRE_BASIC_DTO = "ext_tire_basic_dto";
    /**
     * Summary built by updateSearchInfo. Only the vehicle branch fills it, and it appears in the
     * add-to-garage dialog title.
     */
    private String summaryText = "";
    /**
     * Rows of results; initViews passes this same list instance to TireDetailAdapter.
     */
    @State
    private ArrayList<TireDetail> tireDetailDtos;

    @State
    PaginationInfo paginationInfoDto;

    /**
     * Last request started here. loadTirePage checks it before starting another, and the garage
     * requests also overwrite it.
     */
    private Call apiCall;
    ArrayList<ChooseOptionDialogFragment.ChoiceOption> optionItems;

    private TireSearchParams tireBasicDto;

    /**
     * Request code for the place picker; onActivityResult acts only on this code.
     */
    private final static int REQUEST_PLACE_PICKER = 1002;

    /**
     * Tire picked in onOptionSelected(int, Object). onConfirmed reads its number, and onCancelled
     * clears it.
     */
    @State
    private TireDetail selectedForWishListDto;
    private TextView searchInfoTextView;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    TireDetailAdapter adapter;

    /**
     * Created in initViews and attached in onPrepareShow, so onPrepareShow relies on initViews
     * having run first.
     */
    private View.OnClickListener optionClickListener;
    LoadingIndicator progressHelper;
    /**
     * Also checked by ensureOnline: while it reports busy, every guarded action stops and shows a
     * toast.
     */
    @State
    private ApiProcessor apiProcessor;

    private void readArguments() {
        Bundle args = getArguments();
        if(args != null) {
            tireBasicDto = args.getParcelable(EK_TIRE_BASIC_DTO);
        }
    }

    /**
     * The ids set here are the cases handled by onOptionSelected(int, ChoiceOption), so a new
     * option needs a matching case there.
     */
    private void buildOptions() {
        // Build options for the option menu
        optionItems = new ArrayList<>();

        // Option-1: Add to Garage (search by vehicle only)
        if(tireBasicDto.getSearchType() == 0) {
            final ChooseOptionDialogFragment.ChoiceOption option1 = new ChooseOptionDialogFragment.ChoiceOption();
            option1.setId(1);
            option1.setIconRes(R.drawable.add_to_garage);
            option1.setLabel(AppUtils.getStringResource(R.string.optionAddToGarage));
            optionItems.add(option1);
        }

        // Option-2: Replacement video
        final ChooseOptionDialogFragment.ChoiceOption option2 = new ChooseOptionDialogFragment.ChoiceOption();
        option2.setId(2);
        option2.setIconRes(R.drawable.replacement_video);
        option2.setLabel(AppUtils.getStringResource(R.string.optionReplacementVideo));
        optionItems.add(option2);

        // Option-3: Repair Shop
        final ChooseOptionDialogFragment.ChoiceOption option3 = new ChooseOptionDialogFragment.ChoiceOption();
        option3.setId(3);
        option3.setIconRes(R.drawable.repair_shop);
        option3.setLabel(AppUtils.getStringResource(R.string.optionRepairShop));
        optionItems.add(option3);
    }

    /**
     * Stops on the online and busy check, then sends a signed-out user to sign-in without opening
     * the dialog. The dialog uses request code 1, which onConfirmed routes to searchByGarageName.
     * Its title reads selectedForWishListDto, so that field must be set first.
     */
    private void showWishListDialog() {
        if (ensureOnline()) return;

        if (!AuthUtils.isLoggedIn()) {
            SignInOptionsActivity.start(host.getHostActivity(), 100, 0, false);
            return;
        }

        EditTextDialogFragment.create(getChildFragmentManager(),
                "", 1,
                AppUtils.getStringFormatted(R.string.f_sro_AddMyWishListEditTitle, selectedForWishListDto.getTiresNumber()),
                AppUtils.getStringResource(R.string.f_sro_AddMyWishListEditHint),
                1,
                AppUtils.getIntegerResource(R.integer.name_max_length), this);
    }

    @Override
    protected boolean ensureOnline() {
        if (super.ensureOnline())
            return true;

        if (apiProcessor.isBusy()) {
            AppUtils.showToast(AppUtils.getStringResource(R.string.waitForAnotherCall));
            return true;
        }

        return false;
    }

    @Override
    public void onPrepareShow() {
        // The right button uses optionClickListener, which initViews creates.
        final Toolbar titleBar = host.getToolbar();
        titleBar.setTitleResPair(R.string.find_tires, R.string.searchSummary);
        titleBar.showBackButton();
        titleBar.showRightButton(R.drawable.option_black_horizontal, optionClickListener);
    }

    /**
     * Saves the current vehicle search under the given name as entry type 3, sending the make,
     * year, model and option from the search params. AddToGarageCallback handles the result.
     */
    private void searchByVehicle(String garageName) {
        if (ensureOnline()) return;

        loading = true;
        progressHelper.show();
        final LinkedHashMap<String, String> formParams = new LinkedHashMap<>();
        formParams.put("type", "3");
        formParams.put("garage_name", garageName);
        formParams.put("tires_make", tireBasicDto.getMake());
        formParams.put("tires_year", tireBasicDto.getYear());
        formParams.put("tires_model", tireBasicDto.getModel());
        formParams.put("tires_option", tireBasicDto.getOption());

        apiCall = HttpClientHelper.postAsyncWithToken(
                ApiUrls.addGarageUrl(), formParams,
                SessionStore.loadAuthToken().getAccessToken(), new AddToGarageCallback(this));
    }

    /**
     * Saves one tire under the given name as entry type 4, with the tire's number as the keyword.
     * MyGarageFragment lists types 3 and 4 together on its non-zero tab.
     */
    private void searchByGarageName(String tires_keyword, String garageName) {
        if (ensureOnline()) return;

        loading = true;
        progressHelper.show();
        final LinkedHashMap<String, String> formParams = new LinkedHashMap<>();
        formParams.put("type", "4");
        formParams.put("garage_name", garageName);
        formParams.put("tires_keyword", tires_keyword);

        apiCall = HttpClientHelper.postAsyncWithToken(
                ApiUrls.addGarageUrl(), formParams,
                SessionStore.loadAuthToken().getAccessToken(), new AddToWishlistCallback(this));
    }

    @SuppressWarnings("SameParameterValue")
    void loadTirePage(int pageNum, int pageSize) {
        // A page is requested only when there is no stored call yet or when OkHttp reports the
        // stored call as already executed.
        if(apiCall == null || apiCall.isExecuted()) {
            loading = true;
            progressHelper.show();
            final String wsUrl;
            final ArrayList<KeyValuePair<String, String>> formParams = new ArrayList<>();

            // The search type picks both the endpoint and its fields. Type 0 sends make, year,
            // model and option, type 1 sends width, height and diameter, and any other value sends
            // only the diameter, as base_diameter.
            if(tireBasicDto.getSearchType() == 0) {
                wsUrl = ApiUrls.tireDetailsByVehicleUrl();
                formParams.add(new KeyValuePair("make", tireBasicDto.getMake()));
                formParams.add(new KeyValuePair("year", tireBasicDto.getYear()));
                formParams.add(new KeyValuePair("model", tireBasicDto.getModel()));
                formParams.add(new KeyValuePair("option", tireBasicDto.getOption()));
            } else if(tireBasicDto.getSearchType() == 1) {
                wsUrl =  ApiUrls.tireDetailsBySizesUrl();
                formParams.add(new KeyValuePair("width", tireBasicDto.getWidth()));
                formParams.add(new KeyValuePair("height", tireBasicDto.getHeight()));
                formParams.add(new KeyValuePair("diameter", tireBasicDto.getDiameter()));
            } else {
                wsUrl =  ApiUrls.tireDetailsByDiameterUrl();
                formParams.add(new KeyValuePair("base_diameter", tireBasicDto.getDiameter()));
            }
            // Paging values are sent as decimal strings; for example, page 2 with size 20 sends
            // "2" and "20".
            formParams.add(new KeyValuePair("page_no", "" + pageNum));
            formParams.add(new KeyValuePair("items_count", "" + pageSize));

            AppUtils.logDebug(TAG, "formParams  " + formParams.toString());
            apiCall = HttpClientHelper.postPairsAsync(wsUrl, formParams,
                    new TireDetailsLoadCallback(this));
        }
    }

    /**
     * Builds the header line from the non-empty search fields, joined by the rightArrow string
     * with a space on each side. For example, make A, an empty year and model B give A, the arrow,
     * then B.
     */
    private void updateSearchInfo() {

        final String addChar = " " + AppUtils.getStringResource(R.string.rightArrow) + " ";
        String text;
        final String inputText = "";

        if(tireBasicDto.getSearchType() == 0) {
            // by vehicle
            if(!TextUtils.isEmpty(tireBasicDto.getMake())) {
                text = inputText + tireBasicDto.getMake();
            } else {
                text = inputText;
            }

            if(!TextUtils.isEmpty(tireBasicDto.getYear())) {
                text = text + addChar + tireBasicDto.getYear();
            }

            if(!TextUtils.isEmpty(tireBasicDto.getModel())) {
                text = text + addChar + tireBasicDto.getModel();
            }

            if(!TextUtils.isEmpty(tireBasicDto.getOption())) {
                text = text + addChar + tireBasicDto.getOption();
            }

            // Only the vehicle summary is kept, for the add-to-garage dialog title; the other
            // branches only set the text view.
            summaryText = new String(text);
        } else if(tireBasicDto.getSearchType() == 1) {
            // tire size
            if(!TextUtils.isEmpty(tireBasicDto.getWidth()) ) {
                text = inputText + tireBasicDto.getWidth();
            } else {
                text = inputText;
            }

            if(!TextUtils.isEmpty(tireBasicDto.getHeight()) ) {
                text = text + addChar + tireBasicDto.getHeight();
            }

            if(!TextUtils.isEmpty(tireBasicDto.getDiameter()) ) {
                text = text + addChar + tireBasicDto.getDiameter();
            }
        } else {
            // by diameter
            if(!TextUtils.isEmpty(tireBasicDto.getDiameter()) ) {
                text = inputText + tireBasicDto.getDiameter();
            } else {
                text = inputText;
            }
        }

        searchInfoTextView.setText(text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.logDebug(TAG, "onActivityResult  requestCode " + requestCode + " resultCode " + resultCode);
        // Only a successful result for REQUEST_PLACE_PICKER is handled. A cancelled picker or any
        // other code gets only the superclass call above.
        if (requestCode == REQUEST_PLACE_PICKER && resultCode == Activity.RESULT_OK) {
            final Place place = PlaceResultParser.getPlace(data);
            AppUtils.logDebug(TAG, "REQUEST_PLACE_PICKER " + place.toString() + " | " + place.getLatLng().latitude + " " + place.getLatLng().longitude);
            // A US address is saved as the user's locality and opens the repair shop list. Any
            // other address shows the invalid-location dialog and nothing is stored.
            if (AppUtils.isAddressInUsa(place.getAddress().toString())) {
                PlaceDto.saveUserLocality(place.getName().toString(),place.getAddress().toString(),place.getLatLng().latitude,place.getLatLng().longitude);
                parentHost.pushFragment(RepairShopListFragment.newInstance(0, 0.0f, ""));
            } else {
                OneButtonDialogFragment.showMessage(getChildFragmentManager(),
                        AppUtils.getStringResource(R.string.locationInvalidTitle),
                        AppUtils.getStringResource(R.string.locationInvalidMessage));
            }
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once. readArguments must come before initViews, because the adapter,
        // buildOptions and updateSearchInfo all read tireBasicDto.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_tire_details, null, false);
            readArguments();
            initViews(savedInstanceState);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public PaginationInfo getPaginationInfoDto() {return paginationInfoDto;}
    public TireDetail getSelectedForWishListDto() {return selectedForWishListDto;}
    public ArrayList<TireDetail> getTireDetailDtos() {return tireDetailDtos;}
    public ApiProcessor getApiProcessor() {return apiProcessor;}

    private void initViews(Bundle savedInstanceState) {
        // Initialize collection for the first time only
        if (savedInstanceState == null) {
            // When a saved state exists, these fields are not created here; they are expected to
            // come back through the setters that TireDetailsFragment$$StateSaver.restore calls.
            tireDetailDtos = new ArrayList<>();
            paginationInfoDto = new PaginationInfo();
            // add api processor
            apiProcessor = new ApiProcessor();
            apiProcessor.setPageSize(1);
        }
        searchInfoTextView  = ((TextView) findView(R.id.f_trdtls_search_info_TV));
        recyclerView = rootView.findViewById(R.id.f_trdtls_RV);
        layoutManager = new LinearLayoutManager(host.getHostActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new TireDetailAdapter(getContext(), host, this, parentHost, tireDetailDtos, tireBasicDto);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        progressHelper = new LoadingIndicator(rootView);
        // The options and the summary are built after the views exist, since updateSearchInfo
        // writes into searchInfoTextView.
        buildOptions();
        optionClickListener = new TireDetailsOpenDialogClickListener(this);
        updateSearchInfo();

        // Add scroll listener for pagination
        recyclerView.addOnScrollListener(new TireDetailsPaginationScrollListener(this));
        // Only a fresh start requests the first page; with saved state, the restored rows and
        // cursor are kept.
        if (savedInstanceState == null) {
            loadTirePage(paginationInfoDto.getNextPage(), paginationInfoDto.getPageSize());
        }
    }

    @Override
    public boolean onOptionSelected(final int id, Object arg) {
        // Option id 0 stores the tire and opens its naming dialog. Any other id adds the tire
        // through ApiProcessor straight away, after the online and busy check.
        if (id == 0) {
            selectedForWishListDto = (TireDetail)arg;
            showWishListDialog();
        } else {
            if (ensureOnline()) return false;
            addTireToWishList((TireDetail)arg);
        }

        return true;
    }

    void launchPlacePicker(int requestCode) {
        // If GooglePlayServicesNotAvailableException is thrown, the error is only logged and no
        // picker opens.
        try {
            startActivityForResult(AppUtils.openPlacePicker(host.getHostActivity()), requestCode);
        } catch (GooglePlayServicesNotAvailableException e) {
            AppUtils.logError(TAG, e);
        }
    }

    private void addTireToWishList(final TireDetail tireDetailDto) {
        // The row is set to quantity 1 and available, and redrawn through the adapter, before
        // ApiProcessor starts the search for its number.
        tireDetailDto.setQuantity(1);
        tireDetailDto.setAvailable(true);
        adapter.update(tireDetailDto);
        final String tiresNumber = tireDetailDto.getTiresNumber();
        apiProcessor.startSearch(tiresNumber, new TireDetailsResultListener(this, tireDetailDto));
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Request code 0 saves the vehicle search, and any other code saves the selected tire's
     * number. The name is trimmed in both cases. Code 1 relies on selectedForWishListDto set by
     * onOptionSelected(int, Object).
     */
    @Override
    public void onConfirmed(int requestCode, String text) {
        if (requestCode == 0) {
            searchByVehicle(text.trim());
        } else {
            searchByGarageName(selectedForWishListDto.getTiresNumber(), text.trim());
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        // Cancelling either naming dialog drops the tire selection.
        selectedForWishListDto = null;
    }

    public void showInfoMessage(String message, boolean finish) {
        // Runs TireDetailsMessageRunnable on the UI thread with both the message and the finish
        // flag.
        host.getHostActivity().runOnUiThread(new TireDetailsMessageRunnable(this, message, finish));
    }

    @Override
    public void onOptionSelected(int reqCode, ChooseOptionDialogFragment.ChoiceOption choiceOption) {
        switch (choiceOption.getId()){
            case 1:
                // Uses the same guards as showWishListDialog. Request code 0 routes the confirmed
                // name to searchByVehicle, and the title includes summaryText.
                if (ensureOnline()) {
                    return;
                }
                if (!AuthUtils.isLoggedIn()) {
                    SignInOptionsActivity.start(host.getHostActivity(), 100, 0, false);
                    return;
                }

                EditTextDialogFragment.create(getChildFragmentManager(),
                        "", 0,
                        AppUtils.getStringFormatted(R.string.f_sro_AddMyGarageEditTitle, summaryText),
                        AppUtils.getStringResource(R.string.f_sro_AddMyGarageEditHint),
                        1,
                        AppUtils.getIntegerResource(R.integer.name_max_length), this);
                break;
            case 2:
                AppUtils.searchYouTube(host.getHostActivity(), "tire replacement");
                break;
            case 3:
                // A stored valid locality opens the repair shop list directly. Otherwise a dialog
                // offers to set one, with a listener only on its set-location button.
                final PlaceDto locationDto = PlaceDto.loadUserLocality();
                if(locationDto != null && locationDto.isValid()) {
                    parentHost.pushFragment(RepairShopListFragment.newInstance(0, 0.0f, ""));
                } else {
                    TwoButtonDialogFragment.newInstance(getChildFragmentManager(),
                            AppUtils.getStringResource(R.string.locationDialogTtl),
                            AppUtils.getStringResource(R.string.locationDialogMessage),
                            AppUtils.getStringResource(R.string.cancel),
                            AppUtils.getStringResource(R.string.locationDialogSetLoc),
                            true, null, new TireDetailsClickListener(this));
                }
                break;
        }
    }

    /**
     * The state saver's restore calls these setters.
     */
    public void setTireDetailDtos(ArrayList<TireDetail> tireDetailDtos) {
        this.tireDetailDtos = tireDetailDtos;
    }

    public void setApiProcessor(ApiProcessor apiProcessor) {
        this.apiProcessor = apiProcessor;
    }

    public void setPaginationInfoDto(PaginationInfo paginationInfoDto) {
        this.paginationInfoDto = paginationInfoDto;
    }

    public void setSelectedForWishListDto(TireDetail selectedForWishListDto) {
        this.selectedForWishListDto = selectedForWishListDto;
    }

    /**
     * The search params are stored as a Parcelable argument, which readArguments reads back.
     */
    public static TireDetailsFragment newInstance(final TireSearchParams tireSearchParams) {
        final TireDetailsFragment fragment = new TireDetailsFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable(EK_TIRE_BASIC_DTO, tireSearchParams);

        fragment.setArguments(arguments);

        return fragment;
    }
}
