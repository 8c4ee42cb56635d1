/*
 * RecyclerView adapter for a vehicle's part categories that can show a VIN detail header row.
 * getHeaderCount decides whether position 0 is that header (view type 2); every other position is
 * a part row (view type 1), shifted back by the header count to index into parts. Tapping a part
 * row pushes a SubCategoryFragment for that category through PageCallbacks. Because getHeaderCount
 * returns 0, every position is a part row and uses the same index in parts.
 */
package com.renbevia.autopartsz.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.ItemInfo;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.search.ActivityHost;
import com.renbevia.autopartsz.search.PageCallbacks;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;

public class PartsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ActivityHost fragment;
    private LayoutInflater inflater;
    private ArrayList<ItemInfo> parts;
    VehicleInfo vehicle;
    /**
     * Package-private so SubCategoryClickListener can read the vehicle and listener at click time.
     */
    PageCallbacks listener;

    public PartsListAdapter(ActivityHost host, PageCallbacks listener, VehicleInfo vehicle, ArrayList<ItemInfo> parts) {
        fragment = host;
        this.listener = listener;
        this.vehicle = vehicle;
        this.parts = parts;
        inflater = host.getHostActivity().getLayoutInflater();
    }

    @Override
    public int getItemCount() {
        // Row count is parts plus header rows, with a null list counted as zero: 5 parts and 0
        // headers give 5 rows.
        return (parts == null ? 0 : parts.size()) + getHeaderCount();
    }

    // view type 2: vin audit header, view type 1: part item
    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only when the header count is exactly 1: then
        // position 0 is type 2 and position 3 is type 1.
        return (getHeaderCount() == 1 && position == 0) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Branches on the holder's own view type, which onCreateViewHolder chose, so each cast
        // below matches the holder class that was built.
        if (viewHolder.getItemViewType() != 2) {
            //  Part Item
            this.bindPart((PartViewHolder) viewHolder, (position - getHeaderCount()));
        } else {
            //  Vin Audit Item
            this.bindVinAudit((VinAuditViewHolder) viewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any type other than 2 builds a part row; part rows are inflated with no parent, header
        // rows against the parent with attachToRoot false.
        if (i != 2) {
            //  Part Item
            return new PartViewHolder(inflater.inflate(R.layout.recycler_item_part, null, false));
        }
        //  Vin Audit Item
        return new VinAuditViewHolder(inflater.inflate(R.layout.recycler_item_vin_audit, viewGroup, false));
    }

    /**
     * The caller has already subtracted the header count from the position.
     */
    private void bindPart(PartViewHolder viewHolder, int position) {
        ItemInfo item = parts.get(position);
        viewHolder.nameText.setText(item.getFormattedLabel());
        viewHolder.rowLayout.setOnClickListener(new SubCategoryClickListener(this, item));
    }

    private void bindVinAudit(VinAuditViewHolder holder) {
        AppUtils.logDebug("PartsListAdapter", "bindVinAudit");

        // Each vehicle field falls back to the notFound string when it is null or empty.
        setTextOrNotFound(holder.vinText, vehicle.getVin());
        setTextOrNotFound(holder.makeText, vehicle.getMake());
        setTextOrNotFound(holder.modelText, vehicle.getModel());
        setTextOrNotFound(holder.styleText, vehicle.getStyle());
        setTextOrNotFound(holder.engineText, vehicle.getEngine());
        setTextOrNotFound(holder.madeInText, vehicle.getMadeIn());
        setTextOrNotFound(holder.typeText, vehicle.getType());
    }

    private void setTextOrNotFound(TextView tv, String text) {
        // TextUtils.isEmpty treats null and "" alike, so both show the notFound text read from the
        // host activity's resources.
        tv.setText(TextUtils.isEmpty(text) ? fragment.getHostActivity().getResources().getString(R.string.notFound) : text);
    }

    public void setItems(ArrayList<ItemInfo> items) {
        if (AppUtils.isListNotEmpty(items)) {
            // Inserted rows start after the existing parts plus headers: 5 parts and 1 header,
            // then 3 added, notifies start 6, count 3. parts must be non-null here; null or empty
            // input is ignored.
            int currentCount = this.parts.size() + getHeaderCount();
            this.parts.addAll(items);
            notifyItemRangeInserted(currentCount, items.size());
        }
    }

    /**
     * Controls the header row: returning 1 would make position 0 the VIN header and shift every
     * part index by one.
     */
    private int getHeaderCount() {
        return 0;
    }

    protected static class PartViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rowLayout;
        TextView nameText;

        public PartViewHolder(View view) {
            super(view);
            this.rowLayout = view.findViewById(R.id.r_it_part_mainRL);
            this.nameText = view.findViewById(R.id.r_it_part_name);
        }
    }

    protected static class VinAuditViewHolder extends RecyclerView.ViewHolder {

        TextView vinText;
        TextView makeText;
        TextView modelText;
        TextView styleText;
        TextView engineText;
        TextView madeInText;
        TextView typeText;

        public VinAuditViewHolder(View view) {
            super(view);
            this.vinText = view.findViewById(R.id.r_it_vin_audit_vin_d_tv);
            this.makeText = view.findViewById(R.id.r_it_vin_audit_make_d_tv);
            this.modelText = view.findViewById(R.id.r_it_vin_audit_model_d_tv);
            this.styleText = view.findViewById(R.id.r_it_vin_audit_style_d_tv);
            this.engineText = view.findViewById(R.id.r_it_vin_audit_engine_d_tv);
            this.madeInText = view.findViewById(R.id.r_it_vin_audit_madeIn_d_tv);
            this.typeText = view.findViewById(R.id.r_it_vin_audit_type_d_tv);
        }
    }
}
