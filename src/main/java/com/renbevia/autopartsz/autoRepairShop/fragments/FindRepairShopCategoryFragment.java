/*
 * Lists repair categories for one vehicle and opens the detail screen for the one chosen.
 * newInstance puts a VehicleInfo into the arguments. On its first call, onCreateView reads the
 * vehicle back and runs initViews, which wires the RecyclerView and sets a make/year/model/engine
 * header. When no categories were restored, initViews also posts those four values with a
 * CategoryResponseCallback. mainItems holds the string pairs kept across recreation, and items
 * holds the same pairs with Object values for GeneralItemAdapter.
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
import com.renbevia.autopartsz.adapters.GeneralItemAdapter;
import com.renbevia.autopartsz.fragments.BaseNavigationChildFragment;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class FindRepairShopCategoryFragment extends BaseNavigationChildFragment
        implements View.OnClickListener, ResultListener
{
    private VehicleInfo vinAudit;
    private TextView searchInfoView;
    private RecyclerView resultsList;
    private LinearLayoutManager layoutManager;
    GeneralItemAdapter resultsAdapter;
    LoadingIndicator loadingHelper;
    private Call activeCall;

    @State(KeyValuePair.KeyValuePairListBundler.class)
    ArrayList<KeyValuePair<String, String>> mainItems;
    private ArrayList<KeyValuePair<String, Object>> items;

    @Override
    public void onShow() {}

    @Override
    public void onHide() {}

    /**
     * Must run before initViews, because updateTitle and loadCategories read vinAudit. The vehicle
     * is rebuilt as a new VehicleInfo from the one newInstance parceled under "ext_vin_audit".
     */
    private void readArguments(){
        Bundle args = getArguments();
        if (args != null) {
            VehicleInfo vi = args.getParcelable("ext_vin_audit");
            vinAudit = new VehicleInfo(vi);
        }
    }

    /**
     * Sets the inherited loading flag and shows the indicator, so loadingHelper must already
     * exist. The LinkedHashMap keeps the parameters in the order year, make, model, engine, and
     * the returned Call is held in activeCall.
     */
    private void loadCategories()
    {
        loading = true;
        loadingHelper.show();
        String url = ApiUrls.repairShopCategoriesUrl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("year", vinAudit.getYear());
        params.put("make", vinAudit.getMake());
        params.put("model", vinAudit.getModel());
        params.put("engine", vinAudit.getEngine());
        activeCall = HttpClientHelper.postAsync(url, params,
                new CategoryResponseCallback(this));
    }

    /**
     * make is added bare, and each non-empty year, model and engine gets the rightArrow string,
     * padded with spaces, in front. For make "Ford", an empty year and model "Focus", the header
     * is "Ford", the delimiter, then "Focus". An empty make makes the text start with the
     * delimiter.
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
        }
        searchInfoView.setText(title);
    }

    @Override
    public void onPrepareShow(){
        Toolbar toolbar = host.getToolbar();
        toolbar.setTitleResPair(R.string.find_repair_cost,
                R.string.Categories);
        toolbar.showBackButton();
        toolbar.hideRightButton();
    }

    public ArrayList<KeyValuePair<String, String>> getMainItems(){
        return mainItems;
    }

    @Override
    public void onClick(View view)
    {
        int itemId = view.getId();
        switch (itemId) {
        }
    }

    /**
     * Setup runs only while rootView is null, so later calls return the same view without
     * re-reading arguments or reloading categories.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_find_repair_shop_category, null, false);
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
     * Posts the dialog task to the host activity's UI thread, so this may be called from a
     * background thread such as a network callback.
     */
    public void showError(final String message)
    {
        host.getHostActivity().runOnUiThread(new CategoryErrorDialogTask(this, message));
    }

    /**
     * Copies each pair, in order, into a new list with the value typed as Object. An empty input
     * gives an empty list.
     */
    final ArrayList<KeyValuePair<String, Object>> toObjectPairs(ArrayList<KeyValuePair<String, String>> pairs)
    {
        ArrayList<KeyValuePair<String, Object>> results = new ArrayList<>();
        for (KeyValuePair<String, String> p : pairs)
            results.add(new KeyValuePair<>(p.getKey(), (Object) p.getValue()));
        return results;
    }

    /**
     * A null savedInstanceState starts mainItems empty. Otherwise mainItems keeps the list last
     * set, for example by setMainItems during restore. loadingHelper is created before the size
     * check because loadCategories shows it. An empty list after restore still triggers a fresh
     * load.
     */
    public void initViews(Bundle savedInstanceState)
    {
        AppUtils.logDebug("BodyPartsFragment", "initUI");
        items = new ArrayList<>();
        if (savedInstanceState == null)
            mainItems = new ArrayList<>();

        items.addAll(toObjectPairs(mainItems));
        searchInfoView = findView(R.id.f_frsc_search_info_TV);
        resultsList = rootView.findViewById(R.id.f_frsc_RCLV);
        layoutManager = new LinearLayoutManager(host.getHostActivity(), LinearLayoutManager.VERTICAL, false);
        resultsAdapter = new GeneralItemAdapter(host, true, this, items);
        resultsList.setLayoutManager(layoutManager);
        resultsList.setAdapter(resultsAdapter);
        loadingHelper = new LoadingIndicator(rootView);
        updateTitle();

        if (items.size() == 0)
            loadCategories();

    }

    /**
     * Only a String result acts: it is taken as the chosen category and passed with vinAudit to a
     * new detail fragment. The requestCode is ignored.
     */
    @Override
    public void onResult(int requestCode, Object result) {
        if (result instanceof String)     {
          FindRepairShopDetailFragment f =
                  FindRepairShopDetailFragment.newInstance(vinAudit, (String)result);
          parentHost.pushFragment(f);
        }
    }

    public static FindRepairShopCategoryFragment newInstance(VehicleInfo vinAudit){
        FindRepairShopCategoryFragment f = new FindRepairShopCategoryFragment();
        Bundle args = new Bundle();
        args.putParcelable("ext_vin_audit", vinAudit);
        f.setArguments(args);
        return f;
    }

    public void setMainItems(ArrayList<KeyValuePair<String, String>> mainItems){
        this.mainItems = mainItems;
    }
}
