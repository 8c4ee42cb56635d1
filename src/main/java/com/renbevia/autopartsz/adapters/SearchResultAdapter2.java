/*
 * Shows mixed search results in a RecyclerView, one recycler_item_search_two row per entry.
 * bindItem fills the image, price, shipping and condition fields for every row, then picks the
 * title, short description, right-hand texts and retailer badge by the item's getDataFrom code,
 * casting the item to the matching subclass. setItems appends entries and announces only the
 * inserted range, while clear empties the list and redraws everything. Each bound row gets a new
 * RetailerLinkListener that holds this adapter and the item.
 */
package com.renbevia.autopartsz.adapters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.App;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.search.ActivityHost;
import com.renbevia.autopartsz.model.AmazonResult;
import com.renbevia.autopartsz.model.ExtendedPart;
import com.renbevia.autopartsz.model.SearchResultTwo;
import com.renbevia.autopartsz.model.SimplePart;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.ImageLoader;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.ArrayList;

/**
 * Binds SearchResultTwo rows from three data sources into one layout. The adapter keeps the
 * caller's list and changes it in setItems and clear, so the caller sees those changes.
 */
public class SearchResultAdapter2 extends RecyclerView.Adapter<SearchResultAdapter2.SearchResultViewHolder> {

    /**
     * Package-visible, unlike the other fields, so classes in this package can reach the host.
     */
    ActivityHost host;
    private ArrayList<SearchResultTwo> items;
    private LayoutInflater inflater;

    public SearchResultAdapter2(ActivityHost host, ArrayList<SearchResultTwo> items) {
        this.host = host;
        this.items = items;
        // The inflater is taken once from the host activity, so the host must already return its
        // activity when the adapter is built.
        inflater = this.host.getHostActivity().getLayoutInflater();
    }

