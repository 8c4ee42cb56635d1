package com.renbevia.autopartsz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.MixedListAdapter;
import com.renbevia.autopartsz.model.ReportInfo;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.SessionStore;
import com.renbevia.autopartsz.widget.SectionHeaderDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Garage tab root: the VIN search history (String rows) and the report history (ReportInfo rows)
 * in one list with section headers. The VIN history loads first, then the reports. A VIN row
 * looks up its specification, a report row asks for its report again.
 */
public class HistoryHomeFragment extends BasePartFragment implements ResultListener {
    LoadingIndicator loader;
    ArrayList<Object> items;
    MixedListAdapter adapter;
    View emptyView;
    private RecyclerView recyclerView;

    public static HistoryHomeFragment newInstance() {
        return new HistoryHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_history_home, null, false);
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        items = new ArrayList<>();
        loader = new LoadingIndicator(rootView);
        emptyView = findView(R.id.f_hh_empty_TV);
        recyclerView = findView(R.id.f_hh_RV);
        adapter = new MixedListAdapter(host.getHostActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(host.getHostActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SectionHeaderDecoration(AppUtils.dpToPx(40), true, new HistoryHeaderProvider(this)));
    }

    private void loadVinHistory() {
        if (ensureOnline()) {
            return;
        }
        loading = true;
        loader.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page_no", "1");
        params.put("items_count", "20");
        HttpClientHelper.postAsyncWithToken(ApiUrls.vinPartHistoryUrl(), params,
                SessionStore.loadAuthToken().getAccessToken(), new HistoryFetchCallback(this));
    }

    /**
     * Called, on any thread, when a history step is over: after the VIN history (0) the report
     * history is fetched; the reports (2) are the last step.
     */
    void showPageFallback(int page) {
        if (page == 0) {
            loading = true;
            HttpClientHelper.postAsyncWithToken(ApiUrls.reportHistoryUrl(), new LinkedHashMap<String, String>(),
                    SessionStore.loadAuthToken().getAccessToken(), new HistoryResponseCallback(this));
        }
    }

    /**
     * Callable from the HTTP threads. Null hides the loader without a dialog.
     */
    void showErrorMessage(String msg) {
        host.getHostActivity().runOnUiThread(new HistoryMessageRunnable(this, msg));
    }

    @Override
    public void onResult(int code, Object data) {
        if (ensureOnline()) {
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (data instanceof String) {
            loading = true;
            loader.show();
            params.put("vin", (String) data);
            HttpClientHelper.postAsyncAuto(ApiUrls.vinSpecificationsUrl(), params, new VehicleSpecificationCallback(this));
        } else if (data instanceof ReportInfo) {
            loading = true;
            loader.show();
            params.put("vin", ((ReportInfo) data).getVin());
            params.put("app_platform", "1");
            params.put("app_version", "13");
            HttpClientHelper.postAsyncWithToken(ApiUrls.reportQueryUrl(), params,
                    SessionStore.loadAuthToken().getAccessToken(), new ReportCallback(this));
        }
    }

    @Override
    public void onPrepareShow() {
        Toolbar toolbar = host.getToolbar();
        toolbar.showAppBanner();
        toolbar.hideLeftButton();
        toolbar.hideRightButton();
    }

    @Override
    public void onShow() {
        // Loads the lists again on every show, so a VIN searched since the last visit is listed. A
        // load that is still running is left to finish.
        if (loading) {
            return;
        }
        items.clear();
        adapter.setItems(items);
        emptyView.setVisibility(View.GONE);
        // History is kept only for logged-in users.
        if (AuthUtils.isLoggedIn()) {
            loadVinHistory();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHide() {

    }
}
