/*
 * Feeds a RecyclerView with part search results in two layouts: a compact row with an option
 * spinner and characteristic bullets, and an expanded row that also shows up to three listings for
 * the chosen option. Each result's expanded flag picks the view type, and mode decides whether its
 * OEM or MPN option list fills the spinner and title. applyMode, selectResult and
 * clearSelectionExcept change expanded flags and selectedPosition, and notify calls then make
 * RecyclerView rebind rows in the other layout. Taps go to small listener classes that call back
 * into the adapter's listeners. Recycled holders drop their spinner listener and adapter.
 */
package com.renbevia.autopartsz.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.renbevia.autopartsz.App;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.search.ActivityHost;
import com.renbevia.autopartsz.search.PageCallbacks;
import com.renbevia.autopartsz.search.TabController;
import com.renbevia.autopartsz.model.AmazonResult;
import com.renbevia.autopartsz.model.ExtendedPart;
import com.renbevia.autopartsz.model.ItemInfo;
import com.renbevia.autopartsz.model.ItemValue;
import com.renbevia.autopartsz.model.OemInfo;
import com.renbevia.autopartsz.model.PartType;
import com.renbevia.autopartsz.model.SearchResultOne;
import com.renbevia.autopartsz.model.SearchResultTwo;
import com.renbevia.autopartsz.model.SimplePart;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.ImageLoader;
import com.renbevia.autopartsz.util.ListUtils;
import com.renbevia.autopartsz.util.UiUtils;
import com.renbevia.autopartsz.widget.CustomSpinner;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.BaseResultHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * A value of 1 makes rows use each result's OEM infos and its brand image or name. Any other
     * value uses MPN infos and the vehicle make.
     */
    private int mode = 1;

    ActivityHost activityProvider;
    TabController selectionListener;
    PageCallbacks itemClickListener;
    private ArrayList<SearchResultOne> results;
    VehicleInfo vehicle;
    ItemInfo searchFilter;
    ItemValue wishList;
    PartType recentSearches;
    /**
     * Index of the row last recorded as expanded, or -1 when none has been recorded.
     * clearSelectionExcept uses it to collapse that row.
     */
    private int selectedPosition = -1;

    /**
     * Views of one listing row inside an expanded result. The retailer name starts empty, so
     * nothing shows in it until bindListing sets it.
     */
    static class SubItemHolder {
        TextView price;
        ImageView image;
        ImageView retailerIcon;
        TextView retailerName;
        TextView title;

        public SubItemHolder(View view) {
            this.image = view.findViewById(R.id.r_it_so_h_IV);
            this.retailerIcon = view.findViewById(R.id.r_it_so_h_retailer_IV);
            this.retailerName = view.findViewById(R.id.r_it_so_h_retailer_TV);
            this.title = view.findViewById(R.id.r_it_so_h_ttl_TV);
            this.price = view.findViewById(R.id.r_it_so_h_price_TV);
            this.retailerName.setText("");
        }
    }

    /**
     * Holder for the expanded layout (view type 1). It holds the option spinner, the search and
     * wish-list icons, the view-details and view-less links, and three listing rows, each wrapped
     * by its own SubItemHolder.
     */
    protected static class SearchResultHolder extends BaseResultHolder {
        ProgressBar loading;
        TextView noItemText;
        TextView resultForText;
        View hiddenRow1;
        View hiddenRow2;
        View hiddenRow3;
        CustomSpinner oemSpinner;
        ImageView searchIcon;
        SubItemHolder subItem1;
        SubItemHolder subItem2;
        SubItemHolder subItem3;
        TextView title;
        ImageView titleIcon;
        TextView viewDetails;
        TextView viewLess;
        ImageView wishListIcon;

        /**
         * Detaches the spinner's selection listener and adapter, so a recycled holder fires no
         * callbacks for the result it showed before.
         */
        @Override
        public void unbind() {
            this.oemSpinner.setOnItemSelectedListenerCustom(null);
            this.oemSpinner.setAdapter(null);
        }

        public SearchResultHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.r_it_sor_Title_TV);
            this.titleIcon = view.findViewById(R.id.r_it_sor_Title_IV);
            this.oemSpinner = view.findViewById(R.id.r_it_sor_oem_spinner);
            this.searchIcon = view.findViewById(R.id.r_it_sor_search_IV);
            this.wishListIcon = view.findViewById(R.id.r_it_sor_add_wishList_IV);
            this.viewDetails = view.findViewById(R.id.r_it_sor_view_details_TV);
            this.viewLess = view.findViewById(R.id.r_it_sor_view_less_TV);
            this.resultForText = view.findViewById(R.id.r_it_sor_result_for_TV);
            this.hiddenRow1 = view.findViewById(R.id.r_it_sor_hidden_RL1);
            this.subItem1 = new SubItemHolder(this.hiddenRow1);
            this.hiddenRow2 = view.findViewById(R.id.r_it_sor_hidden_RL2);
            this.subItem2 = new SubItemHolder(this.hiddenRow2);
            this.hiddenRow3 = view.findViewById(R.id.r_it_sor_hidden_RL3);
            this.subItem3 = new SubItemHolder(this.hiddenRow3);
            this.loading = view.findViewById(R.id.r_it_sor_loading_PB);
            this.noItemText = view.findViewById(R.id.r_it_sor_no_item_TV);
            // The progress and no-item views start hidden; bindOptionDetails turns them on from
            // the selected option's count and parts.
            this.loading.setVisibility(View.GONE);
            this.noItemText.setVisibility(View.GONE);
            this.title.setText("");
        }

        public static SearchResultHolder create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            return new SearchResultHolder(layoutInflater.inflate(R.layout.recycler_item_search_one_result, viewGroup, false));
        }
    }

    /**
     * Holder for the compact layout (view type 0). It holds a title or icon, a flexbox of
     * characteristic bullets, the option spinner or a no-option message, and the search and
     * wish-list icons.
     */
    protected static class SimpleResultHolder extends BaseResultHolder {
        FlexboxLayout flexbox;
        TextView noOemText;
        CustomSpinner oemSpinner;
        ImageView searchIcon;
        TextView title;
        ImageView icon;
        ImageView wishListIcon;

        @Override
        public void unbind() {
            this.oemSpinner.setOnItemSelectedListenerCustom(null);
            this.oemSpinner.setAdapter(null);
        }

        public SimpleResultHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.r_it_son_Title_TV);
            this.icon = view.findViewById(R.id.r_it_son_Title_IV);
            this.flexbox = view.findViewById(R.id.r_it_son_flxbxl);
            this.oemSpinner = view.findViewById(R.id.r_it_son_oem_spinner);
            this.noOemText = view.findViewById(R.id.r_it_son_no_oem_TV);
            this.searchIcon = view.findViewById(R.id.r_it_son_search_IV);
            this.wishListIcon = view.findViewById(R.id.r_it_son_add_wishList_IV);
            this.title.setText("");
        }

        public static SimpleResultHolder create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            return new SimpleResultHolder(layoutInflater.inflate(R.layout.recycler_item_search_one_normal, viewGroup, false));
        }
    }

    /**
     * Common base type, so onViewRecycled can call unbind on either holder.
     */
    protected static abstract class BaseResultHolder extends RecyclerView.ViewHolder {
        public abstract void unbind();

        public BaseResultHolder(View view) {
            super(view);
        }
    }

    /**
     * The results list is stored as passed in, not copied, so setItems appends into that same list
     * object. Mode starts at 1.
     */
    public SearchResultAdapter(Context context, ActivityHost activityHost, TabController resultSelectionListener, PageCallbacks searchHomeListener, VehicleInfo vehicle, ItemInfo filter, ItemValue wishList, PartType searchTypeItem, ArrayList<SearchResultOne> arrayList) {
        this.context = context;
        this.activityProvider = activityHost;
        this.selectionListener = resultSelectionListener;
        this.itemClickListener = searchHomeListener;
        this.results = arrayList;
        this.inflater = activityHost.getHostActivity().getLayoutInflater();
        this.vehicle = vehicle;
        this.searchFilter = filter;
        this.wishList = wishList;
        this.recentSearches = searchTypeItem;
        this.mode = 1;
    }

    @Override
    public int getItemCount() {
        // A null results list counts as empty here.
        return this.results == null ? 0 : this.results.size();
    }

    // Expanded results use the detailed layout (view type 1)
    @Override
    public int getItemViewType(int i) {
        return this.results.get(i).isExpanded() ? 1 : 0;
    }

    /**
     * Resets expansion for mode i. Only the first result may stay expanded, and only when the
     * first entry of that mode's list has a non-zero count; that entry then becomes its selection
     * and selectedPosition becomes 0. Every other result is collapsed and its selection cleared.
     * No notify call is made here.
     */
    public void applyMode(int i) {
        this.mode = i;
        for (int i2 = 0; i2 < this.results.size(); i2++) {
            SearchResultOne searchResultOne = this.results.get(i2);
            if (i2 == 0) {
                ArrayList<OemInfo> oemInfos;
                if (i == 1) {
                    oemInfos = searchResultOne.getOemInfos();
                } else {
                    oemInfos = searchResultOne.getMpnInfos();
                }
                if (ListUtils.isNotEmpty(oemInfos) && oemInfos.get(0).getCount() != 0) {
                    searchResultOne.setExpanded(true);
                    searchResultOne.setSelectedOem(oemInfos.get(0));
                    this.selectedPosition = 0;
                    // continue skips the collapse below, so the first result keeps its expansion.
                    continue;
                }
            }
            searchResultOne.setExpanded(false);
            searchResultOne.setSelectedOem((OemInfo) null);
        }
    }

    /**
     * Changes only the mode; unlike applyMode, it leaves expanded flags and selections as they
     * are.
     */
    public void setMode(int i) {
        this.mode = i;
    }

    @Override
    public SearchResultAdapter.BaseResultHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            return SearchResultHolder.create(this.inflater, viewGroup);
        }
        return SimpleResultHolder.create(this.inflater, viewGroup);
    }

    @Override
    public void onBindViewHolder(SearchResultAdapter.BaseResultHolder viewHolder, int i) {
        // The holder's own view type chooses the bind path, which matches the layout
        // onCreateViewHolder inflated for it.
        if (viewHolder.getItemViewType() == 1) {
            bindResultHolder((SearchResultHolder) viewHolder, i);
        } else {
            bindSimpleHolder((SimpleResultHolder) viewHolder, i);
        }
    }

    /**
     * Binds a compact row: title, bullets, an option spinner showing the result's current
     * selection, and the action icons. For the first row it may also schedule a delayed selection.
     */
    private void bindSimpleHolder(SimpleResultHolder simpleResultHolder, int i) {
        ArrayList<OemInfo> infos;

        SearchResultOne searchResultOne = this.results.get(i);
        if (this.mode == 1) {
            infos = searchResultOne.getOemInfos();
        } else {
            infos = searchResultOne.getMpnInfos();
        }
        if (this.mode == 1) {
            // With an image, the title text is cleared. Without one, the icon is reset to the
            // transparent drawable, so a reused holder shows no earlier image.
            if (searchResultOne.hasBrandImage()) {
                simpleResultHolder.title.setText("");
                ImageLoader.loadUrl(searchResultOne.getBrandImage(), simpleResultHolder.icon);
            } else {
                ImageLoader.loadResource(R.drawable.transparent, simpleResultHolder.icon);
                simpleResultHolder.title.setText(searchResultOne.getBrandName());
            }
        } else if (searchResultOne.hasMakeImage()) {
            simpleResultHolder.title.setText("");
            ImageLoader.loadUrl(searchResultOne.getMakeImage(), simpleResultHolder.icon);
        } else {
            ImageLoader.loadResource(R.drawable.transparent, simpleResultHolder.icon);
            simpleResultHolder.title.setText(AppUtils.getStringFormatted(R.string.f_sro_mpn_title, new Object[]{this.vehicle.getMake()}));
        }
        // Old bullets are removed first, because the flexbox is reused for each result bound to
        // this holder.
        simpleResultHolder.flexbox.removeAllViews();
        if (ListUtils.isNotEmpty(searchResultOne.getCharacteristics())) {
            simpleResultHolder.flexbox.setVisibility(View.VISIBLE);
            // addBulletLines returns false when every characteristic is empty, and the flexbox is
            // then hidden again.
            if (!addBulletLines(simpleResultHolder.flexbox, searchResultOne.getCharacteristics())) {
                simpleResultHolder.flexbox.setVisibility(View.GONE);
            }
        } else {
            simpleResultHolder.flexbox.setVisibility(View.GONE);
        }
        if (ListUtils.isNotEmpty(infos)) {
            UiUtils.setVisibilityIfChanged(simpleResultHolder.oemSpinner, View.VISIBLE);
            UiUtils.setVisibilityIfChanged(simpleResultHolder.noOemText, View.GONE);
            // A new spinner adapter is built on each bind from the list for the current mode.
            OemSpinnerAdapter oemSpinnerAdapter = new OemSpinnerAdapter(this.activityProvider.getHostActivity(), infos, "");
            simpleResultHolder.oemSpinner.setAdapter(oemSpinnerAdapter);
            if (searchResultOne.getSelectedOem() != null) {
                // The stored option is found by indexOf in the current list. Its list index is
                // mapped through toSpinnerPosition before setSelection; when it is not found, the
                // spinner keeps its position.
                int indexOf = infos.indexOf(searchResultOne.getSelectedOem());
                if (indexOf >= 0) {
                    simpleResultHolder.oemSpinner.setSelection(oemSpinnerAdapter.toSpinnerPosition(indexOf), false, false);
                }
            } else {
                // With no selection yet, the first option becomes the result's selection.
                // updateSimpleActions below reads that selection, which is why it must run first.
                searchResultOne.setSelectedOem(infos.get(0));
            }
            // The listener gets this bind's spinner adapter, result, list and holder.
            simpleResultHolder.oemSpinner.setOnItemSelectedListenerCustom(new OptionSelectCallback(this, oemSpinnerAdapter, searchResultOne, infos, simpleResultHolder));
        } else {
            UiUtils.setVisibilityIfChanged(simpleResultHolder.oemSpinner, View.GONE);
            UiUtils.setVisibilityIfChanged(simpleResultHolder.noOemText, View.VISIBLE);
        }
        simpleResultHolder.searchIcon.setOnClickListener(new PartTapListener(this, searchResultOne));
        simpleResultHolder.wishListIcon.setOnClickListener(new PartInfoClickListener(this, searchResultOne));
        updateSimpleActions(simpleResultHolder, searchResultOne);
        // This runs only for row 0, when the selection is the very same object as the first option
        // and its count is 0. A DelayedSelectTask is then posted 500 ms later through a Handler on
        // the current thread's looper.
        if (i == 0 && ListUtils.isNotEmpty(infos) && searchResultOne.getSelectedOem() != null && searchResultOne.getSelectedOem() == infos.get(0) && searchResultOne.getSelectedOem().getCount() == 0) {
            new Handler().postDelayed(new DelayedSelectTask(this, searchResultOne), 500L);
        }
    }

    /**
     * The search and wish-list icons are shown and enabled only while the result has a selected
     * option; otherwise both are hidden and disabled.
     */
    void updateSimpleActions(SimpleResultHolder simpleResultHolder, SearchResultOne searchResultOne) {
        if (searchResultOne.getSelectedOem() != null) {
            UiUtils.setVisibilityIfChanged(simpleResultHolder.searchIcon, View.VISIBLE);
            UiUtils.setVisibilityIfChanged(simpleResultHolder.wishListIcon, View.VISIBLE);
            simpleResultHolder.searchIcon.setEnabled(true);
            simpleResultHolder.wishListIcon.setEnabled(true);
            return;
        }
        UiUtils.setVisibilityIfChanged(simpleResultHolder.searchIcon, View.GONE);
        UiUtils.setVisibilityIfChanged(simpleResultHolder.wishListIcon, View.GONE);
        simpleResultHolder.searchIcon.setEnabled(false);
        simpleResultHolder.wishListIcon.setEnabled(false);
    }


    /**
     * Binds an expanded row. Unlike the compact path, it assigns no default selection and passes
     * the result's current selection straight to bindOptionDetails.
     */
    private void bindResultHolder(SearchResultHolder searchResultHolder, int i) {
        SearchResultOne searchResultOne = this.results.get(i);
        if (this.mode == 1) {
            if (searchResultOne.hasBrandImage()) {
                searchResultHolder.title.setText("");
                ImageLoader.loadUrl(searchResultOne.getBrandImage(), searchResultHolder.titleIcon);
            } else {
                ImageLoader.loadResource(R.drawable.transparent, searchResultHolder.titleIcon);
                searchResultHolder.title.setText(searchResultOne.getBrandName());
            }
        } else if (searchResultOne.hasMakeImage()) {
            searchResultHolder.title.setText("");
            ImageLoader.loadUrl(searchResultOne.getMakeImage(), searchResultHolder.titleIcon);
        } else {
            ImageLoader.loadResource(R.drawable.transparent, searchResultHolder.titleIcon);
            searchResultHolder.title.setText(AppUtils.getStringFormatted(R.string.f_sro_mpn_title, new Object[]{this.vehicle.getMake()}));
        }
        ArrayList<OemInfo> infos;
        if (this.mode == 1) {
            infos = searchResultOne.getOemInfos();
        } else {
            infos = searchResultOne.getMpnInfos();
        }
        OemSpinnerAdapter oemSpinnerAdapter = new OemSpinnerAdapter(this.activityProvider.getHostActivity(), infos, "");
        searchResultHolder.oemSpinner.setAdapter(oemSpinnerAdapter);
        // If the stored selection is not in the list, indexOf gives -1 and the spinner keeps its
        // position.
        int indexOf = infos.indexOf(searchResultOne.getSelectedOem());
        if (indexOf >= 0) {
            searchResultHolder.oemSpinner.setSelection(oemSpinnerAdapter.toSpinnerPosition(indexOf), false, false);
        }
        searchResultHolder.oemSpinner.setOnItemSelectedListenerCustom(new OemSelectCallback(this, oemSpinnerAdapter, searchResultOne, searchResultHolder));
        searchResultHolder.searchIcon.setOnClickListener(new SpinnerSearchClickListener(this, searchResultOne, searchResultHolder, infos));
        searchResultHolder.viewDetails.setOnClickListener(new SearchResultTwoClickListener(this, searchResultOne));
        searchResultHolder.viewLess.setOnClickListener(new ItemDeselectListener(this, searchResultOne));
        // The wish-list tap later reads the spinner position and looks it up in this same list.
        searchResultHolder.wishListIcon.setOnClickListener(new ResultClickListener(this, searchResultHolder, infos));
        bindOptionDetails(searchResultHolder, searchResultOne.getSelectedOem());
    }

    /**
     * Fills the expanded area for one option: the search-for line with its keyword, the loading
     * state, up to three listing rows and the no-item message. Example: an option with count 2 and
     * two parts shows rows 1 and 2, hides row 3, and hides the no-item text.
     */
    void bindOptionDetails(SearchResultHolder searchResultHolder, OemInfo oemInfo) {
        searchResultHolder.resultForText.setText(this.activityProvider.getHostActivity().getResources().getString(R.string.f_sro_search_for, oemInfo.getKeyword()));
        // A count of 1 shows the progress bar and makes view details INVISIBLE, so it keeps its
        // space in the layout.
        if (oemInfo.getCount() == 1) {
            searchResultHolder.loading.setVisibility(View.VISIBLE);
            searchResultHolder.viewDetails.setVisibility(View.INVISIBLE);
        } else {
            searchResultHolder.loading.setVisibility(View.GONE);
            searchResultHolder.viewDetails.setVisibility(View.VISIBLE);
        }
        // Each listing row is shown only when at least that many parts exist. Parts are cast to
        // SearchResultTwo.
        if (oemInfo.getParts().size() > 0) {
            searchResultHolder.hiddenRow1.setVisibility(View.VISIBLE);
            bindListing((SearchResultTwo) oemInfo.getParts().get(0), searchResultHolder.subItem1, searchResultHolder.hiddenRow1);
        } else {
            searchResultHolder.hiddenRow1.setVisibility(View.GONE);
        }
        if (oemInfo.getParts().size() > 1) {
            searchResultHolder.hiddenRow2.setVisibility(View.VISIBLE);
            bindListing((SearchResultTwo) oemInfo.getParts().get(1), searchResultHolder.subItem2, searchResultHolder.hiddenRow2);
        } else {
            searchResultHolder.hiddenRow2.setVisibility(View.GONE);
        }
        if (oemInfo.getParts().size() > 2) {
            searchResultHolder.hiddenRow3.setVisibility(View.VISIBLE);
            bindListing((SearchResultTwo) oemInfo.getParts().get(2), searchResultHolder.subItem3, searchResultHolder.hiddenRow3);
        } else {
            searchResultHolder.hiddenRow3.setVisibility(View.GONE);
        }
        // The no-item text appears only when the count is 2 and the parts list is empty, and view
        // details is then hidden too. In every other case the message is hidden.
        if (oemInfo.getCount() != 2 || oemInfo.getParts().size() != 0) {
            searchResultHolder.noItemText.setVisibility(View.GONE);
            return;
        }
        searchResultHolder.noItemText.setVisibility(View.VISIBLE);
        searchResultHolder.viewDetails.setVisibility(View.INVISIBLE);
    }


    /**
     * Fills one listing row: picture, price text, and a title, retailer icon and retailer name
     * chosen by getDataFrom. It also sets a tap listener for the whole row.
     */
    private void bindListing(SearchResultTwo searchResultTwo, SubItemHolder subItemHolder, View view) {
        ImageLoader.loadUrl(searchResultTwo.getImageUrl(), subItemHolder.image);
        // With a discount, the price text is built from the discount and selling amounts plus the
        // percentage. Otherwise only the selling amount is shown, in bold.
        if (searchResultTwo.hasDiscount()) {
            subItemHolder.price.setText(buildPriceText(UiUtils.formatCurrency(searchResultTwo.getDiscountPrice(), searchResultTwo.getDiscountCurrency()), UiUtils.formatCurrency(searchResultTwo.getSellingPrice(), searchResultTwo.getSellingCurrency()), searchResultTwo.getDiscountPercentage()));
        } else {
            subItemHolder.price.setText(buildTitleText(UiUtils.formatCurrency(searchResultTwo.getSellingPrice(), searchResultTwo.getSellingCurrency())));
        }
        // Defaults used unless a branch below changes them: an 18 sp name size, the transparent
        // icon and an empty name.
        int i = 18;
        int i2 = R.drawable.transparent;
        int dataFrom = searchResultTwo.getDataFrom();
        String str = "";
        // Each source value casts the listing to one subclass to read its title. The value must
        // therefore match the object's real type, or the cast throws ClassCastException.
        if (dataFrom == 2) {
            ExtendedPart extendedPart = (ExtendedPart) searchResultTwo;
            subItemHolder.title.setText(extendedPart.getTitle());
            i2 = R.drawable.ebay;
        } else if (searchResultTwo.getDataFrom() == 1) {
            SimplePart simplePart = (SimplePart) searchResultTwo;
            subItemHolder.title.setText(simplePart.getTitle());
            // Without a code, the name is a fixed string resource at 18 sp. With a code, the code
            // itself is shown at 12 sp.
            if (TextUtils.isEmpty(simplePart.getCode())) {
                str = AppUtils.getStringResource(R.string.f_srt_it_retailer_cj);
            } else {
                i = 12;
                str = simplePart.getCode();
            }
        } else if (searchResultTwo.getDataFrom() == 3) {
            AmazonResult amazonResult = (AmazonResult) searchResultTwo;
            subItemHolder.title.setText(amazonResult.getTitle());
            i2 = R.drawable.amazon;
        }
        subItemHolder.retailerIcon.setImageResource(i2);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is in scaled pixels.
        subItemHolder.retailerName.setTextSize(2, i);
        subItemHolder.retailerName.setText(str);
        // A tap anywhere on the row goes to CopyTextClickListener with this listing.
        view.setOnClickListener(new CopyTextClickListener(this, searchResultTwo));
    }

    /**
     * Adds one 12 sp TextView per non-empty string, each prefixed by the bullet string resource
     * and a space. It returns whether at least one view was added.
     */
    private boolean addBulletLines(FlexboxLayout flexboxLayout, ArrayList<String> arrayList) {
        int i;
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(-2, -2);
        AppUtils.dpToPx(10);
        // The left and right margins are each half of 5 dp in pixels. For example, if dpToPx(5)
        // returns 13, integer division gives 6 px per side. All bullets share this one
        // LayoutParams object.
        int dpToPx2 = AppUtils.dpToPx(5) / 2;
        layoutParams.setMargins(dpToPx2, 0, dpToPx2, 0);
        String stringResource = AppUtils.getStringResource(R.string.bullet) + " ";
        boolean z = false;
        for (
                int i2 = 0;
                i2 < arrayList.size();
                i2 = i) {
            // Empty or null entries are skipped and do not set the returned flag.
            if (!TextUtils.isEmpty(arrayList.get(i2))) {
                TextView textView = new TextView(this.context);
                textView.setLayoutParams(layoutParams);
                textView.setTextSize(2, 12.0f);
                textView.setText(stringResource + arrayList.get(i2));
                flexboxLayout.addView(textView);
                z = true;
            }
            i = i2 + 1;
        }
        return z;
    }

    /**
     * Appends to the end and notifies only the inserted range. For example, 4 existing items plus
     * 3 new ones calls notifyItemRangeInserted(4, 3). A list that AppUtils.isListNotEmpty rejects
     * changes nothing.
     */
    public void setItems(ArrayList<SearchResultOne> arrayList) {
        if (AppUtils.isListNotEmpty(arrayList)) {
            int size = this.results.size();
            this.results.addAll(arrayList);
            notifyItemRangeInserted(size, arrayList.size());
        }
    }

    /**
     * Builds a two-line price. The first line has the first amount struck through in
     * noInternetRed, two spaces, then the second amount in bold colorPrimary. After a newline
     * comes the discount string, formatted with the third argument, in textColor. For "12.00" and
     * "9.50" the first line reads "12.00  9.50".
     */
    private CharSequence buildPriceText(String str, String str2, String str3) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new StrikethroughSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(R.color.noInternetRed)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableString2 = new SpannableString(str2);
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(R.color.colorPrimary)), 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String string = App.getAppContext().getString(R.string.f_sr_it_discount, str3);
        SpannableString spannableString3 = new SpannableString(string);
        spannableString3.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(R.color.textColor)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return TextUtils.concat(spannableString, "  ", spannableString2, "\n", spannableString3);
    }

    /**
     * A single amount in bold colorPrimary, returned as a CharSequence through TextUtils.concat.
     */
    private CharSequence buildTitleText(String str) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(R.color.colorPrimary)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return TextUtils.concat(spannableString);
    }

    /**
     * Collapses the row at selectedPosition unless it equals i or lies outside the list, then
     * notifies that row. The cleared expanded flag switches its view type when it rebinds.
     * selectedPosition itself is left unchanged.
     */
    public void clearSelectionExcept(int i) {
        if (this.selectedPosition > -1 && this.selectedPosition < this.results.size() && this.selectedPosition != i) {
            this.results.get(this.selectedPosition).setExpanded(false);
            notifyItemChanged(this.selectedPosition);
        }
    }

    /**
     * Reads the result's expanded flag, so that flag must already be set for this row to be
     * recorded as selected. After collapsing the earlier row, an index above 0 refreshes only this
     * row. An index of 0, or -1 when the result is not in the list, triggers notifyDataSetChanged.
     */
    public void selectResult(SearchResultOne searchResultOne) {
        int indexOf = this.results.indexOf(searchResultOne);
        clearSelectionExcept(indexOf);
        if (searchResultOne.isExpanded()) {
            this.selectedPosition = indexOf;
        }
        if (indexOf > 0) {
            notifyItemChanged(indexOf);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onViewRecycled(SearchResultAdapter.BaseResultHolder viewHolder) {
        viewHolder.unbind();
        super.onViewRecycled(viewHolder);
    }
}
