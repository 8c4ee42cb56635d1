/*
 * RecyclerView adapter that shows a growing list of history strings, one text row each, and passes
 * a tapped row's position and text to a ResultListener. The list starts empty and grows only
 * through addItems. Each bound row gets a new HistoryClickListener, which reads the listener from
 * this adapter when the row is clicked.
 */
package com.renbevia.autopartsz.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<String> items;
    /**
     * Package-private so HistoryClickListener can read it; it may be null, and then taps are
     * ignored.
     */
    ResultListener listener;

    public HistoryAdapter(Activity activity, ResultListener listener) {
        this.activity = activity;
        this.listener = listener;
        items = new ArrayList<>();
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        String item = items.get(position);
        holder.labelText.setText(item);
        // The listener keeps the position from bind time; addItems only appends, so earlier
        // positions keep pointing at the same strings.
        holder.rowLayout.setOnClickListener(new HistoryClickListener(this, position, item));
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.recycler_item_part_tire_search, null, false);
        return new HistoryViewHolder(view);
    }

    public void addItems(ArrayList<String> items) {
        if (AppUtils.isListNotEmpty(items)) {
            // New rows start at the old size: 3 rows plus 2 added notifies start 3, count 2; a
            // null or empty list is skipped.
            int currentCount = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(currentCount, items.size());
            AppUtils.logDebug("GeneralHistoryAdapter", "addHistoryItems");
        }
    }

    protected static class HistoryViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rowLayout;
        TextView labelText;

        public HistoryViewHolder(View view) {
            super(view);
            this.rowLayout = view.findViewById(R.id.r_it_pts_mainRL);
            this.labelText = view.findViewById(R.id.r_it_pts_general_text_TV);
        }
    }
}
