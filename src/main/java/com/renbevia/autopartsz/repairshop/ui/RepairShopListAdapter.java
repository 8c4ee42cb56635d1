/*
 * Lists repair shops as cards with photo, name, rating, review count, address, categories, an
 * optional price estimate and a call button. The adapter holds one mode, job hours and skill for
 * the whole list and passes them to each view holder's bind, which in mode 1 shows the range from
 * RepairShopHelper.getPriceInfo and, on a row tap, pushes a RepairShopDetailsFragment built from
 * the same values through PageCallbacks. The activity supplies the inflater, the plural review
 * strings and dialing; the fragment manager shows the price dialog.
 */
package com.renbevia.autopartsz.repairshop.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.autoRepairShop.fragments.RepairShopDetailsFragment;
import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;
import com.renbevia.autopartsz.business.Business;
import com.renbevia.autopartsz.map.RepairShopHelper;
import com.renbevia.autopartsz.search.PageCallbacks;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.ImageLoader;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.ArrayList;

public class RepairShopListAdapter extends RecyclerView.Adapter<RepairShopListAdapter.RepairShopViewHolder> {
    /**
     * Only the value 1 shows the price estimate; any other value hides it.
     */
    private int mode = 0;
    private Activity activity;
    private FragmentManager fragmentManager;
    private PageCallbacks listener;
    private ArrayList<Business> items;
    private float hours;
    private String skill;
    private LayoutInflater inflater;

    public RepairShopListAdapter(Activity activity, FragmentManager fragmentManager, PageCallbacks listener, ArrayList<Business> items, int mode, float hours, String skill) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.items = items;
        this.inflater = activity.getLayoutInflater();
        this.mode = mode;
        this.hours = hours;
        this.skill = skill;
    }

    /**
     * Empties and refills the list given to the constructor, so both that list and the argument
     * must be non-null; the null check in getItemCount does not cover this path.
     */
    public void setItems(ArrayList<Business> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RepairShopViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return RepairShopViewHolder.create(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull RepairShopViewHolder viewHolder, int i) {
        Business repairShop = items.get(i);
        viewHolder.bind(activity, fragmentManager, listener, repairShop, mode, hours, skill);
    }

    public static class RepairShopViewHolder extends RecyclerView.ViewHolder {
        public View contentLayout;
        public ImageView imageView;
        public TextView nameView;
        public RatingBar ratingBar;
        public TextView reviewCountView;
        public TextView locationView;
        public TextView categoryView;
        public TextView priceView;
        public RelativeLayout callLayout;

        public RepairShopViewHolder(View view) {
            super(view);
            contentLayout = view.findViewById(R.id.r_it_rsl_content_RL);
            imageView = view.findViewById(R.id.r_it_rsl_image_IV);
            nameView = view.findViewById(R.id.r_it_rsl_name_TV);
            ratingBar = view.findViewById(R.id.r_it_rsl_review_RB);
            reviewCountView = view.findViewById(R.id.r_it_rsl_review_TV);
            locationView = view.findViewById(R.id.r_it_rsl_location_TV);
            categoryView = view.findViewById(R.id.r_it_rsl_category_TV);
            priceView = view.findViewById(R.id.r_it_rsl_price_TV);
            callLayout = view.findViewById(R.id.r_it_rsl_call_RL);
        }

        /**
         * Rewrites every view, including visibility of the call button and price, since the holder
         * may be recycled from another shop.
         */
        public void bind (Activity activity, final FragmentManager fragmentManager, final PageCallbacks callbacks,
                          final Business business, final int mode, final float hours, final String skill) {
            ImageLoader.loadRounded(business.getImageUrl(), imageView, 5);
            nameView.setText(business.getName());
            ratingBar.setRating(business.getRating());
            reviewCountView.setText(activity.getResources().getQuantityString(R.plurals.yelp_review_count,
                business.getReviewCount(), business.getReviewCount()));
            locationView.setText(business.getLocation().formatAddress());
            categoryView.setText(business.getCategoriesText());

            // The call button shows only when the shop has a non-empty phone number; its click
            // dials that number.
            if(TextUtils.isEmpty(business.getPhone())) {
                callLayout.setVisibility(View.GONE);
            } else {
                callLayout.setVisibility(View.VISIBLE);
            }

            if(mode == 1) {
                priceView.setVisibility(View.VISIBLE);
                // Example: 75 reviews, rating 3.5, 2 hours, skill B shows 148 to 198 USD with an
                // asterisk; tapping it opens a one-button dialog with the
                // r_it_rsl_price_not_guaranteed text.
                priceView.setText(RepairShopHelper.getPriceInfo(business.getReviewCount(), business.getRating(), hours, skill));
                priceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OneButtonDialogFragment.showWithTitleless(fragmentManager, AppUtils.getStringResource(R.string.r_it_rsl_price_not_guaranteed));
                    }
                });
            } else {
                priceView.setVisibility(View.GONE);
            }


            callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UiUtils.dialPhone(activity, business.getPhone());
                }
            });

            // The row opens the detail fragment only when callbacks are present, handing it the
            // shop with the adapter's mode, hours and skill.
            if(callbacks != null) {
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callbacks.pushFragment(RepairShopDetailsFragment.newInstance(business, mode, hours, skill));
                    }
                });
            }
        }

        /**
         * Inflates without a parent, so layout attributes on the XML root are not applied to the
         * row.
         */
        public static RepairShopViewHolder create (LayoutInflater inflater) {
            return new RepairShopViewHolder(inflater.inflate(R.layout.r_it_repair_shop_list, null, false));
        }
    }
}
