/*
 * RecyclerView adapter for paint colors: each row shows a chip image loaded from a URL, the color
 * description, and all of the item's color codes joined on one comma-separated line. The list
 * passed in is kept directly, and addItems appends to it and notifies only the new range. Each
 * bound row gets an ItemClickListener built with this adapter, its position and the color.
 */
package com.renbevia.autopartsz.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.ProductColor;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.ImageLoader;
import com.renbevia.autopartsz.util.ListUtils;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class PaintCodeAdapter extends RecyclerView.Adapter<PaintCodeAdapter.PaintCodeViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ProductColor> items;
    ResultListener listener;

    public PaintCodeAdapter(Activity activity, ResultListener listener, ArrayList<ProductColor> items) {
        this.activity = activity;
        this.listener = listener;
        inflater = activity.getLayoutInflater();
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    public void addItems(ArrayList<ProductColor> items) {
        if (AppUtils.isListNotEmpty(items)) {
            // Unlike getItemCount, this reads the list's size directly, so the list must be
            // non-null. New rows start at the old size: 4 rows plus 3 added notifies start 4,
            // count 3.
            int currentCount = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(currentCount, items.size());
        }
    }

    @Override
    public PaintCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PaintCodeViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(PaintCodeViewHolder holder, int position) {
        ProductColor item = items.get(position);
        ImageLoader.loadUrl(item.getChipImage(), holder.icon);
        UiUtils.setTextOrEmpty(holder.descText, item.getColorDescription());

        if (ListUtils.isNotEmpty(item.getColorCodes())) {
            // Adds the separator only between entries: codes A, B and C give "A, B, C" with no
            // trailing comma, and a single code is shown on its own.
            String str = "";
            Iterator<String> it = item.getColorCodes().iterator();

            while (it.hasNext()) {
                String c = it.next();

                str += c;

                if (it.hasNext()) {
                    str += ", ";
                }
            }

            holder.codeText.setText(str);
        } else {
            // Cleared explicitly because holders are recycled and would otherwise keep the codes
            // of an earlier row.
            holder.codeText.setText("");
        }

        holder.mainView.setOnClickListener(new ItemClickListener(this, position, item));
    }

    protected static class PaintCodeViewHolder extends RecyclerView.ViewHolder {
        private View mainView;
        private ImageView icon;
        private TextView codeText;
        private TextView descText;

        public PaintCodeViewHolder(View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.rit_pc_main_VW);
            icon = itemView.findViewById(R.id.rit_pc_IV);
            codeText = itemView.findViewById(R.id.rit_pc_code_TV);
            descText = itemView.findViewById(R.id.rit_pc_desc_TV);
        }

        public static PaintCodeViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            // Inflates against the parent with attachToRoot false, so the row gets the parent's
            // layout params while RecyclerView does the attaching.
            View paintCodeView = inflater.inflate(R.layout.rit_paint_code, parent, false);
            return new PaintCodeViewHolder(paintCodeView);
        }
    }
}
