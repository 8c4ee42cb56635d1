/*
 * Shows labor items as rows with component, operations, skill, an estimated price range and a
 * collapsible list of details. The expanded state lives on each LaborItem through its checked
 * flag: tapping the toggle flips the flag and notifyItemChanged rebinds the row, so a recycled
 * view holder still shows the right state. Tapping the row body passes its position and item to
 * the ResultListener.
 */
package com.renbevia.autopartsz.repairshop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.business.LaborItem;
import com.renbevia.autopartsz.map.RepairShopHelper;
import com.renbevia.autopartsz.search.ActivityHost;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.ArrayList;

public class FindRepairShopDetailAdapter extends RecyclerView.Adapter<FindRepairShopDetailAdapter.DetailViewHolder> {
    private ResultListener listener;
    private ArrayList<LaborItem> items;
    private LayoutInflater inflater;

    public FindRepairShopDetailAdapter(ActivityHost activityHost, ResultListener listener, ArrayList<LaborItem> items) {
        this.listener = listener;
        // The list is kept by reference, so setItems empties and refills the same list the caller
        // passed to the constructor.
        this.items = items;
        inflater = activityHost.getHostActivity().getLayoutInflater();
    }

    /**
     * A null argument leaves the adapter empty; the full refresh makes every visible row rebind.
     */
    public void setItems(ArrayList<LaborItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        FindRepairShopDetailAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createViewHolder(inflater, viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder detailViewHolder, int i) {
        detailViewHolder.bind(items.get(i), i, listener);
    }

    public DetailViewHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View detailItemView = inflater.inflate(R.layout.recycler_item_find_repair_shop_detail, viewGroup, false);

        return new DetailViewHolder(detailItemView);
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        View contentLayout;
        TextView componentView;
        TextView operationView;
        TextView skillView;
        TextView priceView;
        TextView toggleDetailView;
        TextView detailView;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.r_it_frsd_LL);
            componentView = itemView.findViewById(R.id.r_it_frsd_component_TV);
            operationView = itemView.findViewById(R.id.r_it_frsd_operation_TV);
            skillView = itemView.findViewById(R.id.r_it_frsd_skill_TV);
            priceView = itemView.findViewById(R.id.r_it_frsd_price_TV);
            toggleDetailView = itemView.findViewById(R.id.r_it_frsd_show_hide_detail_TV);
            detailView = itemView.findViewById(R.id.r_it_frsd_detail_TV);
        }

        /**
         * Keeps the toggle label in step with the details: the hide string while they show, the
         * show string while they are gone.
         */
        private void setDetailVisible(boolean isChecked) {
            if (isChecked) {
                UiUtils.setVisibilityIfChanged(detailView, View.VISIBLE);
                toggleDetailView.setText(AppUtils.getStringResource(R.string.hideDetails));
            } else {
                UiUtils.setVisibilityIfChanged(detailView, View.GONE);
                toggleDetailView.setText(AppUtils.getStringResource(R.string.showDetails));
            }
        }

        /**
         * Turns the ';'-separated details into one line per part, each starting with the bullet
         * string and ending in a newline, e.g. "Remove wheel;Replace pad" becomes two bulleted
         * lines. An empty string yields one bare bullet line, and a null value makes split throw
         * NullPointerException.
         */
        private void setDetailText(String detail) {
            String[] temp = detail.split(";");
            AppUtils.logDebug("FindRepairShopDetailAdapter", temp + "");
            String bullet = AppUtils.getStringResource(R.string.bullet) + " ";
            if (temp != null && temp.length > 0) {
                detail = "";
                for (String sub : temp) {
                    detail += bullet + sub.replaceAll(";", "") + "\n";
                }
            }

            AppUtils.logDebug("FindRepairShopDetailAdapter", "detailText " + detail);
            detailView.setText(detail);
        }

        /**
         * Sets every view from the item on each bind, because a recycled holder still shows the
         * previous item's values. Both click listeners capture the item and the position given
         * here, and the price comes from RepairShopHelper.getDetailPriceInfo using the item's
         * hours and skill.
         */
        public void bind(LaborItem item, int position, ResultListener listener) {
            componentView.setText(item.getComponent());
            operationView.setText(item.getOperations());
            skillView.setText(item.getSkill());
            priceView.setText(RepairShopHelper.getDetailPriceInfo(item.getHours(), item.getSkill()));
            setDetailVisible(item.isChecked());
            setDetailText(item.getDetails());

            toggleDetailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setChecked(!item.isChecked());
                    notifyItemChanged(position);
                }
            });

            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener, taps on the row body do nothing.
                    if(listener != null) {
                        listener.onResult(position, item);
                    }
                }
            });
        }
    }
}
