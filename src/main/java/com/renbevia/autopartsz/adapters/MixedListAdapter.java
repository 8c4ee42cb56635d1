/*
 * Shows a list mixing plain strings and ReportInfo objects, reusing the row holders and binding
 * code of two other adapters. getItemViewType picks type 0 for a String and type 1 for anything
 * else. onCreateViewHolder and onBindViewHolder switch on that same type, so every item that is
 * not a String must be a ReportInfo or the cast fails. setItems copies into a list the adapter
 * owns and refreshes every row.
 */
package com.renbevia.autopartsz.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.DownloadReport.adapters.DownloadReportHistoryAdapter;
import com.renbevia.autopartsz.model.ReportInfo;
import com.renbevia.autopartsz.search.ResultListener;

import java.util.ArrayList;

public class MixedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater inflater;
	private ResultListener listener;

	private ArrayList<Object> items;

	public MixedListAdapter(Activity activity, ResultListener listener) {
		super();

		this.listener = listener;
		// Owned by the adapter; because setItems copies into it, later changes to the caller's
		// list don't show until the next setItems.
		this.items = new ArrayList<Object>();
		this.inflater = activity.getLayoutInflater();
	}

	public void setItems(ArrayList<Object> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {

		boolean isString = items.get(position) instanceof String;

		if (isString) {
			return 0;
		}

		return 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder.getItemViewType() == 0) {
			final String text = (String) items.get(position);
			// String rows get the history row's click behavior, reporting their position and text
			// to the listener.
			GeneralHistoryAdapter.HistoryHolder.bind((GeneralHistoryAdapter.HistoryHolder) holder, text, position, listener);
		}
		else {
			ReportInfo report = (ReportInfo) items.get(position);
			DownloadReportHistoryAdapter.HistoryViewHolder.bindView((DownloadReportHistoryAdapter.HistoryViewHolder) holder, report, position, listener);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		if (viewType == 0) {
			return GeneralHistoryAdapter.HistoryHolder.createHolder(inflater);
		}

		// Type 1 rows are created and bound by DownloadReportHistoryAdapter.HistoryViewHolder.
		return DownloadReportHistoryAdapter.HistoryViewHolder.create(inflater);
	}
}
