/*
 * Binds subcategory values into recycler_item_subcategory rows, each showing the value's formatted
 * text. Every bind attaches a new SubCategoryClickListener2, which reads the package-visible
 * listener field when a click happens. The constructor also stores the vehicle and item info.
 */
package com.renbevia.autopartsz.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.search.ActivityHost;
import com.renbevia.autopartsz.search.TabController;
import com.renbevia.autopartsz.model.ItemInfo;
import com.renbevia.autopartsz.model.ItemValue;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;

/**
 * Lists subcategory values. A click hands the value to the TabController. The caller's list is
 * kept, and setItems appends to it.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {

    private ActivityHost host;
    /**
     * Package-visible so SubCategoryClickListener2 can call onOptionSelected on it.
     */
    TabController listener;
    private ArrayList<ItemValue> subCategories;
    private LayoutInflater inflater;
    private VehicleInfo vehicleInfo;
    private ItemInfo itemInfo;

    public SubCategoryAdapter(ActivityHost host, TabController listener, VehicleInfo vehicleInfo, ItemInfo itemInfo, ArrayList<ItemValue> subCategories) {
        this.host = host;
        this.listener = listener;
        this.subCategories = subCategories;
        // The inflater is taken once from the host activity at construction, so the host must
        // already have its activity.
        inflater = this.host.getHostActivity().getLayoutInflater();
        this.vehicleInfo = vehicleInfo;
        this.itemInfo = itemInfo;
    }

    // creates instances as required
    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout manager supplies default layout params for
        // the row when RecyclerView adds it.
        return new SubCategoryViewHolder(inflater.inflate(R.layout.recycler_item_subcategory, null, false));
    }

    // populdates data to the view at given position
    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, but setItems still needs a non-null list.
        return subCategories == null ? 0 : subCategories.size();
    }

    // should bind the data to viewholder items
    private void bindItem(SubCategoryViewHolder holder, int position) {
        // RecyclerView passes only positions below getItemCount, so this lookup stays in range for
        // a non-null list.
        ItemValue  trim = subCategories.get(position);

        // trim value
        holder.name.setText(trim.getFormattedValue());

        // main click listener
        holder.container.setOnClickListener(new SubCategoryClickListener2(this, trim));
    }

    /**
     * Appends values and announces only the new range: with 3 existing rows and 2 new values this
     * sends notifyItemRangeInserted(3, 2). Lists that fail isListNotEmpty are ignored.
     */
    public void setItems(ArrayList<ItemValue> cats) {
        if (AppUtils.isListNotEmpty(cats)) {
            int start = subCategories.size();
            subCategories.addAll(cats);
            notifyItemRangeInserted(start, cats.size());
            AppUtils.logDebug("SubCagegoryListAdapter", "addSubCategories");
        }
    }

    protected static class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        TextView name;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.r_it_scat_mainRL);

            name = itemView.findViewById(R.id.r_it_scat_name);
        }
    }
}
