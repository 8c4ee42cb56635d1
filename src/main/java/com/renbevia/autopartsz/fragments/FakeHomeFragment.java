/*
 * Home screen with feature tiles that each push a screen onto parentHost, two horizontal brand
 * carousels, and a toolbar bar that shows the user's saved locality. The view is inflated once in
 * onCreateView; bindViews wires the tiles and carousels, and setupTopBar builds the locality bar.
 * Sign-in and place picking are started with request codes and resolved in onActivityResult. That
 * method can replay the original tile click through performClick, so the user's flow carries on
 * after returning. savedLocation is reloaded from storage by refreshLocality, and the repair shop
 * tile depends on it.
 */
package com.renbevia.autopartsz.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.libraries.places.api.model.Place;
import com.renbevia.autopartsz.DownloadReport.fragments.DownloadReportHomeFragment;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.SignInOptionsActivity;
import com.renbevia.autopartsz.adapters.TopBrandAdapter;
import com.renbevia.autopartsz.carInfo.CarInfoSelectionFragment;
import com.renbevia.autopartsz.helper.BrandCatalog;
import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;
import com.renbevia.autopartsz.dialog.TwoButtonDialogFragment;
import com.renbevia.autopartsz.model.PlaceDto;
import com.renbevia.autopartsz.model.ProductInfo;
import com.renbevia.autopartsz.paintCode.PaintCodeVehicleSelectionFragment;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;

import app.res.PlaceResultParser;

public class FakeHomeFragment extends BaseNavigationChildFragment implements View.OnClickListener, ResultListener {

    private static final String TAG = "FakeHomeFragment";
    /**
     * Request code for the sign-in activity started by the report tile; its result replays that
     * tile's click.
     */
    private static final int REQUEST_CODE_AUTH = 110;
    /**
     * Handled in onActivityResult the same way as the repair shop code, except that no tile click
     * is replayed afterwards.
     */
    private static final int REQUEST_CODE_LOCATION = 1001;
    /**
     * Package-private so SetLocationClickListener can pass it; a valid pick under this code
     * replays the repair shop tile click.
     */
    static final int REQUEST_CODE_LOCATION_REPAIR_SHOP = 1002;

    private RelativeLayout findPartLayout, findTireLayout, findRepairShopLayout, findPaintCodeLayout;
    private RelativeLayout reportDownloadLayout;
    private RelativeLayout findCarInfoLayout;
    private RecyclerView topPartsBrandsRecycler, topTireBrandsRecycler;
    private LinearLayoutManager topPartsLayoutManager, topTireLayoutManager;
    private TopBrandAdapter topPartsAdapter, topTireAdapter;
    /**
     * Locality last loaded by refreshLocality; null when none is saved. The repair shop tile
     * checks it together with isValid.
     */
    private PlaceDto savedLocation;
    private TextView localityText;
    private View topBarView, topBarMainView;
    /**
     * Null until bindViews runs; onPrepareShow puts it on the toolbar's right button.
     */
    private View.OnClickListener notificationClickListener;


    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay;
     * callers use newInstance.
     */
    public FakeHomeFragment() {
    }

    public static FakeHomeFragment newInstance() {
        FakeHomeFragment fragment = new FakeHomeFragment();
        return fragment;
    }

    /**
     * If Google Play services is unavailable, the error is only logged: no activity starts, so
     * onActivityResult never sees this request code.
     */
    final void openPlacePicker(int requestCode) {
        try {
            Intent intent = AppUtils.openPlacePicker(host.getHostActivity());
            startActivityForResult(intent, requestCode);
        } catch (GooglePlayServicesNotAvailableException e) {
            AppUtils.logError(TAG, e);
        }
    }

