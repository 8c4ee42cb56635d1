/*
 * Fetches labor items for one vehicle and repair category, and opens a shop list for the item
 * picked. newInstance stores the VehicleInfo and the category string. On its first call,
 * onCreateView reads both back and runs initViews, which gives FindRepairShopDetailAdapter the
 * repairShopInfos list. When that list is empty, initViews posts year, make, model, engine and
 * category with a DetailResponseCallback. Choosing a LaborItem pushes a RepairShopListFragment
 * built from its hours and skill.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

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
import com.renbevia.autopartsz.fragments.BaseNavigationChildFragment;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.business.LaborItem;
import com.renbevia.autopartsz.repairshop.ui.FindRepairShopDetailAdapter;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class FindRepairShopDetailFragment extends BaseNavigationChildFragment
        implements View.OnClickListener, ResultListener
{
    private VehicleInfo vinAudit;
    private String category;
    private TextView searchInfoView;
    private RecyclerView resultsList;
    private LinearLayoutManager layoutManager;
    FindRepairShopDetailAdapter resultsAdapter;
    LoadingIndicator loadingHelper;
    private Call activeCall;

    /**
     * Saved under "RepairShopInfos". initViews hands this same list object to the adapter.
     */
    @State
    private ArrayList<LaborItem> repairShopInfos;

    @Override
    public void onShow() {}

    @Override
    public void onHide() {}

    /**
     * Reads the two keys newInstance writes. category is null when "ext_category" is absent.
     */
    private void readArguments(){
        Bundle args = getArguments();
        if (args != null) {
            VehicleInfo vi = args.getParcelable("ext_vin_audit");
            vinAudit = new VehicleInfo(vi);
            category = args.getString("ext_category");
        }
    }

    /**
     * Sends the four vehicle fields plus "category" as read from the arguments. initViews must
     * have created loadingHelper first.
     */
    private void loadRepairShops()
    {
        loading = true;
        loadingHelper.show();
        String url = ApiUrls.repairShopDetailsUrl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("year", vinAudit.getYear());
        params.put("make", vinAudit.getMake());
        params.put("model", vinAudit.getModel());
        params.put("engine", vinAudit.getEngine());
        params.put("category", category);
        activeCall = HttpClientHelper.postAsync(url, params, new DetailResponseCallback(this));
    }

    /**
     * Same vehicle header as on the category screen, with the category appended last after
     * AppUtils.urlDecode. For make "Ford", model "Focus" and category C, the header is "Ford", the
     * delimiter, "Focus", the delimiter, then decoded C.
     */
    private void updateTitle() {
        String delim = " " + AppUtils.getStringResource(R.string.rightArrow) + " ";
        String title = "";
        if (vinAudit != null) {
            if (!TextUtils.isEmpty(vinAudit.getMake()))
                title += vinAudit.getMake();
            if (!TextUtils.isEmpty(vinAudit.getYear()))
                title += (delim + vinAudit.getYear());
            if (!TextUtils.isEmpty(vinAudit.getModel()))
                title += (delim + vinAudit.getModel());
            if (!TextUtils.isEmpty(vinAudit.getEngine()))
                title += (delim + vinAudit.getEngine());
            if (!TextUtils.isEmpty(category))
                title += (delim + AppUtils.urlDecode(category));
        }
        searchInfoView.setText(title);
    }

    @Override
    public void onPrepareShow(){
        Toolbar toolbar = host.getToolbar();
        toolbar.setTitleResPair(R.string.find_repair_cost,
                R.string.Details);
        toolbar.showBackButton();
        toolbar.hideRightButton();
    }

    public ArrayList<LaborItem> getRepairShopInfos(){
        return repairShopInfos;
    }

    @Override
    public void onClick(View view)
    {
        int itemId = view.getId();
        switch (itemId) {
        }
    }

    /**
     * Setup runs only while rootView is null, so a repeated call neither re-reads arguments nor
     * reloads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_find_repair_shop_detail, null, false);
            readArguments();
            initViews(savedInstanceState);
        }
        return rootView;
    }
    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * Runs the dialog task on the host activity's UI thread, so callers off the main thread can
     * use it.
     */
    public void showError(final String message)
    {
        host.getHostActivity().runOnUiThread(new DetailErrorDialogTask(this, message));
    }

    /**
     * With no saved state the list starts empty. Otherwise repairShopInfos keeps what
     * setRepairShopInfos put back. An empty list in either case sends a new request.
     */
    public void initViews(Bundle savedInstanceState)
    {
        AppUtils.logDebug("BodyPartsFragment", "initUI");
        if (savedInstanceState == null)
            repairShopInfos = new ArrayList<>();

        searchInfoView = findView(R.id.f_frsd_search_info_TV);
        resultsList = rootView.findViewById(R.id.f_frsd_RCLV);
        layoutManager = new LinearLayoutManager(host.getHostActivity(), LinearLayoutManager.VERTICAL, false);
        resultsAdapter = new FindRepairShopDetailAdapter(host, this, repairShopInfos);
        resultsList.setLayoutManager(layoutManager);
        resultsList.setAdapter(resultsAdapter);
        loadingHelper = new LoadingIndicator(rootView);
        updateTitle();

        if (repairShopInfos.size() == 0)
            loadRepairShops();
    }

    /**
     * Only a LaborItem result acts: its hours and skill, after the fixed first argument 1, build
     * the pushed RepairShopListFragment.
     */
    @Override
    public void onResult(int requestCode, Object result) {
        if (result instanceof LaborItem)     {
            LaborItem n = (LaborItem)result;
            RepairShopListFragment f = RepairShopListFragment.newInstance(1,
                    n.getHours(), n.getSkill());
          parentHost.pushFragment(f);
        }
    }

    /**
     * Writes the two keys readArguments reads.
     */
    public static FindRepairShopDetailFragment newInstance(VehicleInfo vinAudit, String category){
        FindRepairShopDetailFragment f = new FindRepairShopDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("ext_vin_audit", vinAudit);
        args.putString("ext_category", category);
        f.setArguments(args);
        return f;
    }

    public void setRepairShopInfos(ArrayList<LaborItem> repairShopInfos){
        this.repairShopInfos = repairShopInfos;
    }
}
