/*
 * Shows the sub-categories for a chosen vehicle and part category and looks up part types when one
 * is picked. newInstance puts a VehicleInfo and an ItemInfo into the arguments; onCreateView reads
 * them back and then builds the list and header. If the list is empty it posts the vehicle and
 * category to the sub-categories endpoint, and picking an option posts the same fields plus the
 * sub-category to the part types endpoint. Each request has its own pending Call that guards
 * against a repeat, and status messages are moved onto the UI thread.
 */
package com.renbevia.autopartsz.fragments;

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
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.SubCategoryAdapter;
import com.renbevia.autopartsz.search.TabController;
import com.renbevia.autopartsz.model.ItemInfo;
import com.renbevia.autopartsz.model.ItemValue;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.ui.Toolbar;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class SubCategoryFragment
        extends BasePartFragment
        implements TabController, View.OnClickListener {

    private TextView searchInfoView;
    private RecyclerView listView;
    private LinearLayoutManager layoutManager;
    SubCategoryAdapter subCategoryAdapter;
    /**
     * Read from the "ext_vin_audit" argument; supplies the make, year, model and engine for both
     * requests and the header text.
     */
    VehicleInfo vinAudit;
    /**
     * Read from the "ext_vehicle_part" argument; its label is sent as the category and its
     * formatted label ends the header.
     */
    ItemInfo vehiclePart;
    @State
    private ArrayList<ItemValue> subCategories;
    LoadingIndicator loadingHelper;

    /**
     * Kept separately from pendingSearchCall so the list request and the part type request each
     * have their own guard.
     */
    private Call pendingCall;
    private Call pendingSearchCall;


    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments both fields stay null, and the request builders below would then fail
        // when they dereference them.
        if (args != null) {
            vinAudit = args.getParcelable("ext_vin_audit");
            vehiclePart = args.getParcelable("ext_vehicle_part");
        }
    }

    private void loadSubCategories() {
        // Returns only while the previous call exists and has not been executed; otherwise a new
        // request replaces the field.
        if (pendingCall != null && !pendingCall.isExecuted()) {
            return;
        }
        loading = true;
        loadingHelper.show();
        LinkedHashMap<String, String> formParams = new LinkedHashMap<>();
        // Needs vinAudit and vehiclePart to be non-null; newInstance is the shown way to supply
        // both.
        formParams.put("make", vinAudit.getMake());
        formParams.put("year", vinAudit.getYear());
        formParams.put("model", vinAudit.getModel());
        formParams.put("engine", vinAudit.getEngine());
        formParams.put("category", vehiclePart.getLabel());
        pendingCall = HttpClientHelper.postAsync(ApiUrls.subCategoriesUrl(), formParams, new SubCategoryCallback(this));
    }

    /**
     * Builds the header from whichever vehicle fields are non-empty, each after the arrow
     * separator; for example an empty make, year A and model B give separator, A, separator, B, so
     * an empty make leaves a leading separator.
     */
    private void showSelectionInfo() {
        String separator = " " + AppUtils.getStringResource(R.string.rightArrow) + " ";
        String info = "";
        if (vinAudit != null) {
            if (!TextUtils.isEmpty(vinAudit.getMake())) {
                info += vinAudit.getMake();
            }
            if (!TextUtils.isEmpty(vinAudit.getYear())) {
                info += separator + vinAudit.getYear();
            }
            if (!TextUtils.isEmpty(vinAudit.getModel())) {
                info += separator + vinAudit.getModel();
            }
            if (!TextUtils.isEmpty(vinAudit.getEngine())) {
                info += separator + vinAudit.getEngine();
            }
            // The part label is added only when vinAudit is present, since this check is nested
            // inside that block.
            if (vehiclePart != null) {
                info += separator + vehiclePart.getFormattedLabel();
            }
        }
        searchInfoView.setText(info);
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
        // Sets the toolbar title and back and search buttons each time the fragment is about to be
        // shown.
        toolbar.setTitleResPair(R.string.find_parts, R.string.Subcategory);
        toolbar.showBackButton();
        toolbar.showSearchButton();
    }

    public ArrayList<ItemValue> getSubCategories() {
        return subCategories;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // Built only once per rootView; readArguments must run before initViews because the
        // adapter and header use vinAudit and vehiclePart.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_subcategory, null, false);
            readArguments();
            initViews(savedState);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(Bundle savedInstance) {
        // A restored instance already has subCategories set by the state saver, so a new list is
        // only made for a fresh start.
        if (savedInstance == null) {
            subCategories = new ArrayList<>();
        }
        searchInfoView = findView(R.id.f_scat_search_info_TV);
        listView = rootView.findViewById(R.id.f_scat_RV);
        layoutManager = new LinearLayoutManager(host.getHostActivity(), RecyclerView.VERTICAL, false);
        subCategoryAdapter =
                new SubCategoryAdapter(host, this, vinAudit, vehiclePart, subCategories);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(subCategoryAdapter);
        loadingHelper = new LoadingIndicator(rootView);
        showSelectionInfo();
        AppUtils.logDebug("SubCategoryFragment", "initUI");
        // Fetches only when the list is empty, so a list restored from state is not requested
        // again.
        if (subCategories.size() == 0) {
            loadSubCategories();
        }
    }

    @Override
    public boolean onOptionSelected(int which, Object option) {
        // Returns false without loading when ensureOnline() reports true; otherwise the option is
        // loaded and reported as handled.
        if (ensureOnline()) return false;
        // The option is cast to ItemValue, so callers must pass that type.
        loadPartsFor((ItemValue) option);
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    private void loadPartsFor(ItemValue option) {
        // Same guard as loadSubCategories, applied to the part type request.
        if (pendingSearchCall != null && !pendingSearchCall.isExecuted()) {
            return;
        }
        loading = true;
        loadingHelper.show();
        LinkedHashMap<String, String> formParams = new LinkedHashMap<>();
        formParams.put("make", vinAudit.getMake());
        formParams.put("year", vinAudit.getYear());
        formParams.put("model", vinAudit.getModel());
        formParams.put("engine", vinAudit.getEngine());
        formParams.put("category", vehiclePart.getLabel());
        // Sends the option's value, not its label, as the sub-category.
        formParams.put("sub_category", option.getValue());
        pendingSearchCall = HttpClientHelper.postAsync(
                ApiUrls.partTypesUrl(), formParams, new PartTypesCallback(this, option));
    }

    public void showStatus(final String message, final boolean finish) {
        // Posted to the UI thread; the finish flag is passed to ErrorDialogRunnable with the
        // message.
        host.getHostActivity().runOnUiThread(new ErrorDialogRunnable(this, message, finish));
    }

    public void setSubCategories(ArrayList<ItemValue> subCategories) {
        this.subCategories = subCategories;
    }

    /**
     * Puts both objects into the arguments under the keys readArguments reads back, so they
     * survive the platform recreating the fragment.
     */
    public static SubCategoryFragment newInstance(VehicleInfo vinAudit, ItemInfo vehiclePart) {
        SubCategoryFragment fragment = new SubCategoryFragment();
        Bundle args = new Bundle();
        args.putParcelable("ext_vin_audit", vinAudit);
        args.putParcelable("ext_vehicle_part", vehiclePart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
