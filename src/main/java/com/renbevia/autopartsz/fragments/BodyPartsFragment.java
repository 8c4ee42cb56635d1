/*
 * Shows the part categories for one vehicle in a vertical list. On first view creation it reads
 * the vehicle and workId from the arguments, builds the list and a breadcrumb line, and calls
 * loadParts only when vehicleParts is empty. loadParts posts the vehicle fields asynchronously to
 * one of two endpoints, and BodyPartsResponseCallback receives the reply. vehicleParts is the same
 * list object the adapter is built with, and it is saved and restored as state, so a restored
 * non-empty list avoids a new request.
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
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.PartsListAdapter;
import com.renbevia.autopartsz.model.ItemInfo;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class BodyPartsFragment extends BasePartFragment implements View.OnClickListener {

    private RecyclerView partsList;
    private LinearLayoutManager layoutManager;
    LoadingIndicator loader;
    PartsListAdapter adapter;
    private TextView searchInfoText;

    VehicleInfo vehicleInfo;

    private TextView specText;

    /**
     * Read from "ext_workId". The values 1 and 2 show the spec link with different labels, and any
     * other value hides it.
     */
    private int workId = 0;

    /**
     * Non-null only after a state restore or after initUi's fresh-start branch; initUi reads its
     * size, so it must be set before that check.
     */
    @State
    private ArrayList<ItemInfo> vehicleParts;

    private Call request;


    /**
     * Without arguments, vehicleInfo stays null and workId stays 0. With arguments, the parcelable
     * is passed through VehicleInfo's constructor rather than stored as received.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            VehicleInfo tmpItem = bundle.getParcelable("ext_vin_audit");
            vehicleInfo = new VehicleInfo(tmpItem);
            workId = bundle.getInt("ext_workId", 0);
        }
    }

    /**
     * Sets loading and shows the loader before the asynchronous post. A non-zero getDataFrom()
     * sends make, year, model and engine unchanged to the categories endpoint; zero picks the VIN
     * category endpoint and applies the rules below.
     */
    private void loadParts() {
        loading = true;
        loader.show();

        String url;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (vehicleInfo.getDataFrom() != 0) {
            url = ApiUrls.categoriesUrl();
            params.put("make", vehicleInfo.getMake());
            params.put("year", vehicleInfo.getYear());
            params.put("model", vehicleInfo.getModel());
            params.put("engine", vehicleInfo.getEngine());
        } else {
            url = ApiUrls.vinCategoryUrl();
            AppUtils.logDebug("BodyPartsFragment", "getVinCategories url = " + url);
            // Missing basic vehicle fields are sent as "N/A"; the optional ones are left out
            if (!TextUtils.isEmpty(vehicleInfo.getMake())) {
                params.put("make", vehicleInfo.getMake());
            } else {
                params.put("make", "N/A");
            }
            if (!TextUtils.isEmpty(vehicleInfo.getYear())) {
                params.put("year", vehicleInfo.getYear());
            } else {
                params.put("year", "N/A");
            }
            if (!TextUtils.isEmpty(vehicleInfo.getModel())) {
                params.put("model", vehicleInfo.getModel());
            } else {
                params.put("model", "N/A");
            }
            if (!TextUtils.isEmpty(vehicleInfo.getEngine())) {
                params.put("engine", vehicleInfo.getEngine());
            } else {
                params.put("engine", "N/A");
            }
            // Example: an empty year and a trim of "XL" send year=N/A and trim=XL, while an empty
            // engine size and style add no key.
            if (!TextUtils.isEmpty(vehicleInfo.getTrim())) {
                params.put("trim", vehicleInfo.getTrim());
            }
            if (!TextUtils.isEmpty(vehicleInfo.getEngineSize())) {
                params.put("engine_size", vehicleInfo.getEngineSize());
            }
            if (!TextUtils.isEmpty(vehicleInfo.getVehicleStyle())) {
                params.put("vehicle_style", vehicleInfo.getVehicleStyle());
            }
        }
        request = HttpClientHelper.postAsync(url, params, new BodyPartsResponseCallback(this));
    }

    /**
     * Joins the non-empty make, year, model and engine, putting the rightArrow string with a space
     * on each side before every part except make. For example, make "Ford", an empty year and
     * model "F150" give "Ford", then the arrow, then "F150". An empty make makes the text start
     * with the arrow, and a null vehicleInfo gives empty text.
     */
    final void updateSearchInfo() {
        String rightArrow = " " + AppUtils.getStringResource(R.string.rightArrow) + " ";
        String searchInfo = "";
        if (vehicleInfo != null) {
            if (!TextUtils.isEmpty(vehicleInfo.getMake()))
                searchInfo += vehicleInfo.getMake();
            if (!TextUtils.isEmpty(vehicleInfo.getYear()))
                searchInfo += rightArrow + vehicleInfo.getYear();
            if (!TextUtils.isEmpty(vehicleInfo.getModel()))
                searchInfo += rightArrow + vehicleInfo.getModel();
            if (!TextUtils.isEmpty(vehicleInfo.getEngine()))
                searchInfo += rightArrow + vehicleInfo.getEngine();
        }
        searchInfoText.setText(searchInfo);
    }

    @Override
    public void onPrepareShow() {
        // Sets up the host's toolbar each time before this fragment shows: the categories title
        // pair, plus back and search buttons.
        Toolbar toolbar = host.getToolbar();
        toolbar.setTitleResPair(R.string.find_parts, R.string.Categories);
        toolbar.showBackButton();
        toolbar.showSearchButton();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    public ArrayList<ItemInfo> getVehicleParts() {
        return vehicleParts;
    }

    /**
     * Only the spec link is handled, and it triggers the host activity's back press.
     * CarImagesFragment pushes this fragment with workId 2, so its images-labelled link leads back
     * there.
     */
    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.f_bp_spec_TV) {
            host.getHostActivity().onBackPressed();
        }
    }

    /**
     * rootView is built once per instance. Later calls return the cached view without rereading
     * arguments or reloading parts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_body_parts, null, false);
            // Access the Passed Arguments
            readArguments();
            // Initialize all UI Component
            initUi(saved);
        }
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A null Bundle means a fresh start and creates an empty vehicleParts; a restore keeps the
     * list already set. Parts are requested only when that list has no entries.
     */
    public void initUi(Bundle saved) {
        AppUtils.logDebug("BodyPartsFragment", "initUI");
        if (saved == null) {
            vehicleParts = new ArrayList<>();
        }
        searchInfoText = findView(R.id.f_bp_search_info_TV);
        partsList = rootView.findViewById(R.id.f_bp_RCLV);
        specText = rootView.findViewById(R.id.f_bp_spec_TV);
        layoutManager = new LinearLayoutManager(host.getHostActivity(), RecyclerView.VERTICAL, false);
        adapter = new PartsListAdapter(host, parentHost, vehicleInfo, vehicleParts);
        partsList.setLayoutManager(layoutManager);
        partsList.setAdapter(adapter);
        loader = new LoadingIndicator(rootView);
        if (workId == 1 || workId == 2) {
            if (workId == 1) {
                specText.setText(AppUtils.getStringResource(R.string.specificationWithArrow));
            } else {
                specText.setText(AppUtils.getStringResource(R.string.imagesWithLeftArrow));
            }
            specText.setVisibility(View.VISIBLE);
            specText.setOnClickListener(this);
        } else {
            specText.setVisibility(View.GONE);
        }
        updateSearchInfo();
        if (vehicleParts.size() == 0) {
            loadParts();
        }
    }

    /**
     * Can be called from a network thread, because the message is handed to ShowCategoryRunnable
     * on the UI thread.
     */
    public void showMessage(String message) {
        host.getHostActivity().runOnUiThread(new ShowCategoryRunnable(this, message));
    }

    public void setVehicleParts(ArrayList<ItemInfo> vehicleParts) {
        this.vehicleParts = vehicleParts;
    }

    /**
     * Uses workId 0, which hides the spec link.
     */
    public static BodyPartsFragment newInstance(VehicleInfo vehicleInfo) {
        return BodyPartsFragment.newInstance(vehicleInfo, 0);
    }

    public static BodyPartsFragment newInstance(VehicleInfo vehicleInfo, int workId) {
        BodyPartsFragment fragment = new BodyPartsFragment();
        Bundle args = new Bundle();
        args.putParcelable("ext_vin_audit", vehicleInfo);
        args.putInt("ext_workId", workId);
        fragment.setArguments(args);
        return fragment;
    }

}
