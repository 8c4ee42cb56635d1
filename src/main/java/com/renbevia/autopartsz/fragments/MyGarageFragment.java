/*
 * Shows a paged list of the user's garage entries and lets the user delete one after a yes/no
 * confirmation. newInstance stores a tab index as an argument, and the index then picks which
 * entry types the list request asks for. onCreateView reads the arguments and builds the views
 * once. Each time the tab is shown, onShow clears the list, resets the page cursor and requests a
 * page, unless a request is running or the last reload was 20 seconds ago or less. Requests are
 * posted asynchronously with the stored access token, and their results come back through callback
 * objects that hold this fragment.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.MyGarageAdapter;
import com.renbevia.autopartsz.dialog.TwoButtonDialogFragment;
import com.renbevia.autopartsz.model.PaginationInfo;
import com.renbevia.autopartsz.search.TabController;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.SessionStore;

import java.util.LinkedHashMap;

public class MyGarageFragment extends BasePartFragment implements
        View.OnClickListener, TabController {
    private static final String TAG = "MyGarageFragment";
    private static final String EK_GARAGE_TYPE = "ext_grg_type";
    /**
     * Tab index read from the arguments. A value of 0 requests entry types 1 and 2, and any other
     * value requests types 3 and 4. The adapter also receives it.
     */
    private int garageType;
    /**
     * Time in milliseconds of the last list reload. It starts at 0, so the first onShow always
     * passes the 20-second check.
     */
    private long lastRefreshTime;
    private TextView emptyStateView;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    MyGarageAdapter adapter;
    LoadingIndicator progressHelper;
    /**
     * Page cursor shared with the load path: onShow resets it and passes its next page and page
     * size to loadGarages.
     */
    protected PaginationInfo paginationInfoDto;

    private void readArguments() {
        Bundle args = getArguments();
        if(args != null) {
            garageType = args.getInt(EK_GARAGE_TYPE, 0);
        }
    }

    @Override
    public void onPrepareShow() {

    }

    /**
     * Shows the empty-state text only when the adapter holds zero rows, and hides it otherwise.
     */
    final void updateEmptyState() {
        final boolean hasItems = (adapter.getItemCount() > 0);
        if (!hasItems)
            emptyStateView.setVisibility(View.VISIBLE);
        else
            emptyStateView.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
        // Reloads only when no request is in flight and more than 20000 ms have passed. For
        // example, after a reload at t=0, showing again at t=15000 does nothing, while showing at
        // t=25000 reloads.
        if (!loading && (System.currentTimeMillis() - lastRefreshTime > 20000L)) {
            lastRefreshTime = System.currentTimeMillis();
            emptyStateView.setVisibility(View.GONE);
            // Clearing the rows and resetting the cursor together makes the request below start
            // again from the cursor's first page into an empty list.
            adapter.clear();
            paginationInfoDto.reset();
            loadGarages(paginationInfoDto.getNextPage(), paginationInfoDto.getPageSize());
        }
    }

    public void initUI() {
        AppUtils.logDebug(TAG, "initUI");
        paginationInfoDto = new PaginationInfo();
        emptyStateView = ((TextView) rootView.findViewById(R.id.f_mg_empty_TV));
        recyclerView = rootView.findViewById(R.id.f_mg_RV);
        layoutManager = new LinearLayoutManager(host.getHostActivity(), LinearLayoutManager.VERTICAL, false);
        // The adapter needs garageType, so readArguments must already have run; onCreateView keeps
        // that order.
        adapter = new MyGarageAdapter(host, this, parentHost,
                garageType);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        progressHelper = new LoadingIndicator(rootView);
        emptyStateView.setVisibility(View.GONE);

        // Add scroll listener for pagination
        recyclerView.addOnScrollListener(new MyGarageScrollListener(this));
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and set up only once. Later calls return the same view, so
        // arguments are read and the UI is built a single time per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_garage, null, false);
            readArguments();
            initUI();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Creates the fragment for one tab. The index is stored under EK_GARAGE_TYPE so that
     * readArguments can read it back.
     */
    public static MyGarageFragment newInstance(int whichTab) {
        MyGarageFragment fragment = new MyGarageFragment();
        Bundle args = new Bundle();
        args.putInt(EK_GARAGE_TYPE, whichTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionSelected(int optionId, Object arg) {
        // ensureOnline returns true when the action must stop, and the option is then reported as
        // not handled.
        if (ensureOnline()) return false;

        // arg is expected to be a boxed long holding the id of the garage entry to delete.
        final long garageId = (long) arg;
        // Asks for confirmation. Only the yes button gets a listener, and that listener carries
        // this fragment and the garage id.
        TwoButtonDialogFragment.newInstance(getChildFragmentManager(),
                "",
                AppUtils.getStringResource(R.string.f_mg_garage_delete_conf_msg),
                AppUtils.getStringResource(R.string.yes),
                AppUtils.getStringResource(R.string.no),
                true, new ItemClickListener(this, garageId), null);

        return true;
    }

    @SuppressWarnings("SameParameterValue")
    void loadGarages(int pageNum, int pageSize) {
        if (ensureOnline()) return;

        // loading is set before posting, so onShow will not start a second reload while this
        // request runs.
        loading = true;
        progressHelper.show();
        final LinkedHashMap<String, String> formParams = new LinkedHashMap<>();
        formParams.put("page_no", "" + pageNum);
        formParams.put("items_count", "" + pageSize);

        // Tab 0 asks for types 1 and 2, and other tabs ask for types 3 and 4, the types
        // TireDetailsFragment uses when it adds entries.
        if(garageType == 0) {
            formParams.put("types", "1,2");
        } else {
            formParams.put("types", "3,4");
        }

        HttpClientHelper.postAsyncWithToken(ApiUrls.showGarageUrl(), formParams,
                SessionStore.loadAuthToken().getAccessToken(), new MyGarageLoadCallback(this));

    }

    /**
     * Posts the garage id to the delete endpoint. The callback also receives the id, so the
     * response can be matched to that entry.
     */
    final void deleteGarage(long garageId) {
        if (ensureOnline()) return;

        loading = true;
        progressHelper.show();
        final LinkedHashMap<String, String> formParams = new LinkedHashMap<>();
        formParams.put("garage_id", "" + garageId);

        HttpClientHelper.postAsyncWithToken(ApiUrls.deleteGarageUrl(), formParams,
                SessionStore.loadAuthToken().getAccessToken(), new DeleteGarageCallback(this, garageId));

    }


    public void showInfoMessage(String message, boolean finish) {
        // Runs MyGarageDeleteConfirmRunnable with the message on the UI thread through the host
        // activity.
        host.getHostActivity().runOnUiThread(new MyGarageDeleteConfirmRunnable(this, message));
    }


    @Override
    public void onHide() {

    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
