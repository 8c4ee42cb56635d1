/*
 * RecyclerView adapter listing part types for one vehicle, category and group. Each row shows a
 * type name, and a tap opens a search result page for that type through the PageCallbacks
 * listener. The vehicle, category, group and listener are package-private so
 * PartResultClickListener can read them when a row is clicked.
 */
package com.renbevia.autopartsz.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.ItemInfo;
import com.renbevia.autopartsz.model.ItemValue;
import com.renbevia.autopartsz.model.PartType;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.search.ActivityHost;
import com.renbevia.autopartsz.search.PageCallbacks;

import java.util.ArrayList;

public class PartTypeAdapter extends RecyclerView.Adapter<PartTypeAdapter.PartTypeViewHolder> {

    private ActivityHost fragment;
    private LayoutInflater inflater;
    private ArrayList<PartType> types;
    VehicleInfo vehicle;
    ItemInfo category;
    ItemValue group;
    PageCallbacks listener;

    public PartTypeAdapter(ActivityHost fragment, PageCallbacks listener, VehicleInfo vehicle, ItemInfo category, ItemValue group, ArrayList<PartType> types) {
        this.fragment = fragment;
        this.listener = listener;
        inflater = fragment.getHostActivity().getLayoutInflater();
        this.vehicle = vehicle;
        this.category = category;
        this.group = group;
        this.types = types;
        // A null list is replaced by an empty one, so getItemCount and binding need no null
        // checks.
        if (this.types == null) {
            this.types = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    private void bindPartType(PartTypeViewHolder holder, int position) {
        // The position indexes types directly, since this adapter has no header rows.
        PartType item = types.get(position);
        holder.nameText.setText(item.getName());
        // A new listener on each bind ties the click to the part type now shown in the recycled
        // holder.
        holder.rowLayout.setOnClickListener(new PartResultClickListener(this, item));
    }

    @Override
    public void onBindViewHolder(PartTypeViewHolder viewHolder, int position) {
        bindPartType(viewHolder, position);
    }

    @Override
    public PartTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.recycler_item_part_type, null, false);
        return new PartTypeViewHolder(view);
    }

    protected static class PartTypeViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rowLayout;
        TextView nameText;

        public PartTypeViewHolder(View view) {
            super(view);
            this.rowLayout = view.findViewById(R.id.r_it_partType_mainRL);
            this.nameText = view.findViewById(R.id.r_it_partType_name);
        }
    }
}
