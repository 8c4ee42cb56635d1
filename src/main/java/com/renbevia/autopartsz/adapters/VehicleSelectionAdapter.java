/*
 * Lists vehicle options by name and puts a BrandClickListener, given the adapter, position and
 * option, on each row. The list passed to the constructor is kept and grown in place. setItems
 * appends to it rather than replacing it, notifying only the added range.
 */
package com.renbevia.autopartsz.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.VehicleOption;
import com.renbevia.autopartsz.search.ActivityHost;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;

public class VehicleSelectionAdapter extends RecyclerView.Adapter<VehicleSelectionAdapter.VehicleSelectionHolder> {

	private LayoutInflater inflater;
	ResultListener listener;
	private ActivityHost host;

	private ArrayList<VehicleOption> vehicles;

	public VehicleSelectionAdapter(ActivityHost host, ResultListener listener, ArrayList<VehicleOption> vehicles) {
		super();
		this.host 		= host;
		this.listener    	= listener;
		this.inflater   	= host.getHostActivity().getLayoutInflater();
		this.vehicles 		= vehicles;
	}

	@Override
	public int getItemCount() {
		// A null list shows nothing, but setItems needs a non-null list to append to.
		return (vehicles == null) ? 0 : vehicles.size();
	}

	@Override
	public void onBindViewHolder(VehicleSelectionHolder holder, int position) {
		VehicleOption infos = vehicles.get(position);
		holder.nameView.setText(infos.getName());
		// A new listener on each bind carries the current position and option, so a recycled row
		// reports its latest data.
		holder.rowLayout.setOnClickListener(new BrandClickListener(this, position, infos));
	}

	@Override
	public VehicleSelectionHolder onCreateViewHolder(ViewGroup parent, int position) {
		return VehicleSelectionHolder.create(inflater, parent);
	}

	public void setItems(ArrayList<VehicleOption> infos) {
		if (AppUtils.isListNotEmpty(infos)) {
			// With 5 options present and 3 added, rows 5 to 7 are announced as inserted.
			int index = this.vehicles.size();
			this.vehicles.addAll(infos);
			notifyItemRangeInserted(index, infos.size());
			AppUtils.logDebug("VehicleSelectionAdapter", "addVehicleSelectionInfos");
		}
	}

	protected static class VehicleSelectionHolder extends RecyclerView.ViewHolder {

		RelativeLayout 	rowLayout;
		TextView nameView;

		public VehicleSelectionHolder(View itemView) {
			super(itemView);

			rowLayout = itemView.findViewById(R.id.rit_vs_mainRL);
			nameView = itemView.findViewById(R.id.rit_vs_name);
		}

		public static VehicleSelectionHolder create(LayoutInflater inflater, ViewGroup parent) {
			// Inflated against parent without attaching it, so the parent's layout params apply
			// and the RecyclerView attaches the view itself.
			return new VehicleSelectionHolder(inflater.inflate(R.layout.r_it_vehicle_selection, parent, false));
		}
	}
}
