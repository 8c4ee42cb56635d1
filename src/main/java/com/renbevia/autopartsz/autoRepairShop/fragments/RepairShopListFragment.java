/*
 * Fragment that shows nearby repair shops as a list and as map markers around the user's saved
 * locality. onCreateView reads the arguments, resets state and builds the views. It then either
 * requests shops through HttpClientHelper with a ShopListCallback or, when yelpPlaceList already
 * has entries, just draws markers. Results come back through onPlaceListLoaded. Picking a new
 * place in onActivityResult saves it, resets the list and map, and loads again. Marker drawing
 * needs both googleMap and the list, so refreshMapMarkers runs from both paths and draws only
 * while markerToShop is empty.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evernote.android.state.State;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.Place;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;
import com.renbevia.autopartsz.fragments.BaseNavigationChildFragment;
import com.renbevia.autopartsz.model.PlaceDto;
import com.renbevia.autopartsz.repairshop.ui.RepairShopListAdapter;
import com.renbevia.autopartsz.map.RepairShopHelper;
import com.renbevia.autopartsz.business.Business;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.ListUtils;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.ui.Toolbar;
import app.res.PlaceResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class RepairShopListFragment extends BaseNavigationChildFragment implements OnMapReadyCallback {
    /**
     * Saved and restored by RepairShopListFragment$$StateSaver under "YelpPlaceList"; the same
     * list object is handed to the adapter in initViews.
     */
    @State
    ArrayList<Business> yelpPlaceList;
    private FrameLayout mapContainer;
    RecyclerView shopRecyclerView;
    private GoogleMap googleMap;
    /**
     * Maps each drawn marker to its shop. refreshMapMarkers adds markers only while this map is
     * empty, and resetMap clears it so the next refresh redraws.
     */
    HashMap<Marker, Business> markerToShop;
    LoadingIndicator progressHelper;
    private PlaceDto currentLocation;
    private RepairShopListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created in initViews and attached to the toolbar's right button in onPrepareShow.
     */
    View.OnClickListener toggleClickListener;

    private View topBarView;
    private View topBarMainView;
    private TextView localityText;

    private SupportMapFragment mapFragment;
    /**
     * Read from the arguments in readArguments and passed unchanged to RepairShopListAdapter.
     */
    int workId=0;
    float prmOne=0;
    String prmTwo="";

    public ArrayList<Business> getYelpPlaceList() {
        return yelpPlaceList;
    }

    public void setYelpPlaceList(ArrayList<Business> yelpPlaceList) {
        this.yelpPlaceList = yelpPlaceList;
    }

    public RepairShopListFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the three values under ext_workId, ext_prm_one and ext_prm_two, the keys
     * readArguments reads back.
     */
    public static RepairShopListFragment newInstance(int workId,float mileage,String inspection ) {
        RepairShopListFragment f = new RepairShopListFragment();
        Bundle b = new Bundle();
        b.putInt("ext_workId",workId);
        b.putFloat("ext_prm_one",mileage);
        b.putString("ext_prm_two",inspection);
        f.setArguments(b);
        return f;
    }

    /**
     * A map fragment is created only when the map container holds none; otherwise the existing one
     * is reused. onMapReady calls refreshMapMarkers, which calls back here, and that loop ends
     * because mapFragment is already set.
     */
    private void addMapFragment() {
        if (mapFragment == null && getChildFragmentManager().findFragmentById(R.id.frsl_map_FL) == null) {
            mapFragment = SupportMapFragment.newInstance();

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.frsl_map_FL, mapFragment);
            transaction.commit();

            mapFragment.getMapAsync(this);

        } else {
            AppUtils.logDebug("RepairShopListFragment","addMapFragment fragment exist");
            if (mapFragment == null) {
                mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.frsl_map_FL);
                mapFragment.getMapAsync(this);
            }
        }

    }

    private void readArguments() {
        Bundle b = getArguments();
        // Missing keys fall back to 0, 0f and an empty string.
        workId = b.getInt("ext_workId",0);
        prmOne = b.getFloat("ext_prm_one",0);
        prmTwo = b.getString("ext_prm_two","");
    }

    private void loadStateList() {
        // Returns without requesting anything whenever ensureOnline() reports true; in that case,
        // loading and the progress indicator are left untouched.
        if (ensureOnline()){

            return;
        }
        AppUtils.logDebug("RepairShopListFragment","loadStateList");
        loading = true;
        progressHelper.show();

        // The request sends an empty parameter map. The search location comes from currentLocation
        // through the URL, and RepairShopHelper.getApiKey() goes in as the token, so
        // currentLocation must already be set by resetMap.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        HttpClientHelper.getAsyncWithToken(RepairShopHelper.buildYelpSearchUrl(currentLocation.toLatLng()), params, RepairShopHelper.getApiKey(),
                new ShopListCallback(this));
    }

    /**
     * Returns list, markers and location to a fresh state. An existing list is emptied only once
     * the adapter exists. Before initViews, as on the first onCreateView, a list already present
     * (for example, restored from saved state) is kept, which lets onCreateView skip the reload. A
     * null list becomes a new empty one, so later code can rely on yelpPlaceList being non-null.
     */
    private void resetMap() {
        if (markerToShop == null){
            markerToShop = new HashMap<>();
        }
        if (yelpPlaceList !=  null){
            if (adapter != null) {
                yelpPlaceList.clear();
                adapter.setItems(yelpPlaceList);
            }
        }else{
            yelpPlaceList = new ArrayList<>();
        }
        markerToShop.clear();

        // Reloads the saved locality, so a locality saved just before this call is picked up.
        currentLocation = PlaceDto.loadUserLocality();

        // googleMap is null until onMapReady; once it is set, old markers are removed and the
        // camera is centred on the new location at zoom 13.
        if (googleMap != null) {

            googleMap.clear();
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation.toLatLng(), 13));
        }
    }

    private void updateLocalityText() {
        // Without a current location, the default prompt text is shown instead of a locality name.
        if (currentLocation != null){
            localityText.setText(currentLocation.getLocalityName());
        }else{
            localityText.setText(AppUtils.getStringResource(R.string.chooseLocalDefTxt));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.logDebug("RepairShopListFragment","onActivityResult  requestCode " + requestCode + " resultCode " + resultCode);

        // Only request code 1001 with RESULT_OK is handled; any other result does nothing after
        // the super call.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Place place = PlaceResultParser.getPlace(data);
            AppUtils.logDebug("RepairShopListFragment","REQUEST_PLACE_PICKER " + place.toString() + " | " + place.getLatLng().latitude + " " + place.getLatLng().longitude);

            // Only addresses accepted by AppUtils.isAddressInUsa are saved. Others leave the
            // current locality unchanged and show the invalid-location dialog.
            if (AppUtils.isAddressInUsa(place.getAddress().toString())) {
                // Saving must come before resetMap, which reads the locality back through
                // PlaceDto.loadUserLocality; the text update and the new load then both use the
                // new location.
                PlaceDto.saveUserLocality(place.getName().toString(), place.getAddress().toString(), place.getLatLng().latitude, place.getLatLng().longitude);

                resetMap();

                updateLocalityText();

                loadStateList();
            } else {
                OneButtonDialogFragment.showMessage(getChildFragmentManager(), AppUtils.getStringResource(R.string.locationInvalidTitle), AppUtils.getStringResource(R.string.locationInvalidMessage));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (rootView == null) {
            // Setup runs only when rootView is null, so coming back to this fragment reuses the
            // built view without reloading.
            rootView = inflater.inflate(R.layout.fragment_repair_shop_list, null, false);
            // Order matters: the arguments feed the adapter, and resetMap makes yelpPlaceList
            // non-null and sets currentLocation before the top bar text and the adapter use them.
            readArguments();

            resetMap();

            initTopBar(inflater);
            initViews(savedInstanceState);

            // An empty list triggers a network load; a non-empty one, such as a list kept from
            // saved state, only needs its markers drawn.
            if (yelpPlaceList.size() == 0) {
                loadStateList();
            } else {

                refreshMapMarkers();
            }
        }

        return rootView;
    }

    private synchronized void updatePlaceList(ArrayList<Business> places) {
        // A null or empty result leaves the adapter's current items in place.
        if (ListUtils.isNotEmpty(places)){
            adapter.setItems(places);
        }
    }

    private synchronized void refreshMapMarkers() {

        // reload map
        addMapFragment();
        // Markers are added only when the map is ready, yelpPlaceList has entries and no markers
        // are recorded yet, so calls from both onMapReady and onPlaceListLoaded draw the list
        // once. Markers come from yelpPlaceList, not from the places passed to onPlaceListLoaded.
        if (googleMap != null) {
            if (ListUtils.isNotEmpty(yelpPlaceList) && markerToShop != null && markerToShop.size() == 0) {
                for (Business yelpPlace : yelpPlaceList) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(yelpPlace.getCoordinates().toLatLng());
                    markerOptions.title(yelpPlace.getName());
                    markerOptions.snippet(yelpPlace.getLocation().formatAddress());
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.repair_shoplocation_pin));

                    Marker marker = googleMap.addMarker(markerOptions);

                    // Recording each marker also makes markerToShop non-empty, which stops the
                    // next call from drawing duplicates.
                    markerToShop.put(marker, yelpPlace);
                }
            }
        }
    }

    public void showError(String error) {
        // Posts ShowMessageTask to the UI thread, so callers on network callback threads can use
        // it.
        host.getHostActivity().runOnUiThread(new ShowMessageTask(this, error));
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onPrepareShow() {
        Toolbar toolbar = host.getToolbar();
        toolbar.setCustomView(topBarView);
        toolbar.showCustomView();

        // The right button shows the icon of the view not currently on screen: the map icon while
        // the list is visible, the list icon otherwise. Both use toggleClickListener.
        if (shopRecyclerView.getVisibility() == View.VISIBLE){
            host.getToolbar().showRightButton(R.drawable.top_map, toggleClickListener);
        }else{
            host.getToolbar().showRightButton(R.drawable.top_list, toggleClickListener);
        }

        // update the top text
        updateLocalityText();
    }

    /**
     * Entry point for loaded results; the adapter update and the marker refresh run under the
     * fragment's lock, the same lock taken by updatePlaceList and refreshMapMarkers.
     */
    final synchronized void onPlaceListLoaded(ArrayList<Business> places) {

        updatePlaceList(places);
        refreshMapMarkers();
    }

    public void initViews(Bundle savedInstanceState) {

        progressHelper = new LoadingIndicator(rootView);
        mapContainer = findView(R.id.frsl_map_FL);
        shopRecyclerView = findView(R.id.frsl_map_RV);

        layoutManager = new LinearLayoutManager(host.getHostActivity(), LinearLayoutManager.VERTICAL, false);
        // The adapter gets the yelpPlaceList reference prepared by resetMap together with the
        // three argument values.
        adapter = new RepairShopListAdapter(host.getHostActivity(), getChildFragmentManager(), parentHost, yelpPlaceList,workId,prmOne,prmTwo);

        shopRecyclerView.setLayoutManager(layoutManager);
        shopRecyclerView.setAdapter(adapter);

        toggleClickListener = new MapListToggleListener(this);
    }

    private void initTopBar(LayoutInflater inflater) {

        // Inflated against the toolbar's custom view for layout parameters but not attached;
        // onPrepareShow installs it as the toolbar's custom view.
        topBarView = inflater.inflate(R.layout.home_top_bar_custom, host.getToolbar().getCustomView(), false);
        topBarMainView = topBarView.findViewById(R.id.htbc_main_VW);
        localityText = topBarView.findViewById(R.id.htbc_locality_TV);

        topBarMainView.setOnClickListener(new PlayServicesClickListener(this));

        updateLocalityText();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        AppUtils.logDebug("RepairShopListFragment","onMapReady " + map);
        googleMap = map;
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation.toLatLng(), 13));

        map.setInfoWindowAdapter(new RepairShopInfoWindowAdapter(this));

        map.setOnInfoWindowClickListener(new RepairShopInfoClickListener(this));

        map.setOnMarkerClickListener(new ShopMarkerClickListener(this));
        refreshMapMarkers();
    }
}
