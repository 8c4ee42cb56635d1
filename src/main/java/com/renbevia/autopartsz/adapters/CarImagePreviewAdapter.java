/*
 * Lists car image thumbnails in a RecyclerView and marks one as selected by giving it a different
 * overlay drawable. The selected index lives in selectedPosition, which is shared with
 * CarImageClickListener. Either a tap on a thumbnail or a call to setSelectedPosition changes it
 * and rebinds only the old and new rows. Taps are reported to the ResultListener passed to the
 * constructor.
 */
package com.renbevia.autopartsz.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.ImageLoader;

import java.util.ArrayList;

public class CarImagePreviewAdapter extends RecyclerView.Adapter<CarImagePreviewAdapter.PreviewViewHolder>{

    private ArrayList<com.renbevia.autopartsz.model.CarImageDto> items;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * This field is package-private so CarImageClickListener can move it. An index that matches no
     * row leaves every row drawn with the default overlay.
     */
    int selectedPosition;
    com.renbevia.autopartsz.search.ResultListener listener;


    public CarImagePreviewAdapter(Activity activity, ArrayList<com.renbevia.autopartsz.model.CarImageDto> items, int selectedPosition, com.renbevia.autopartsz.search.ResultListener r) {
        this.activity = activity;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.listener=r;
        inflater=activity.getLayoutInflater();
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PreviewViewHolder.create(inflater,parent);
    }

    public void setItems(ArrayList<com.renbevia.autopartsz.model.CarImageDto> items) {
        this.items=items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position){
        // Both indices must be rebound because a row's overlay is chosen only in onBindViewHolder.
        // For example, moving from 2 to 5 redraws rows 2 and 5 and leaves the rest alone.
        int old=selectedPosition;
        selectedPosition =position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int position) {
        com.renbevia.autopartsz.model.CarImageDto obj=items.get(position);
        ImageLoader.loadUrl(obj.getImageUrl(),holder.preview);
        if(position==selectedPosition){
            holder.border.setImageResource(R.drawable.img_preview_selected_overlay);
        }else{
            holder.border.setImageResource(R.drawable.img_preview_def_overlay);
        }
        // A new listener is made on every bind so it carries this row's current position and
        // image.
        holder.preview.setOnClickListener(new CarImageClickListener(this,position,obj));
    }

    protected static class PreviewViewHolder extends RecyclerView.ViewHolder{

        private ImageView preview;
        private ImageView border;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            preview=itemView.findViewById(R.id.r_it_cip_preview_IV);
            border=itemView.findViewById(R.id.r_it_cip_border_IV);
        }

        public static PreviewViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            View v=inflater.inflate(R.layout.recycler_item_car_image_preview,parent,false);
            return new PreviewViewHolder(v);
        }
    }

}