    /**
     * rootView must already be inflated. Each tile sends its clicks to this fragment's onClick,
     * and each carousel adapter is given this fragment as its listener.
     */
    private void bindViews() {
        findPartLayout = rootView.findViewById(R.id.f_fh_find_part_RL);
        findTireLayout = rootView.findViewById(R.id.f_fh_find_tire_RL);
        findRepairShopLayout = rootView.findViewById(R.id.f_fh_find_repair_shop_RL);
        findPaintCodeLayout = rootView.findViewById(R.id.f_fh_find_paint_code_RL);
        reportDownloadLayout = rootView.findViewById(R.id.f_fh_report_download_RL);
        findCarInfoLayout = rootView.findViewById(R.id.f_fh_find_car_info_RL);
        findPartLayout.setOnClickListener(this);
        findTireLayout.setOnClickListener(this);
        findRepairShopLayout.setOnClickListener(this);
        findPaintCodeLayout.setOnClickListener(this);
        reportDownloadLayout.setOnClickListener(this);
        findCarInfoLayout.setOnClickListener(this);
        topPartsBrandsRecycler = findView(R.id.f_fh_top_parts_brands_RV);
        topPartsLayoutManager = new LinearLayoutManager(host.getHostActivity(), LinearLayoutManager.HORIZONTAL, false);
        topPartsAdapter = new TopBrandAdapter(host.getHostActivity(), this);
        topPartsBrandsRecycler.setLayoutManager(topPartsLayoutManager);
        topPartsBrandsRecycler.setAdapter(topPartsAdapter);
        topPartsAdapter.setItems(BrandCatalog.getPartBrands());

        topTireBrandsRecycler = findView(R.id.f_fh_top_tire_brands_RV);
        topTireLayoutManager = new LinearLayoutManager(host.getHostActivity(), LinearLayoutManager.HORIZONTAL, false);
        topTireAdapter = new TopBrandAdapter(host.getHostActivity(), this);
        topTireBrandsRecycler.setLayoutManager(topTireLayoutManager);
        topTireBrandsRecycler.setAdapter(topTireAdapter);
        topTireAdapter.setItems(BrandCatalog.getTireBrands());
        notificationClickListener = new NavigatePartsClickListener(this);
        refreshContent();
    }


    /**
     * Lets the user choose between two repair shop flows. The first listener pushes
     * RepairShopListFragment and the second pushes FindRepairShopFragment.
     */
    private void showRepairShopDialog() {
        TwoButtonDialogFragment.newInstance(getChildFragmentManager(),
                AppUtils.getStringResource(R.string.f_fh_find_repair_shop_diag_ttl),
                AppUtils.getStringResource(R.string.f_fh_find_repair_shop_diag_msg),
                AppUtils.getStringResource(R.string.f_fh_find_repair_shop_diag_without_cost),
                AppUtils.getStringResource(R.string.f_fh_find_repair_shop_diag_with_cost), true, new DiagnosticWithCostClickListener(this),
                new DiagnosticWithoutCostClickListener(this));
    }

    private void refreshContent() {

    }

