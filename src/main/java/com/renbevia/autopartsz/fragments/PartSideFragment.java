/*
 * Lists part types for a chosen vehicle, part and sub-category, with a one-line breadcrumb of that
 * selection above the list. newInstance packs the four inputs into the arguments bundle. On each
 * call, onCreateView inflates a new layout, reads the inputs back and builds the views.
 * PartTypeAdapter receives the inputs along with both hosts and renders the list.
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

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.PartTypeAdapter;
import com.renbevia.autopartsz.model.ItemInfo;
import com.renbevia.autopartsz.model.ItemValue;
import com.renbevia.autopartsz.model.PartType;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.LoadingIndicator;

import java.util.ArrayList;

public class PartSideFragment extends BasePartFragment implements View.OnClickListener {

    /**
     * These four stay null when no arguments bundle is set.
     */
    private VehicleInfo vinAudit;
    private ItemInfo vehiclePart;
    private ItemValue subCategory;
    private ArrayList<PartType> partTypes;

    private TextView searchInfoView;
    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private PartTypeAdapter adapter;
    private LoadingIndicator loader;

    public static PartSideFragment newInstance(VehicleInfo vinAudit,
                                               ItemInfo vehiclePart,
                                               ItemValue subCategory,
                                               ArrayList<PartType> partTypes) {
        PartSideFragment f = new PartSideFragment();
        Bundle args = new Bundle();
        // These keys must match those read in readArguments; renaming one side alone leaves the
        // field null.
        args.putParcelable("ext_vin_audit", vinAudit);
        args.putParcelable("ext_vehicle_part", vehiclePart);
        args.putParcelable("ext_sub_category", subCategory);
        args.putParcelableArrayList("ext_part_types", partTypes);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {

    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            vinAudit = bundle.getParcelable("ext_vin_audit");
            vehiclePart = bundle.getParcelable("ext_vehicle_part");
            subCategory = bundle.getParcelable("ext_sub_category");
            partTypes = bundle.getParcelableArrayList("ext_part_types");
        }
    }

    private void initViews() {
        this.searchInfoView = findView(R.id.f_ps_search_info_TV);
        this.recyclerView = rootView.findViewById(R.id.f_ps_RV);
        this.layoutManager = new LinearLayoutManager(host.getHostActivity(), RecyclerView.VERTICAL, false);
        // readArguments must run first, because the adapter takes the argument values when it is
        // built.
        this.adapter = new PartTypeAdapter(host, parentHost, vinAudit, vehiclePart, subCategory, partTypes);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
        this.loader = new LoadingIndicator(rootView);
        updateSearchInfo();
        AppUtils.logDebug("PartSideFragment", "initUI");
    }

    private void updateSearchInfo() {
        // The separator is the rightArrow string with one space on each side.
        String separator = " " + AppUtils.getStringResource(R.string.rightArrow) + " ";
        String text = "";
        // With no vinAudit the text stays empty, even when vehiclePart or subCategory are set.
        if (vinAudit != null) {
            if (!TextUtils.isEmpty(vinAudit.getMake())) {
                // Empty or null fields are skipped, e.g. make "A" and year "B" with no model or
                // engine give "A" + separator + "B". If make is empty, the text starts with the
                // separator.
                text += vinAudit.getMake();
            }
            if (!TextUtils.isEmpty(vinAudit.getYear())) {
                text += separator + vinAudit.getYear();
            }
            if (!TextUtils.isEmpty(vinAudit.getModel())) {
                text += separator + vinAudit.getModel();
            }
            if (!TextUtils.isEmpty(vinAudit.getEngine())) {
                text += separator + vinAudit.getEngine();
            }
            if (vehiclePart != null) {
                // vehiclePart and subCategory add their formatted label and value after the
                // vehicle fields.
                text += separator + vehiclePart.getFormattedLabel();
            }
            if (subCategory != null) {
                text += separator + subCategory.getFormattedValue();
            }
        }
        searchInfoView.setText(text);
    }

    @Override
    public void onPrepareShow() {
        Toolbar toolbar = this.host.getToolbar();
        // The title is built from the find_parts and Types strings, next to back and search
        // buttons.
        toolbar.setTitleResPair(R.string.find_parts, R.string.Types);
        toolbar.showBackButton();
        toolbar.showSearchButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new layout is inflated on every call, so arguments and views are rebuilt each time the
        // view is created.
        rootView = inflater.inflate(R.layout.fragment_part_side, null, false);
        readArguments();
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
