/*
 * Shows key-value pairs as rows titled by the key, and a click hands the pair's value and position
 * to the ResultListener through GeneralItemClickListener. Whether each row's arrow shows is
 * decided once, when the holder is created. setItems refills the list given at construction
 * instead of swapping the reference.
 */
package com.renbevia.autopartsz.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.search.ActivityHost;
import com.renbevia.autopartsz.search.ResultListener;

import java.util.ArrayList;

public class GeneralItemAdapter extends RecyclerView.Adapter<GeneralItemAdapter.GeneralItemHolder> {

    private LayoutInflater                    inflater;
    private boolean                           showArrow;
    private ResultListener                    listener;
    /**
     * Must be non-null, because getItemCount and setItems use it directly.
     */
    private ArrayList<KeyValuePair<String, Object>> items;

    public GeneralItemAdapter(ActivityHost host, boolean showArrow, ResultListener listener, ArrayList<KeyValuePair<String, Object>> items) {
        this.showArrow = showArrow;
        this.listener = listener;
        this.items = items;
        this.inflater = host.getHostActivity().getLayoutInflater();
    }

    public void setItems(ArrayList<KeyValuePair<String, Object>> items) {
        // The same list object is refilled, so a list the caller passed to the constructor changes
        // too; a null argument leaves the adapter empty.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Full refresh, since the old and new contents are not compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GeneralItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same showArrow value, so one adapter shows either all arrows or
        // none.
        return GeneralItemHolder.create(inflater, showArrow);
    }

    @Override
    public void onBindViewHolder(GeneralItemHolder holder, int position) {
        holder.bind(items.get(position), position, listener);
    }

    public static class GeneralItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout rowLayout;
        TextView       titleView;
        TextView       arrowView;

        public GeneralItemHolder(View itemView, boolean showArrow) {
            super(itemView);

            rowLayout = itemView.findViewById(R.id.r_it_gi_mainRL);
            titleView = itemView.findViewById(R.id.r_it_gi_general_text_TV);
            arrowView = itemView.findViewById(R.id.r_it_gi_arrow);

            titleView.setText("");

            if (showArrow == false) {
                // INVISIBLE rather than GONE keeps the space the arrow takes in the layout.
                arrowView.setVisibility(View.INVISIBLE);
            }
        }

        public void bind(KeyValuePair<String, Object> item, int position, ResultListener listener) {
            titleView.setText(item.getKey());
            // A new listener on each bind carries this position and item, so a recycled row
            // reports its latest data.
            rowLayout.setOnClickListener(new GeneralItemClickListener(this, listener, position, item));
        }

        public static GeneralItemHolder create(LayoutInflater inflater, boolean showArrow) {
            return new GeneralItemHolder(inflater.inflate(R.layout.recycler_item_general_item, null, false), showArrow);
        }
    }
}