    // creates instances as required
    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it; RecyclerView adds the row itself.
        return new SearchResultViewHolder(inflater.inflate(R.layout.recycler_item_search_two, parent, false));
    }

    // populdates data to the view at given position
    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, but setItems and clear still need a non-null list.
        return items == null ? 0 : items.size();
    }

    // should bind the data to viewholder items
    private void bindItem(SearchResultViewHolder holder, int position) {
        // RecyclerView passes only positions below getItemCount, so with a non-null list this
        // lookup stays in range.
        SearchResultTwo item = items.get(position);

        // image
        ImageLoader.loadUrl(item.getImageUrl(), holder.image);

        AppUtils.logDebug("SearchResultOneListAdapter", "bindSearchResultTwo pos " + position + "\n" + item.toString());

        // discount text
        if (item.hasDiscount()) {
            // The formatted discount price becomes the first part, struck through in red, and the
            // selling price becomes the second part, bold in the primary color, separated by two
            // spaces.
            holder.price.setText(buildTwoPriceText(UiUtils.formatCurrency(item.getDiscountPrice(), item.getDiscountCurrency()), UiUtils.formatCurrency(item.getSellingPrice(), item.getSellingCurrency())));
            // The percentage badge is made visible only here and filled from the f_sr_it_discount
            // string with the item's percentage.
            holder.discountPercent.setVisibility(View.VISIBLE);
            holder.discountPercent.setText(App.getAppContext().getString(R.string.f_sr_it_discount, item.getDiscountPercentage()));
        } else {
            holder.price.setText(buildPriceText(UiUtils.formatCurrency(item.getSellingPrice(), item.getSellingCurrency())));
            // INVISIBLE keeps the badge's space in the layout; its text is also cleared so a
            // reused holder shows nothing from an earlier row.
            holder.discountPercent.setVisibility(View.INVISIBLE);
            holder.discountPercent.setText("");
        }

        // shipping
        if (item.isFreeShipping()) {
            holder.shipping.setText(AppUtils.getStringResource(R.string.freeShipping));
        } else {
            // Each field is set in both branches so a reused holder does not keep the previous
            // row's text.
            holder.shipping.setText("");
        }

        // now on
        if (TextUtils.isEmpty(item.getCondition())) {
            holder.nowOn.setText("");
        } else {
            holder.nowOn.setText(item.getCondition());
        }

        // Retailer badge defaults: a transparent image, a 24sp name and empty text. Only the
        // branches below change them, and they are applied once after all branches.
        int retailerSrc = R.drawable.transparent;
        int retailerFont = 24;
        String retailerName = "";
        // title
        // short desc
        // right text
        if (item.getDataFrom() == 2) { // eBay
            // The cast depends on getDataFrom matching the item's class; a mismatch throws
            // ClassCastException.
            ExtendedPart part = (ExtendedPart) item;
            holder.title.setText(part.getTitle());
            retailerSrc = R.drawable.ebay;

            if (TextUtils.isEmpty(part.getSubtitle())) {
                holder.shortDesc.setText("");
            } else {
                holder.shortDesc.setText(part.getSubtitle());
            }

            // When a code is present, rightText1 shows the store-name label and rightText2 shows
            // the code itself.
            if (TextUtils.isEmpty(part.getCode())) {
                holder.rightText1.setText("");
                holder.rightText2.setText("");
            } else {
                holder.rightText1.setText(AppUtils.getStringResource(R.string.f_srt_it_StoreName));
                holder.rightText2.setText(part.getCode());
            }
            // rightText3 and rightText4 are cleared in all three branches and never filled.
            holder.rightText3.setText("");
            holder.rightText4.setText("");

        } else if (item.getDataFrom() == 1) { // CJ
            SimplePart part = (SimplePart) item;

            holder.title.setText(part.getTitle());
            holder.shortDesc.setText("");

            // This source shows a text name in place of a badge image: an empty code gives the
            // f_srt_it_retailer_cj string at 24sp; otherwise the code itself is shown at 14sp, for
            // example code "X12" at 14sp.
            if (TextUtils.isEmpty(part.getCode())) {
                retailerName = AppUtils.getStringResource(R.string.f_srt_it_retailer_cj);
            } else {
                retailerFont = 14;
                retailerName = part.getCode();
            }

            // Here the subtitle appears in the right texts under the manufacturer label, not in
            // the short description.
            if (TextUtils.isEmpty(part.getSubtitle())) {
                holder.rightText1.setText("");
                holder.rightText2.setText("");
            } else {
                holder.rightText1.setText(AppUtils.getStringResource(R.string.f_srt_it_ManufacturerName));
                holder.rightText2.setText(part.getSubtitle());
            }
            holder.rightText3.setText("");
            holder.rightText4.setText("");

        } else if (item.getDataFrom() == 3) { // Amazon
            AmazonResult part = (AmazonResult) item;

            holder.title.setText(part.getTitle());

            // For this source the short description holds the shipping info.
            if (TextUtils.isEmpty(part.getShippingInfo())) {
                holder.shortDesc.setText("");
            } else {
                holder.shortDesc.setText(part.getShippingInfo());
            }
            retailerSrc = R.drawable.amazon;

            if (TextUtils.isEmpty(part.getManufacturerName())) {
                holder.rightText1.setText("");
                holder.rightText2.setText("");
            } else {
                holder.rightText1.setText(AppUtils.getStringResource(R.string.f_srt_it_ManufacturerName));
                holder.rightText2.setText(part.getManufacturerName());
            }

            holder.rightText3.setText("");
            holder.rightText4.setText("");
        }

        holder.retailerImage.setImageResource(retailerSrc);
        // COMPLEX_UNIT_SP makes the 24 and 14 sizes scale with the user's font-size setting.
        holder.retailerName.setTextSize(TypedValue.COMPLEX_UNIT_SP, retailerFont);
        holder.retailerName.setText(retailerName);

        // A new listener on each bind ties the click to the item now bound, not to whatever the
        // holder showed before.
        holder.container.setOnClickListener(new RetailerLinkListener(this, item));
    }

    public void setItems(ArrayList<SearchResultTwo> parts) {
        // Only lists that pass AppUtils.isListNotEmpty are appended. The start index is read
        // before addAll: with 10 rows and 5 new parts this sends notifyItemRangeInserted(10, 5).
        // The items list must not be null here.
        if (AppUtils.isListNotEmpty(parts)) {
            int start = items.size();
            items.addAll(parts);
            notifyItemRangeInserted(start, parts.size());
        }
    }

    private CharSequence buildTwoPriceText(String prevPrice, String currentPrice) {
        Spannable s1 = new SpannableString(prevPrice);
        // Strikethrough and color each cover the whole string, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // them from spreading to text inserted at either end.
        s1.setSpan(new StrikethroughSpan(), 0, prevPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Set custom color span
        s1.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(R.color.noInternetRed)), 0, prevPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spannable s2 = new SpannableString(currentPrice);
        // Set bold style
        s2.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, currentPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s2.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(R.color.colorPrimary)), 0, currentPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // TextUtils.concat keeps each part's spans, so the joined text keeps both styles.
        return TextUtils.concat(s1, "  ", s2);
    }

    private CharSequence buildPriceText(String currentPrice) {
        Spannable s2 = new SpannableString(currentPrice);
        // Set bold style
        s2.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, currentPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s2.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(R.color.colorPrimary)), 0, currentPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Concatenating a single part still returns a styled CharSequence, matching the type that
        // buildTwoPriceText returns.
        return TextUtils.concat(s2);
    }

    /**
     * Every row is removed, so a full notifyDataSetChanged is used instead of a range notice.
     */
    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }

    protected static class SearchResultViewHolder extends RecyclerView.ViewHolder {

        View container;
        ImageView image;
        ImageView retailerImage;
        TextView retailerName;
        TextView discountPercent;
        TextView title;
        TextView shortDesc;
        TextView price;
        TextView shipping;
        TextView nowOn;
        TextView rightText1;
        TextView rightText2;
        TextView rightText3;
        TextView rightText4;

        /**
         * Each child view is looked up once per holder so that binding does not search the view
         * tree again.
         */
        public SearchResultViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.r_it_st_main_CL);
            image = itemView.findViewById(R.id.r_it_st_image_IV);
            retailerImage = itemView.findViewById(R.id.r_it_st_retailer_image_IV);
            retailerName = itemView.findViewById(R.id.r_it_st_retailer_name_TV);
            discountPercent = itemView.findViewById(R.id.r_it_st_discountPercent_TV);
            title = itemView.findViewById(R.id.r_it_st_title_TV);
            shortDesc = itemView.findViewById(R.id.r_it_st_short_desc_TV);
            price = itemView.findViewById(R.id.r_it_st_price_TV);
            shipping = itemView.findViewById(R.id.r_it_st_shipping_TV);
            nowOn = itemView.findViewById(R.id.r_it_st_now_on_TV);
            rightText1 = itemView.findViewById(R.id.r_it_st_right_text1_TV);
            rightText2 = itemView.findViewById(R.id.r_it_st_right_text2_TV);
            rightText3 = itemView.findViewById(R.id.r_it_st_right_text3_TV);
            rightText4 = itemView.findViewById(R.id.r_it_st_right_text4_TV);

            // clear the initial texts
            retailerName.setText("");
            discountPercent.setText("");
            title.setText("");
            shortDesc.setText("");
            price.setText("");
            shipping.setText("");
            nowOn.setText("");
            rightText1.setText("");
            rightText2.setText("");
            rightText3.setText("");
            rightText4.setText("");

        }
    }

}
