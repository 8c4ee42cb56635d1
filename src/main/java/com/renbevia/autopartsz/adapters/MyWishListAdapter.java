/*
 * Lists wish-list parts with their list name and part number. Rows live in an internal list:
 * setItems appends to it and removeWishList drops from it by id, each followed by the matching
 * RecyclerView notify call. Every bind attaches two listeners that carry this adapter and the
 * row's item. A row tap goes to searchListener through WishListSearchClickListener, and a delete
 * tap goes to deleteListener through WishListDeleteClickListener.
 */
package com.renbevia.autopartsz.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.WishPart;
import com.renbevia.autopartsz.search.ActivityHost;
import com.renbevia.autopartsz.search.PageCallbacks;
import com.renbevia.autopartsz.search.TabController;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;

/**
 * RecyclerView adapter over wish-list parts. It starts empty, rows are appended by setItems
 * and removed by string id.
 */
public class MyWishListAdapter extends RecyclerView.Adapter<MyWishListAdapter.WishListViewHolder>
{
    private ArrayList<WishPart> items;

    private ActivityHost fragment;
    /**
     * Package-private so the click listener classes in this package can call it.
     */
    TabController deleteListener;
    PageCallbacks searchListener;

    private LayoutInflater inflater;

    public MyWishListAdapter(ActivityHost fragment, TabController deleteListener, PageCallbacks searchListener)
    {
        this.fragment = fragment;
        this.deleteListener = deleteListener;
        this.searchListener = searchListener;
        this.items = new ArrayList<>();

        // The inflater is taken once from the host's activity at construction.
        this.inflater = fragment.getHostActivity().getLayoutInflater();
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    private void bindItem(WishListViewHolder holder, int position)
    {
        WishPart item = items.get(position);

        holder.nameText.setText(item.getWishListName());

        holder.partNumberText.setText(item.getPartNumber());

        // Recreated on every bind, so a recycled holder acts on its current item.
        holder.root.setOnClickListener(new WishListSearchClickListener(this, item));
        holder.deleteButton.setOnClickListener(new WishListDeleteClickListener(this, item));
    }

    @Override
    public WishListViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new WishListViewHolder(inflater.inflate(R.layout.recycler_item_my_wishlist, null, false));
    }

    @Override
    public void onBindViewHolder(WishListViewHolder holder, int position)
    {
        bindItem(holder, position);
    }

    public void setItems(ArrayList<WishPart> items)
    {
        // Null or empty input adds nothing. Otherwise new rows go after the existing ones: 4 rows
        // plus 2 new ones report positions 4 and 5 as inserted.
        if(AppUtils.isListNotEmpty(items))
        {
            int startIndex = this.items.size();
            this.items.addAll(items);

            notifyItemRangeInserted(startIndex, items.size());

            AppUtils.logDebug("MyWishListAdapter", "addSubCategories");
        }
    }

    public void removeWishList(String id)
    {
        if(AppUtils.isListNotEmpty(items))
        {
            int index = -1;
            // Ids are compared with equals, so each row's id must be non-null. The first match is
            // removed and any later duplicates stay; with no match, index stays -1 and the list is
            // untouched.
            for (int i = 0; i < items.size(); i++)
            {
                if(items.get(i).getId().equals(id))
                {
                    index = i;
                    break;
                }
            }
            if(index > -1)
            {
                items.remove(index);
                notifyItemRemoved(index);
            }

            AppUtils.logDebug("MyWishListAdapter", "removeWithID " + id + " " + index);
        }
    }

    protected static class WishListViewHolder
            extends RecyclerView.ViewHolder
    {
        RelativeLayout root;
        ImageView deleteButton;
        TextView nameText;
        TextView partNumberText;

        public WishListViewHolder(View itemView)
        {
            super(itemView);
            // Looked up once per holder, so binding only sets text and listeners.
            root = itemView.findViewById(R.id.r_it_mwl_mainRL);
            deleteButton = itemView.findViewById(R.id.r_it_mwl_del_IV);
            nameText = itemView.findViewById(R.id.r_it_mwl_wishlistName_TV);
            partNumberText = itemView.findViewById(R.id.r_it_mwl_partNumber_TV);
        }
    }
}
