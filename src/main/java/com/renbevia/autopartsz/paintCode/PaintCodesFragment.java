/*
 * Screen that lists the paint codes for one vehicle passed in its arguments. On the first view
 * creation it reads the VehicleInfo, builds the summary line and the RecyclerView, and, when no
 * codes were restored, posts the make, year and model to the paint codes endpoint.
 * PaintCodesCallback and PaintCodesLoadedRunnable then fill the adapter, and ErrorDialogRunnable
 * reports errors. The state saver keeps the paintCodes list across recreation, and tapping a code
 * opens a part-number search with its keyword and the vehicle.
 */
package com.renbevia.autopartsz.paintCode;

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
import com.renbevia.autopartsz.adapters.PaintCodeAdapter;
import com.renbevia.autopartsz.fragments.BasePartFragment;
import com.renbevia.autopartsz.fragments.SearchResultTwoFragment;
import com.renbevia.autopartsz.model.ProductColor;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PaintCodesFragment extends BasePartFragment implements ResultListener{
    private RecyclerView resultsView;
    private TextView searchInfoView;
    private LinearLayoutManager layoutManager;
    /**
     * Package-visible so PaintCodesLoadedRunnable can append the parsed items to it.
     */
    PaintCodeAdapter adapter;
    /**
     * Shown while a request runs, and hidden by PaintCodesLoadedRunnable or ErrorDialogRunnable.
     */
    LoadingIndicator loadingIndicator;

    /**
     * Persisted by PaintCodesFragment$$StateSaver. initUI creates it empty only when there is no
     * saved state.
     */
    @State
    private ArrayList<ProductColor> paintCodes;

    private VehicleInfo vehicleInfo;

    private void readArguments() {
        Bundle b = getArguments();
        // When the fragment has no arguments, vehicleInfo stays null.
        if (b != null)
            vehicleInfo = b.getParcelable("ext_vin_audit");
    }

    private void fetchPaintCodes() {
        // Stops here when ensureOnline() returns true, before loading is set or the indicator is
        // shown.
        if (ensureOnline())
            return;
        loading = true;
        loadingIndicator.show();
        // A LinkedHashMap keeps the posted fields in make, year, model order.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("make", vehicleInfo.getMake());
        params.put("year", vehicleInfo.getYear());
        params.put("model", vehicleInfo.getModel());
        HttpClientHelper.postAsync(ApiUrls.paintCodesUrl(), params, new PaintCodesCallback(this));
    }

    private void updateSearchInfo() {
        // The separator is the rightArrow string padded with spaces. Make Ford, year 2015 and
        // model Focus give "Ford", separator, "2015", separator, "Focus". An empty make with a
        // year present makes the text start with the separator.
        String t = " " + AppUtils.getStringResource(R.string.rightArrow) + " ";
        String s = "";
        if (vehicleInfo != null) {
            if (!TextUtils.isEmpty(vehicleInfo.getMake()))
                s += vehicleInfo.getMake();
            if (!TextUtils.isEmpty(vehicleInfo.getYear()))
                s += t + vehicleInfo.getYear();
            if (!TextUtils.isEmpty(vehicleInfo.getModel()))
                s += t + vehicleInfo.getModel();
        }
        searchInfoView.setText(s);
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
        toolbar.setTitleResPair(R.string.find_paint_code, R.string.PaintCodes);
        toolbar.showBackButton();
        toolbar.hideRightButton();
    }

    public ArrayList<ProductColor> getPaintCodes() {
        return paintCodes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only once per fragment instance. Later calls return the
        // same rootView without running initUI again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_paint_codes, null, false);
            readArguments();
            initUI(savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initUI(Bundle savedInstanceState) {
        // With saved state, the list is left as it was already set, for example by setPaintCodes.
        if (null == savedInstanceState) {
            paintCodes = new ArrayList<>();
        }
        searchInfoView = findView(R.id.fpc_search_info_TV);
        resultsView = rootView.findViewById(R.id.fpc_RV);
        layoutManager = new LinearLayoutManager(host.getHostActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new PaintCodeAdapter(host.getHostActivity(), this, paintCodes);
        resultsView.setLayoutManager(layoutManager);
        resultsView.setAdapter(adapter);
        loadingIndicator = new LoadingIndicator(rootView);

        updateSearchInfo();

        AppUtils.logDebug("PaintCodesFragment", "initUI");
        // Only an empty list starts a request, so restored results show without a refetch; 12
        // restored codes mean no network call.
        if (paintCodes.size() == 0)
            fetchPaintCodes();
    }

    public void showMessage(String message, boolean finishOnDismiss) {
        // Posted to the UI thread because PaintCodesCallback calls this from the HTTP callback
        // thread.
        host.getHostActivity().runOnUiThread(new ErrorDialogRunnable(this, message, finishOnDismiss));
    }

    @Override
    public void onResult(int type, Object result) {
        // Results of any other type are ignored.
        if (result instanceof ProductColor) {
            String keyword = ((ProductColor) result).getSearchKeyword();
            parentHost.pushFragment(SearchResultTwoFragment.newInstanceByPartNumberAndVin(keyword, vehicleInfo));
        }
    }

    public void setPaintCodes(ArrayList<ProductColor> paintCodes) {
        this.paintCodes = paintCodes;
    }

    /**
     * Stores the vehicle under the same key that readArguments reads back.
     */
    static public PaintCodesFragment newInstance(VehicleInfo vehicleInfo) {
        PaintCodesFragment f = new PaintCodesFragment();
        Bundle b = new Bundle();
        b.putParcelable("ext_vin_audit", vehicleInfo);
        f.setArguments(b);
        return f;
    }
}
