/*
 * Shows tire products in a RecyclerView. Each row can open to show up to three offers below the
 * tire's own details. Whether a row is open is stored on the item through isAvailable and
 * setAvailable. The item's quantity then picks the open row's state: 1 shows a progress bar, and 2
 * with no offers shows the no-items text. Clicks go to listener objects built with this adapter
 * and the item. collapseExpanded closes the row recorded in expandedPosition, addItems appends to
 * the shared list, and update refreshes one row or all of them.
 */
package com.renbevia.autopartsz.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.App;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.ImageLoader;
import com.renbevia.autopartsz.util.ListUtils;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.ArrayList;

public class TireDetailAdapter extends RecyclerView.Adapter<TireDetailAdapter.TireViewHolder> {

    private LayoutInflater inflater;
    com.renbevia.autopartsz.search.ActivityHost host;
    com.renbevia.autopartsz.search.TabController listener;
    com.renbevia.autopartsz.search.PageCallbacks selectListener;
    private Context context;

    private ArrayList<com.renbevia.autopartsz.model.TireDetail> tires;
    /**
     * Index of the open row, or -1 when there is none. Within this class only findExpandedIndex
     * sets it, and only once, from the constructor.
     */
    int expandedPosition=-1;
    com.renbevia.autopartsz.model.TireSearchParams searchParams;

    public TireDetailAdapter(Context context,
                             com.renbevia.autopartsz.search.ActivityHost host,
                             com.renbevia.autopartsz.search.TabController listener,
                             com.renbevia.autopartsz.search.PageCallbacks selectListener,
                             ArrayList<com.renbevia.autopartsz.model.TireDetail> items, com.renbevia.autopartsz.model.TireSearchParams searchParams) {
        this.context = context;
        this.host=host;
        this.listener=listener;
        this.selectListener=selectListener;
        // The caller's list is held by reference, so addItems also grows the caller's list.
        tires=items;
        inflater = host.getHostActivity().getLayoutInflater();
        this.searchParams=searchParams;
        findExpandedIndex();
    }


    @Override
    public int getItemCount() {
        return tires==null?0:tires.size();
    }

    private void bindItem(TireViewHolder h, int i) {
        com.renbevia.autopartsz.model.TireDetail item = tires.get(i);
        // get images
        ImageLoader.loadUrl(item.getImageUrl(), h.image);
        ImageLoader.loadUrl(item.getVendor(), h.brandImage);
        h.title.setText(item.getName());
        // Builds the season/size line as season alone, size alone, or "season | size". For
        // example, "Winter" and "205/55R16" give "Winter | 205/55R16", while a null season with an
        // empty size gives "".
        String sSize=item.getSeason();
        if (sSize==null){
            sSize="";
            if (!TextUtils.isEmpty(item.getSize())){
                sSize+=item.getSize();
            }
        }else {
            if (!TextUtils.isEmpty(item.getSize())){
                sSize+=" | "+item.getSize();
            }
        }
        UiUtils.setTextOrHide(h.seasonSize,sSize);
        UiUtils.setTextOrHide(h.subtype,item.getSubtype());
        // handle if row is expanded
            updateExpandedState(item, h);
        //  add events to rows
        h.viewDetails.setOnClickListener(new TireDetailsClickListener(this,i, item));
        h.viewMore.setOnClickListener(new OpenDetailsClickListener(this,item));
        h.addToWishList.setOnClickListener(new TireItemClickListener(this,item));
        h.specs.setOnClickListener(new ShowDialogClickListener(this,item));
    }


    /**
     * Scans the whole list and keeps the last open index. So if items 1 and 4 are open,
     * expandedPosition ends at 4; if none are open it stays -1.
     */
    private void findExpandedIndex() {
        if (ListUtils.isNotEmpty(tires)) {
            for (int i = 0; i < tires.size(); i++) {
                if (tires.get(i).isAvailable()) {
                    expandedPosition = i;
                }
            }
        }
    }

