/*
 * Lists notifications, fetched with the stored access token, in a vertical RecyclerView, one page
 * per request. The views and the first page request are set up once, on the first onCreateView,
 * and an InfiniteScrollListener2 is attached to the list. NotificationsCallback receives each
 * reply. updateEmptyView toggles the no-data label, and showError reports a message on the UI
 * thread.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.NotificationAdapter;
import com.renbevia.autopartsz.model.Pagination;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.SessionStore;

import java.util.LinkedHashMap;

public class NotificationFragment extends BaseNavigationChildFragment {

    private RecyclerView recyclerView;
    private TextView noDataView;
    LinearLayoutManager layoutManager;
    NotificationAdapter adapter;
    LoadingIndicator loader;
    /**
     * Page cursor, created in initViews just before the first request reads its next page and page
     * size.
     */
    Pagination pagination;

    public static NotificationFragment newInstance() {
        NotificationFragment f = new NotificationFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onShow() {

    }

    /**
     * Shows the no-data label only when the adapter holds zero notifications. It changes view
     * visibility, so it must run on the UI thread.
     */
    final void updateEmptyView() {
        if (adapter.getNotifications().size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        this.pagination = new Pagination();
        this.loader = new LoadingIndicator(rootView);
        this.noDataView = findView(R.id.fn_no_data_TV);
        this.recyclerView = findView(R.id.fn_main_RV);
        this.layoutManager = new LinearLayoutManager(getActivityHost().getHostActivity(), RecyclerView.VERTICAL, false);
        this.adapter = new NotificationAdapter(getActivityHost().getHostActivity(), parentHost);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Starts hidden; updateEmptyView decides visibility once data is known.
        noDataView.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new InfiniteScrollListener2(this));
        // The first page is requested as soon as the views exist.
        loadPage(pagination.getNextPage(), pagination.getPageSize());
    }

    @Override
    public void onPrepareShow() {
        Toolbar toolbar = this.host.getToolbar();
        toolbar.setTitleRes(R.string.f_pi_nofication);
        toolbar.showBackButton();
        toolbar.hideRightButtonKeepSpace();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so initViews and the first load run only
        // once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_notification, null, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHide() {

    }

    public void showError(String msg) {
        // Posts to the UI thread, so it can be called from a network callback.
        host.getHostActivity().runOnUiThread(new ShowMessageRunnable2(this, msg));
    }

    final void loadPage(int pageNo, int pageSize) {
        // Returns with no request, and loading unchanged, whenever ensureOnline returns true.
        if (ensureOnline()) {
            return;
        }
        loading = true;
        loader.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Numbers are sent as strings, e.g. page 3 becomes "3". The LinkedHashMap keeps page_no
        // ahead of items_count.
        params.put("page_no", "" + pageNo);
        params.put("items_count", "" + pageSize);
        HttpClientHelper.postAsyncWithToken(ApiUrls.notificationsUrl(),
                params,
                SessionStore.loadAuthToken().getAccessToken(),
                new NotificationsCallback(this));
    }
}
