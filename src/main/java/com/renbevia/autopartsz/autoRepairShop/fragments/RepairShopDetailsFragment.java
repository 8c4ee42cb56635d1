/*
 * Reads the shop and three extra values from the arguments, inflates the layout once, and hosts a
 * SupportMapFragment in frsd_map_FL. initViews binds the shop into a RepairShopViewHolder card
 * with workId, primaryParam and secondaryParam, then requests the map. onMapReady centers the map
 * at zoom 13 on the shop, installs a MapInfoWindowAdapter and adds a pin titled with the name and
 * carrying the address as its snippet. A MarkerInfoWindowShower opens that pin's window once the
 * map has loaded.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.fragments.BaseNavigationChildFragment;
import com.renbevia.autopartsz.business.Business;
import com.renbevia.autopartsz.repairshop.ui.RepairShopListAdapter;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.LoadingIndicator;

/**
 * Shows one repair shop on a map, with its details card below. The map setup lives in onMapReady(...).
 */
public class RepairShopDetailsFragment extends BaseNavigationChildFragment
        implements com.google.android.gms.maps.OnMapReadyCallback
{
    Business repairShop;
    private FrameLayout mapContainer;
    private SupportMapFragment mapFragment;
    private com.google.android.gms.maps.GoogleMap googleMap;
    private LoadingIndicator loadingHelper;
    private RepairShopListAdapter.RepairShopViewHolder detailsView;
    private int workId = 0;
    private float primaryParam = 0.0f;
    private String secondaryParam = "";

    /**
     * Missing keys fall back to 0, 0.0f and "". getString with a default also gives "" when the
     * stored value is null. repairShop has no default, and onPrepareShow and onMapReady both read
     * it.
     */
    private void loadArguments(){
        Bundle args = getArguments();
        repairShop = args.getParcelable("extra_repair_shop_data");
        workId = args.getInt("ext_workId", 0);
        primaryParam = args.getFloat("ext_prm_one", 0.0f);
        secondaryParam = args.getString("ext_prm_two", "");
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onPrepareShow() {
        Toolbar toolbar = host.getToolbar();
        toolbar.setTitle(repairShop.getName());
        toolbar.showBackButton();
        toolbar.hideRightButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Only the first call inflates and binds, so initViews, and with it the child map fragment
        // setup, runs once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_repair_shop_details, null, false);
            loadArguments();
            initViews(savedInstanceState);
        }
        return rootView;
    }

    private void initViews(Bundle savedInstanceState)
    {
        loadingHelper = new LoadingIndicator(rootView);
        mapContainer = findView(R.id.frsd_map_FL);
        detailsView = new RepairShopListAdapter.RepairShopViewHolder(rootView);
        // On a fresh start the map fragment is created and added. After recreation the child
        // fragment manager has already restored it, so it is looked up by container id and no
        // second one is added.
        if (savedInstanceState == null) {
            mapFragment = SupportMapFragment.newInstance();
            androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.frsd_map_FL, mapFragment);
            transaction.commit();
        } else
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.frsd_map_FL);

        // Passes this fragment, whose onMapReady(...) below sets up the camera, adapter and marker.
        mapFragment.getMapAsync(this);

        // Lets the address and category text wrap to up to 10 lines on this card.
        detailsView.locationView.setMaxLines(10);
        detailsView.categoryView.setMaxLines(10);
        detailsView.bind(host.getHostActivity(), getChildFragmentManager(),
                null, repairShop, workId, primaryParam, secondaryParam);
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        AppUtils.logDebug("RepairShopDetailsFragment", "onMapReady " + googleMap);
        this.googleMap = googleMap;

        // The camera and the marker use the same coordinates, so the pin starts at the center of
        // the view.
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(repairShop.getCoordinates().toLatLng(), 13f));
        googleMap.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
        // disable some of the map's UI controls
        googleMap.getUiSettings().b(false);
        googleMap.getUiSettings().c(false);
        googleMap.getUiSettings().d(false);
        com.google.android.gms.maps.model.MarkerOptions markerOpts = new com.google.android.gms.maps.model.MarkerOptions();
        markerOpts.position(repairShop.getCoordinates().toLatLng());
        markerOpts.title(repairShop.getName());
        markerOpts.snippet(repairShop.getLocation().formatAddress());
        markerOpts.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.repair_shoplocation_pin));
        com.google.android.gms.maps.model.Marker marker = googleMap.addMarker(markerOpts);
        // The marker is kept only for this callback, which opens its info window after the map
        // finishes loading.
        googleMap.setOnMapLoadedCallback(new MarkerInfoWindowShower(this, marker));
    }

    /**
     * Writes the four keys loadArguments reads back.
     */
    public static RepairShopDetailsFragment newInstance(
            Business repairShop,
            int workId, float prmOne, String prmTwo)
    {
        RepairShopDetailsFragment f = new RepairShopDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_repair_shop_data", repairShop);
        args.putInt("ext_workId", workId);
        args.putFloat("ext_prm_one", prmOne);
        args.putString("ext_prm_two", prmTwo);
        f.setArguments(args);
        return f;
    }
}
