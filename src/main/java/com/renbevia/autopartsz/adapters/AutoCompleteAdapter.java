/*
 * Supplies a filterable list of strings to an autocomplete view, one text row per entry. Both
 * constructors go through initialize, which copies the given items into two lists: allItems keeps
 * the full set, and shownItems holds what getCount, getItem and getView read. The inner filter
 * matches a case-insensitive substring against allItems, and publishResults refills shownItems
 * from that result before notifying observers, so the full set survives every filter pass.
 * setItems resets both lists together.
 */
package com.renbevia.autopartsz.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.search.ActivityHost;

import java.util.ArrayList;
import java.util.Collection;

public class AutoCompleteAdapter extends BaseAdapter implements Filterable {

    private Activity activity;
    private ArrayList<String> shownItems;
    private ArrayList<String> allItems;
    private AutoCompleteFilter filter;
    private LayoutInflater inflater;

    public AutoCompleteAdapter(ActivityHost host, ArrayList<String> items) {
        initialize(host.getHostActivity(), items);
    }

    public AutoCompleteAdapter(Activity activity, ArrayList<String> items) {
        initialize(activity, items);
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public Object getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row view is inflated only when none is passed in for reuse; the text is then set
            // on every call, so a reused view shows the current entry.
            convertView = inflater.inflate(R.layout.auto_complete_list_item, null, false);
        }
        ((TextView)convertView.findViewById(R.id.l_it_actv_name)).setText(shownItems.get(position));
        return convertView;
    }

    /**
     * Copies the items instead of keeping the caller's list, so later changes to that list do not
     * reach the adapter; a null list leaves both lists empty.
     */
    private void initialize(Activity activity, ArrayList<String> items){
        this.activity = activity;
        allItems = new ArrayList<>();
        shownItems = new ArrayList<>();
        inflater = activity.getLayoutInflater();
        filter = new AutoCompleteFilter();
        if (items != null) {
            allItems.addAll(items);
            shownItems.addAll(items);
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Refills the same two list objects that the filter reads, then redraws; a null argument
     * empties the adapter.
     */
    public void setItems(ArrayList<String> items){
        allItems.clear();
        shownItems.clear();
        if (items != null) {
            allItems.addAll(items);
            shownItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    private class AutoCompleteFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Example: allItems ["Brake Pad", "brake disc", "Oil"] with constraint "BRA" compares
            // against "bra" and keeps the first two entries.
            ArrayList<String> items = new ArrayList<>();

            for (String it : allItems){
                if (it.toLowerCase().contains(constraint.toString().toLowerCase())){
                    items.add(it);
                }
            }

            FilterResults results = new FilterResults();
            results.values = items;
            results.count = items.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            shownItems.clear();
            // A constraint that matches nothing (count 0) refills shownItems with the whole of
            // allItems instead of leaving the dropdown empty.
            if (results != null && results.values != null && results.count > 0) {
                shownItems.addAll((Collection<? extends String>) results.values);
            } else { // no filter
                shownItems.addAll(allItems);
            }
            notifyDataSetChanged();
        }
    }

}