    @Override public TireViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TireViewHolder(inflater.inflate(R.layout.recycler_item_tire_detail, parent, false));
    }

    @Override public void onBindViewHolder(TireViewHolder holder, int position) {
        bindItem(holder, position);
    }


    /**
     * Each branch sets every optional view explicitly because holders are recycled, and a row
     * would otherwise keep the visibility left by the previous item.
     */
    private void updateExpandedState(com.renbevia.autopartsz.model.TireDetail item, TireViewHolder h) {
        if (item.isAvailable()) {
            // Quantity 1 shows the progress bar and hides the view-more link; any other quantity
            // shows the link and swaps the toggle's text.
            if (item.getQuantity()==1) {
                h.loadingBar.setVisibility(View.VISIBLE);
                h.viewMore.setVisibility(View.INVISIBLE);
                h.viewDetails.setText(AppUtils.getStringResource(R.string.r_it_so_view_details));
            } else {
                h.loadingBar.setVisibility(View.GONE);
                h.viewMore.setVisibility(View.VISIBLE);
                h.viewDetails.setText(AppUtils.getStringResource(R.string.r_it_so_view_less));
            }
            // Offers fill rows 1 to 3 in list order. With two offers, rows 1 and 2 are bound and
            // row 3 is hidden; offers beyond the third are not shown. getTires() must not be null
            // for an open item.
            if (item.getTires().size()>0){
                // set the first offer
                h.hiddenRow1.setVisibility(View.VISIBLE);
                bindOffer(item.getTires().get(0),h.hiddenOffer1,h.hiddenRow1);
            }else {
                h.hiddenRow1.setVisibility(View.GONE);
            }
            if (item.getTires().size()>1){
                // set the second offer
                h.hiddenRow2.setVisibility(View.VISIBLE);
                bindOffer(item.getTires().get(1),h.hiddenOffer2,h.hiddenRow2);
            }else {
                h.hiddenRow2.setVisibility(View.GONE);
            }
            if (item.getTires().size()>2){
                // set the third offer
                h.hiddenRow3.setVisibility(View.VISIBLE);
                bindOffer(item.getTires().get(2),h.hiddenOffer3,h.hiddenRow3);
            }else {
                h.hiddenRow3.setVisibility(View.GONE);
            }

            // This check runs after the quantity branch, so for quantity 2 with no offers it
            // overrides the VISIBLE state set on view more.
            if (item.getQuantity()==2&&item.getTires().size()==0){
                h.noItemText.setVisibility(View.VISIBLE);
                h.viewMore.setVisibility(View.INVISIBLE);
            }else {
                h.noItemText.setVisibility(View.GONE);
            }
        } else {
            h.hiddenRow1.setVisibility(View.GONE);
            h.hiddenRow2.setVisibility(View.GONE);
            h.hiddenRow3.setVisibility(View.GONE);
            h.loadingBar.setVisibility(View.GONE);
            h.noItemText.setVisibility(View.GONE);
            h.viewMore.setVisibility(View.INVISIBLE);
            h.viewDetails.setText(AppUtils.getStringResource(R.string.r_it_so_view_details));
            item.setAvailable(false);
        }
    }

    /**
     * Clears the recorded item's open flag and rebinds that row. The bounds check skips -1 and any
     * index past a list that has since shrunk. expandedPosition itself is not reset.
     */
    public void collapseExpanded() {
        if (expandedPosition > -1 && expandedPosition < tires.size()) {
            com.renbevia.autopartsz.model.TireDetail item = tires.get(expandedPosition);
            item.setAvailable(false);
            notifyItemChanged(expandedPosition);
        }
    }

    /**
     * Fills one offer row. The price layout depends on hasDiscount, while the title and retailer
     * badge depend on getDataFrom. The object is cast to the matching subtype, so a source of 2
     * must be an ExtendedPart, 1 a SimplePart and 3 an AmazonResult, or the cast throws
     * ClassCastException.
     */
    private void bindOffer(com.renbevia.autopartsz.model.SearchResultTwo obj, OfferViewHolder h, View parent) {
        ImageLoader.loadUrl(obj.getImageUrl(), h.image);
        if (obj.hasDiscount()) {
            h.price.setText(
                    buildPriceText(
                            UiUtils.formatCurrency(obj.getDiscountPrice(), obj.getDiscountCurrency()),
                            UiUtils.formatCurrency(obj.getSellingPrice(), obj.getSellingCurrency()),
                            obj.getDiscountPercentage()));
        } else {
            h.price.setText(
                    buildTitleText(
                            UiUtils.formatCurrency(obj.getSellingPrice(), obj.getSellingCurrency())));
        }
        // These are the defaults when no source branch overrides them: 18sp, empty retailer text
        // and a transparent badge. For a source value other than 1, 2 or 3 the title is not set
        // here.
        int textSize = 18;
        String text = "";
        int imageId = R.drawable.transparent;
        // data source: 2 = eBay, 1 = CJ, 3 = Amazon
        if (obj.getDataFrom() == 2) {
            com.renbevia.autopartsz.model.ExtendedPart p = (com.renbevia.autopartsz.model.ExtendedPart) obj;
            h.title.setText(p.getTitle());
            imageId = R.drawable.ebay;
        } else if (obj.getDataFrom() == 1) {
            com.renbevia.autopartsz.model.SimplePart p = (com.renbevia.autopartsz.model.SimplePart) obj;
            h.title.setText(p.getTitle());
            if (TextUtils.isEmpty(p.getCode())) {
                text = AppUtils.getStringResource(R.string.f_srt_it_retailer_cj);
            } else {
                // A non-empty code replaces the default retailer string, and the text size drops
                // to 12sp.
                textSize = 12;
                text = p.getCode();
            }
        } else if (obj.getDataFrom() == 3) {
            com.renbevia.autopartsz.model.AmazonResult p = (com.renbevia.autopartsz.model.AmazonResult) obj;
            h.title.setText(p.getTitle());
            imageId = R.drawable.amazon;
        }
        h.brandImage.setImageResource(imageId);
        h.retailer.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        h.retailer.setText(text);
        // The whole offer row gets a CopyTextClickListener2 that is bound to this offer.
        parent.setOnClickListener(new CopyTextClickListener2(this,obj));
    }

    /**
     * Appends in place to the list given to the constructor and notifies only the new range. For
     * example, 10 existing items plus 5 new ones insert positions 10 to 14. If isListNotEmpty
     * rejects the batch, nothing changes.
     */
    public void addItems(ArrayList<com.renbevia.autopartsz.model.TireDetail> objs) {
        if (AppUtils.isListNotEmpty(objs)) {
            int startingPosition = tires.size();
            tires.addAll(objs);
            notifyItemRangeInserted(startingPosition, objs.size());
        }
    }

    /**
     * The first argument is struck through in red, and the second follows two spaces later in bold
     * primary colour. The f_sr_it_discount line, in the text colour, goes on a new line.
     */
    private CharSequence buildPriceText(String discount, String sellingPrice, String discountPercentage) {
        SpannableString s = new SpannableString(discount);
        s.setSpan(new StrikethroughSpan(), 0, discount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(R.color.noInternetRed)), 0, discount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString sellingPriceSp = new SpannableString(sellingPrice);
        sellingPriceSp.setSpan(new StyleSpan(Typeface.BOLD), 0, sellingPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sellingPriceSp.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(R.color.colorPrimary)), 0, sellingPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String percentText = App.getAppContext().getString(R.string.f_sr_it_discount, discountPercentage);
        SpannableString percentage = new SpannableString(percentText);
        percentage.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(R.color.textColor)), 0, percentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return TextUtils.concat(s, "  ", sellingPriceSp, "\n", percentage);
    }

    /**
     * This is the single-price version: the price is bold in the primary colour, with the spans
     * kept in the returned CharSequence.
     */
    private CharSequence buildTitleText(String sellingPrice) {

        SpannableString s = new SpannableString(sellingPrice);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, sellingPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(R.color.colorPrimary)), 0, sellingPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return TextUtils.concat(s);
    }

    /**
     * Holds one tire row plus three embedded offer rows. The constructor blanks the texts and
     * hides the progress bar and no-items text, so a freshly inflated row starts empty.
     */
    protected static class TireViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView brandImage;
        TextView title,subtype,seasonSize;
        View hiddenRow1;
        OfferViewHolder hiddenOffer1;
        View hiddenRow2;
        OfferViewHolder hiddenOffer2;
        View hiddenRow3;
        OfferViewHolder hiddenOffer3;
        ProgressBar loadingBar;
        TextView noItemText;
        TextView viewDetails,viewMore;
        ImageView addToWishList,specs;

        public TireViewHolder(View v) {
            super(v);
            image= v.findViewById(R.id.r_it_trdt_image_IV);
            brandImage=v.findViewById(R.id.r_it_trdt_brand_IV);
            title=v.findViewById(R.id.r_it_trdt_ttl_TV);
            seasonSize=v.findViewById(R.id.r_it_trdt_season_size_TV);
            subtype=v.findViewById(R.id.r_it_trdt_subtype_TV);
            hiddenRow1= v.findViewById(R.id.r_it_hidden_RL1);
            // The three hidden rows share the same child ids, so each OfferViewHolder looks its
            // views up only inside its own row.
            hiddenOffer1=new OfferViewHolder(hiddenRow1);
            hiddenRow2= v.findViewById(R.id.r_it_hidden_RL2);
            hiddenOffer2=new OfferViewHolder(hiddenRow2);
            hiddenRow3= v.findViewById(R.id.r_it_hidden_RL3);
            hiddenOffer3=new OfferViewHolder(hiddenRow3);
            loadingBar=v.findViewById(R.id.r_it_trdt_loading_PB);
            noItemText=v.findViewById(R.id.r_it_trdt_no_item_TV);
            viewDetails=v.findViewById(R.id.r_it_trdt_view_details_TV);
            viewMore=v.findViewById(R.id.r_it_trdt_view_more_TV);
            addToWishList=v.findViewById(R.id.r_it_trdt_addToWishList_IV);
            specs=v.findViewById(R.id.r_it_trdt_specs_IV);
            title.setText("");
            seasonSize.setText("");
            subtype.setText("");
            loadingBar.setVisibility(View.GONE);
            noItemText.setVisibility(View.GONE);
        }
    }

    static class OfferViewHolder {
        ImageView image, brandImage;
        TextView retailer;
        TextView title;
        TextView price;

        public OfferViewHolder(View v) {
            image = v.findViewById(R.id.r_it_so_h_IV);
            brandImage = v.findViewById(R.id.r_it_so_h_retailer_IV);
            retailer = v.findViewById(R.id.r_it_so_h_retailer_TV);
            title = v.findViewById(R.id.r_it_so_h_ttl_TV);
            price = v.findViewById(R.id.r_it_so_h_price_TV);
            retailer.setText("");
        }
    }

    /**
     * Finds the row by indexOf, which uses equals, and rebinds just that row. Index 0 and a
     * missing item (-1) both fall through to notifyDataSetChanged, which refreshes every row.
     */
    public void update(com.renbevia.autopartsz.model.TireDetail referenceTyre) {
        int pos=tires.indexOf(referenceTyre);
        if (pos>0) {
            notifyItemChanged(pos);
        }else notifyDataSetChanged();
    }
}
