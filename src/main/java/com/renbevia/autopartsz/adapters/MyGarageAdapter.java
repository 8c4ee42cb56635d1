/*
 * Shows saved searches as rows, each labelled vehicle, parts or tires, with a name and a summary
 * line. Rows come from an internal list: setItems appends to it, removeItem drops from it by id
 * and clear empties it. Each of these calls the matching RecyclerView notify method, so the view
 * stays in step with the list. onBindViewHolder delegates to bindItem, which fills the holder's
 * text views and attaches new click listeners for the row and its delete icon, each carrying this
 * adapter and the bound item.
 */
package com.renbevia.autopartsz.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.SavedSearch;
import com.renbevia.autopartsz.search.ActivityHost;
import com.renbevia.autopartsz.search.PageCallbacks;
import com.renbevia.autopartsz.search.TabController;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;

/**
 * RecyclerView adapter over saved searches. It starts empty, grows only through setItems, and
 * shrinks through removeItem or clear.
 */
public class MyGarageAdapter extends RecyclerView.Adapter<MyGarageAdapter.GarageViewHolder>
{
    /**
     * Created empty in the constructor and never replaced, so it is never null.
     */
    private ArrayList<SavedSearch> garages;

    private ActivityHost fragment;
    TabController deleteListener;
    PageCallbacks searchListener;
    private LayoutInflater inflater;
    private int mode;

    public MyGarageAdapter(ActivityHost fragment, TabController deleteListener, PageCallbacks searchListener, int mode)
    {
        this.fragment = fragment;
        this.deleteListener = deleteListener;
        this.searchListener = searchListener;
        this.garages = new ArrayList<>();
        // The inflater is taken once from the host's activity, so the host must already have an
        // activity when the adapter is built.
        this.inflater = fragment.getHostActivity().getLayoutInflater();
        this.mode = mode;
    }

    @Override
    public int getItemCount()
    {
        return garages.size();
    }

    private void bindItem(GarageViewHolder holder, int position)
    {
        SavedSearch item = garages.get(position);

        // Types 1 and 3 are vehicle searches, 2 is a part search, anything else is tires
        if(item.getType() == 1
                || item.getType() == 3)
        {
            holder.typeText.setText(AppUtils.getStringResource(R.string.f_mg_garageType_vehicle));
            StringBuilder info = new StringBuilder();

            // Goes between the vehicle fields: the rightArrow string with a space on each side.
            String separator = " " + AppUtils.getStringResource(R.string.rightArrow) + " ";

            if(item != null)
            {
                // Each field is added only when it is non-empty, and only make is added without a
                // leading separator. With make and model set and year empty, the line reads make,
                // separator, model; with make empty, the line starts with a separator.
                if(!TextUtils.isEmpty(item.getMake()))
                {
                    info.append(item.getMake());
                }
                if(!TextUtils.isEmpty(item.getYear()))
                {
                    info.append(separator)
                            .append(item.getYear());
                }
                if(!TextUtils.isEmpty(item.getModel()))
                {
                    info.append(separator)
                            .append(item.getModel());
                }
                if(!TextUtils.isEmpty(item.getEngine()))
                {
                    info.append(separator)
                            .append(item.getEngine());
                }
            }
            holder.infoText.setText(info.toString());
        }
        else
        {
            if(item.getType() == 2)
            {
                holder.typeText.setText(AppUtils.getStringResource(R.string.Parts));
            }
            else
            {
                holder.typeText.setText(AppUtils.getStringResource(R.string.Tires));
            }

            // Part and tire searches show the keyword in place of the vehicle summary.
            holder.infoText.setText(item.getKeyword());
        }


        holder.nameText.setText(item.getGarageName());

        // Listeners are rebuilt on every bind, so a recycled holder always acts on the item it now
        // shows.
        holder.root.setOnClickListener(new ResultClickListener2(this, item));
        holder.deleteButton.setOnClickListener(new ResultFilterClickListener(this, item));
    }

    @Override
    public GarageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // params and RecyclerView attaches it itself.
        return new GarageViewHolder(inflater.inflate(R.layout.recycler_item_my_garage, parent, false));
    }

    @Override
    public void onBindViewHolder(GarageViewHolder holder, int position)
    {
        bindItem(holder, position);
    }

    public void setItems(ArrayList<SavedSearch> garages)
    {
        // Null or empty input is ignored and nothing is notified.
        if(AppUtils.isListNotEmpty(garages))
        {
            // New rows go at the end: with 5 rows and 3 new ones, positions 5 to 7 are reported as
            // inserted.
            int startIndex = this.garages.size();
            this.garages.addAll(garages);

            notifyItemRangeInserted(startIndex, garages.size());

            AppUtils.logDebug("MyGarageAdapter", "addGarageDtos");
        }
    }

    public void removeItem(long id)
    {
        if(AppUtils.isListNotEmpty(garages))
        {
            // Linear search for the first row whose id matches; any later duplicates stay. With no
            // match, index stays -1, nothing changes and only the log line runs.
            int index = -1;
            for (int i = 0; i < garages.size(); i++)
            {
                if(garages.get(i).getId() == id)
                {
                    index = i;
                    break;
                }
            }
            if(index > -1)
            {
                garages.remove(index);
                notifyItemRemoved(index);
            }

            AppUtils.logDebug("MyGarageAdapter", "removeWithID " + id + " " + index);
        }
    }

    public void clear()
    {
        garages.clear();
        // A whole-set notification, because every row is gone at once.
        notifyDataSetChanged();
    }

    protected static class GarageViewHolder
            extends RecyclerView.ViewHolder
    {
        View root;
        ImageView deleteButton;
        TextView typeText;
        TextView nameText;
        TextView infoText;

        public GarageViewHolder(View itemView)
        {
            super(itemView);

            // Views are looked up once per holder and reused across binds.
            root = itemView.findViewById(R.id.r_it_mg_mainCL);
            deleteButton = itemView.findViewById(R.id.r_it_mg_del_IV);
            typeText = itemView.findViewById(R.id.r_it_mg_garageType_TV);
            nameText = itemView.findViewById(R.id.r_it_mg_garageName_TV);
            infoText = itemView.findViewById(R.id.r_it_mg_garageInfo_TV);
        }
    }
}
