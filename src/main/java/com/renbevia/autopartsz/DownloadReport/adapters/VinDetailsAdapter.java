/*
 * Lists VIN report details as one flat RecyclerView list of KeyValuePair group rows and
 * DateAdaptable detail rows. Each group's value is an ArrayList of its detail items. toggleGroup
 * splices that list in right after the group and records the group in expandedGroup, so at most
 * one group is open through that path. Title and description texts are looked up by resource names
 * built from the group key, and detail rows open a dialog through DetailDateClickListener.
 */
package com.renbevia.autopartsz.DownloadReport.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.DownloadReport.model2.DateAdaptable;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;

public class VinDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<Object> items;
    FragmentManager fragmentManager;
    /**
     * Group whose detail list is currently inserted after it, or null when none is open.
     */
    private KeyValuePair<String, Object> expandedGroup;

    private static class GroupTitleViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView titleText;
        TextView detailsText;

        public GroupTitleViewHolder(View view) {
            super(view);
            this.itemView = view.findViewById(R.id.r_it_vrdt_mainVW);
            this.titleText = view.findViewById(R.id.r_it_vrdt_TV);
            this.detailsText = view.findViewById(R.id.r_it_vrdt_dtl_TV);
        }
    }

    private static class VinDetailViewHolder extends RecyclerView.ViewHolder {
        TextView detailText;

        public VinDetailViewHolder(View view) {
            super(view);
            this.detailText = view.findViewById(R.id.r_it_vrde_TV);
        }
    }

    public VinDetailsAdapter(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.inflater = activity.getLayoutInflater();
        this.items = new ArrayList<>();
    }

    /**
     * Removes the open group's details and notifies the range right after the group, which assumes
     * toggleGroup inserted them there contiguously. expandedGroup is left set for toggleGroup to
     * compare.
     */
    private void collapseExpanded() {
        KeyValuePair<String, Object> keyValuePair = this.expandedGroup;
        if (keyValuePair != null) {
            int indexOf = this.items.indexOf(keyValuePair);
            // The group value must be an ArrayList; any other type throws ClassCastException here
            // and in toggleGroup.
            ArrayList arrayList = (ArrayList) this.expandedGroup.getValue();
            this.items.removeAll(arrayList);
            notifyItemRangeRemoved(indexOf + 1, arrayList.size());
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // 0: group title row, 1: detail row
    @Override
    public int getItemViewType(int i) {
        // Items that are not KeyValuePair are treated as detail rows and cast to DateAdaptable
        // when bound.
        return this.items.get(i) instanceof KeyValuePair ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder.getItemViewType() == 0) {
            GroupTitleViewHolder groupTitleViewHolder = (GroupTitleViewHolder) viewHolder;
            KeyValuePair<String, Object> keyValuePair = (KeyValuePair) this.items.get(i);
            // The key must be a String. A key "engine" looks up strings named vn_ttl_engine and
            // vn_dtl_engine.
            groupTitleViewHolder.titleText.setText(AppUtils.getStringByName("vn_ttl_" + ((String) keyValuePair.getKey())));
            groupTitleViewHolder.detailsText.setText(AppUtils.getStringByName("vn_dtl_" + ((String) keyValuePair.getKey())));
            groupTitleViewHolder.itemView.setOnClickListener(new VinDetailGroupClickListener(this, keyValuePair));
            return;
        }
        VinDetailViewHolder vinDetailViewHolder = (VinDetailViewHolder) viewHolder;
        DateAdaptable dateAdaptable = (DateAdaptable) this.items.get(i);
        vinDetailViewHolder.detailText.setText(dateAdaptable.getDateForAdapter());
        vinDetailViewHolder.detailText.setOnClickListener(new DetailDateClickListener(this, dateAdaptable));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            // Both row types are inflated with no parent, so root layout_ attributes are not
            // applied.
            return new GroupTitleViewHolder(this.inflater.inflate(R.layout.recycler_item_vin_report_details_ttl, null, false));
        }
        return new VinDetailViewHolder(this.inflater.inflate(R.layout.recycler_item_vin_report_details_element, null, false));
    }

    public void addItems(ArrayList<Object> arrayList) {
        this.items.addAll(arrayList);
        // Full refresh; expandedGroup stays as it was.
        notifyDataSetChanged();
    }

    // Collapses the open group, then expands the given one unless it was the open one
    void toggleGroup(KeyValuePair<String, Object> keyValuePair) {
        collapseExpanded();
        if (this.expandedGroup != keyValuePair) {
            // The index is read after the collapse. If group A at 0 is open with 3 details and
            // group B was at 4, B is now at 1 and its details go in from 2.
            int indexOf = this.items.indexOf(keyValuePair);
            ArrayList arrayList = (ArrayList) keyValuePair.getValue();
            this.items.addAll(indexOf + 1, arrayList);
            notifyItemRangeInserted(indexOf + 1, arrayList.size());
            this.expandedGroup = keyValuePair;
            return;
        }
        // The tapped group was already open, so the collapse above closed it and it stays closed.
        this.expandedGroup = null;
    }

}
