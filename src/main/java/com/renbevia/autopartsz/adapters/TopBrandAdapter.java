/*
 * Shows brand logos and reports taps on them. setItems replaces the list and refreshes the view.
 * Each bind draws a logo and attaches a TopBrandClickListener, which passes the row position and
 * item to the ResultListener from the constructor. Until setItems is called the list is null and
 * no rows are shown.
 */
package com.renbevia.autopartsz.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;

import java.util.ArrayList;

public class TopBrandAdapter extends RecyclerView.Adapter<TopBrandAdapter.BrandViewHolder> {

    private ArrayList<com.renbevia.autopartsz.model.ProductInfo> items;
    private LayoutInflater inflater;
    private Activity activity;
    com.renbevia.autopartsz.search.ResultListener listener;


    public TopBrandAdapter(Activity activity, com.renbevia.autopartsz.search.ResultListener r) {
        this.activity = activity;
        this.listener=r;
        inflater=activity.getLayoutInflater();
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    public void setItems(ArrayList<com.renbevia.autopartsz.model.ProductInfo> items) {
        this.items=items;
        notifyDataSetChanged();
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BrandViewHolder.create(inflater,parent);
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        com.renbevia.autopartsz.model.ProductInfo obj=items.get(position);
        // getCount is used here as a drawable resource id, so each item's count must hold the id
        // of a drawable.
        holder.logo.setImageResource(obj.getCount());
        holder.logo.setOnClickListener(new TopBrandClickListener(this,position,obj));
    }

    protected static class BrandViewHolder extends RecyclerView.ViewHolder{

        ImageView logo;

        public BrandViewHolder(View itemView) {
            super(itemView);
            logo=itemView.findViewById(R.id.r_it_top_brand_IV);
        }

        public static BrandViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            View v=inflater.inflate(R.layout.recycler_item_top_brand,parent,false);
            return new BrandViewHolder(v);
        }
    }

}