    /**
     * Reads the stored locality again on each call and shows its name, or the default prompt when
     * none is stored. localityText must already be bound by setupTopBar.
     */
    private void refreshLocality() {
        savedLocation = PlaceDto.loadUserLocality();
        if (savedLocation != null) {
            localityText.setText(savedLocation.getLocalityName());
        } else {
            localityText.setText(AppUtils.getStringResource(R.string.chooseLocalDefTxt));
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onPrepareShow() {
        // The toolbar is shared with other screens (GarageWishlistFragment sets its own title), so
        // the locality bar and notification button are put back each time this screen is about to
        // show.
        Toolbar toolbar = host.getToolbar();
        toolbar.setCustomView(topBarView);
        toolbar.hideLeftButton();
        toolbar.showRightButton(R.drawable.home_notifications_empty, notificationClickListener);
        // Re-reading here picks up a locality saved since the fragment was last shown.
        refreshLocality();
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.logDebug(TAG, "onActivityResult  requestCode " + requestCode + " resultCode " + resultCode);
        if (requestCode == REQUEST_CODE_AUTH) {
            // retry the report download once the user is signed in
            if (resultCode == Activity.RESULT_OK || AuthUtils.isLoggedIn()) {
                // performClick runs onClick again; with the user logged in, it pushes the report
                // screen instead of starting sign-in.
                reportDownloadLayout.performClick();
            }
        } else if (requestCode == REQUEST_CODE_LOCATION || requestCode == REQUEST_CODE_LOCATION_REPAIR_SHOP) {
            // A cancelled pick is ignored and the saved locality stays as it was.
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlaceResultParser.getPlace(data);
                AppUtils.logDebug(TAG, "REQUEST_PLACE_PICKER " + place.toString() + " | " + place.getLatLng().latitude + " " + place.getLatLng().longitude);
                // Only addresses that AppUtils.isAddressInUsa accepts are saved; any other address
                // shows the invalid-location dialog and leaves the saved locality unchanged.
                if (AppUtils.isAddressInUsa(place.getAddress().toString())) {
                    PlaceDto.saveUserLocality(place.getName().toString(), place.getAddress().toString(), place.getLatLng().latitude, place.getLatLng().longitude);
                    // Must run before the replayed click below, because it updates savedLocation,
                    // which that click checks.
                    refreshLocality();
                    if (requestCode == REQUEST_CODE_LOCATION_REPAIR_SHOP) {
                        // The replayed click now finds a saved location and shows the repair shop
                        // dialog, as long as isValid accepts it.
                        findRepairShopLayout.performClick();
                    }
                } else {
                    OneButtonDialogFragment.showMessage(getChildFragmentManager(), AppUtils.getStringResource(R.string.locationInvalidTitle), AppUtils.getStringResource(R.string.locationInvalidMessage));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked tile's view id; ids with no case do nothing.
        switch (v.getId()) {
            case R.id.f_fh_find_part_RL:
                parentHost.pushFragment(HomeFragment.newInstance(0));
                break;
            case R.id.f_fh_find_tire_RL:
                parentHost.pushFragment(TireMainFragment.newInstance(0));
                break;
            case R.id.f_fh_find_repair_shop_RL:
                // Without a valid saved location, the user is first asked to set one. The
                // set-location button starts the picker with REQUEST_CODE_LOCATION_REPAIR_SHOP, so
                // this flow resumes after a valid pick.
                if (savedLocation != null && savedLocation.isValid()) {
                    showRepairShopDialog();
                } else {
                    TwoButtonDialogFragment.newInstance(getChildFragmentManager(),
                            AppUtils.getStringResource(R.string.locationDialogTtl),
                            AppUtils.getStringResource(R.string.locationDialogMessage),
                            AppUtils.getStringResource(R.string.cancel),
                            AppUtils.getStringResource(R.string.locationDialogSetLoc), true, null,
                            new SetLocationClickListener(this));
                }
                break;
            case R.id.f_fh_find_paint_code_RL:
                parentHost.pushFragment(PaintCodeVehicleSelectionFragment.newInstance(0, ""));
                break;
            case R.id.f_fh_find_car_info_RL:
                parentHost.pushFragment(CarInfoSelectionFragment.newInstance());
                break;
            case R.id.f_fh_report_download_RL:
                // Report download needs a signed-in user; the sign-in result comes back to
                // onActivityResult under REQUEST_CODE_AUTH.
                if (!AuthUtils.isLoggedIn()) {
                    SignInOptionsActivity.startFromFragment(FakeHomeFragment.this, REQUEST_CODE_AUTH, 0);
                } else {
                    parentHost.pushFragment(DownloadReportHomeFragment.newInstance());
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once per instance and returned again on later calls, so bindViews
        // and setupTopBar do not run twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fake_home, null, false);
            bindViews();
            // Runs after bindViews; it fills localityText through refreshLocality.
            setupTopBar(inflater);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshContent();
    }

    /**
     * Inflated against the toolbar's custom view for layout parameters but not attached;
     * onPrepareShow attaches it. A tap on the bar goes to RequestCodeClickListener.
     */
    private void setupTopBar(LayoutInflater inflater) {
        topBarView = inflater.inflate(R.layout.home_top_bar_custom, host.getToolbar().getCustomView(), false);
        topBarMainView = topBarView.findViewById(R.id.htbc_main_VW);
        localityText = topBarView.findViewById(R.id.htbc_locality_TV);
        topBarMainView.setOnClickListener(new RequestCodeClickListener(this));
        // Fills the locality text before the bar is first shown.
        refreshLocality();
    }

    @Override
    public void onResult(int requestCode, Object extra) {
        if (extra instanceof ProductInfo) {
            ProductInfo partNumberSearch = ((ProductInfo) extra);
            parentHost.pushFragment(SearchResultTwoFragment.newInstanceByPartNumber(partNumberSearch.getDisplayName()));
        }
    }
}
