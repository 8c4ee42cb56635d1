/*
 * Wish list screen for either parts or tires, chosen by the wishListType argument: 0 for parts,
 * any other value for tires. The view is inflated once; initUI builds the list, sets the title and
 * immediately starts loadWishLists, whose callback is handed the response key. Choosing an option
 * on a row asks for confirmation and, on yes, removeWishListItem posts a delete request with the
 * id under the matching key. Both requests set the loading flag, show the indicator and keep the
 * pending Call in apiCall.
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
import com.renbevia.autopartsz.adapters.MyWishListAdapter;
import com.renbevia.autopartsz.dialog.TwoButtonDialogFragment;
import com.renbevia.autopartsz.search.TabController;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.SessionStore;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class WishListFragment extends BasePartFragment implements TabController, View.OnClickListener {
    private RecyclerView recyclerView;
    MyWishListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private TextView titleView;
    private TextView emptyView;
    LoadingIndicator loadingView;
    /**
     * Holds only the most recent request; each new load or delete replaces it.
     */
    private Call apiCall;
    private int wishListType;

    public static WishListFragment newInstance(int wishListType) {
        WishListFragment fragment = new WishListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("ext_wshlst_type", wishListType);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Yes-button listener for the delete confirmation; it carries the id of the row chosen in
     * onOptionSelected and starts the delete for that id.
     */
    private static class RetryClickListener implements View.OnClickListener {
        final WishListFragment fragment;
        final String wishListId;

        RetryClickListener(WishListFragment fragment, String wishListId) {
            this.fragment = fragment;
            this.wishListId = wishListId;
        }

        @Override
        public void onClick(View view) {
            this.fragment.removeWishListItem(this.wishListId);
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without the key the type defaults to 0, the parts list.
            wishListType = arguments.getInt("ext_wshlst_type", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_my_wishlist, null, false);
            readArguments();
            initUI();
        }
        return this.rootView;
    }

    private void loadWishLists() {
        String url;
        String key;

        loading = true;
        loadingView.show();

        // The parameter map stays empty; the access token passed alongside is the only input sent.
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        // The key handed to MyWishListCallback follows the same type check as the URL:
        // parts_wishlists with the parts endpoint, tires_wishlists with the tire one.
        if (wishListType == 0) {
            url = ApiUrls.showPartWishlistUrl();
            key = "parts_wishlists";
        } else {
            url = ApiUrls.showTireWishlistUrl();
            key = "tires_wishlists";
        }
        // loadAuthToken() is dereferenced directly, so a stored token must exist before this runs.
        apiCall = HttpClientHelper.postAsyncWithToken(url, paramMap, SessionStore.loadAuthToken().getAccessToken(), new MyWishListCallback(this, key));
    }

    /**
     * The empty text shows only when the adapter has no items; e.g. with 3 items it is hidden.
     */
    final void updateEmptyView() {
        if (this.adapter.getItemCount() > 0) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPrepareShow() {
        Toolbar toolbar = this.host.getToolbar();
        toolbar.showAppBanner();
        toolbar.showBackButton();
        toolbar.showSearchButton();
    }

    @Override
    public void onShow() {
    }

    public void initUI() {
        AppUtils.logDebug("MyWishListFragment", "initUI");
        this.titleView = rootView.findViewById(R.id.f_mwl_ttl_TV);
        this.emptyView = this.rootView.findViewById(R.id.f_mwl_empty_TV);
        this.recyclerView = this.rootView.findViewById(R.id.f_mwl_RV);
        this.layoutManager = new LinearLayoutManager(this.host.getHostActivity(), RecyclerView.VERTICAL, false);
        this.adapter = new MyWishListAdapter(this.host, this, this.parentHost);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.loadingView = new LoadingIndicator(this.rootView);
        // Starts hidden, so the empty text does not appear while the first load is running.
        this.emptyView.setVisibility(View.GONE);
        if (wishListType == 0) {
            this.titleView.setText(AppUtils.getStringResource(R.string.wishlistParts));
        } else {
            this.titleView.setText(AppUtils.getStringResource(R.string.wishlistTires));
        }
        loadWishLists();
    }

    /**
     * Can be called from a network thread; the message and retry flag reach ShowMessageRunnable on
     * the UI thread.
     */
    public void showMessageOnUi(String message, boolean reTry) {
        this.host.getHostActivity().runOnUiThread(new ShowMessageRunnable(this, message, reTry));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public boolean onOptionSelected(int optionId, Object obj) {
        // When ensureOnline returns true the option is not handled: no dialog is shown and false
        // is returned.
        if (ensureOnline()) {
            return false;
        }
        // The option object must be the wish list id as a String; any other type fails this cast.
        String wishListId = (String) obj;
        // Yes is wired to RetryClickListener, which starts the delete for this id; no has a null
        // listener and just closes the dialog.
        TwoButtonDialogFragment.newInstance(getChildFragmentManager(), "", AppUtils.getStringResource(R.string.f_wl_wishlist_delete_conf_msg), AppUtils.getStringResource(R.string.yes), AppUtils.getStringResource(R.string.no), true, new RetryClickListener(this, wishListId), null);
        return true;
    }

    /**
     * Sets the same loading state as a load; the id is sent under parts_wishlist_id or
     * tires_wishlist_id by list type and is also given to DeleteWishListCallback.
     */
    void removeWishListItem(String wishListId) {
        this.loading = true;
        this.loadingView.show();
        String url;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (this.wishListType == 0) {
            url = ApiUrls.deletePartWishlistUrl();
            params.put("parts_wishlist_id", wishListId);
        } else {
            url = ApiUrls.deleteTireWishlistUrl();
            params.put("tires_wishlist_id", wishListId);
        }
        this.apiCall = HttpClientHelper.postAsyncWithToken(url, params, SessionStore.loadAuthToken().getAccessToken(), new DeleteWishListCallback(this, wishListId));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns this instance for TabController users that need the Fragment itself.
     */
    @Override
    public Fragment getFragment() {
        return this;
    }

}
