/*
 * Lists history strings as tappable rows, and each click reports the row's position and text to
 * the ResultListener. HistoryHolder owns inflation and a static bind that MixedListAdapter also
 * uses for its string rows. addHistoryItems appends at the end and addHistoryItem puts a new entry
 * at the top, each notifying only the changed range.
 */
package com.renbevia.autopartsz.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.search.ActivityHost;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;

public class GeneralHistoryAdapter extends RecyclerView.Adapter<GeneralHistoryAdapter.HistoryHolder> {

	private LayoutInflater inflater;

	ResultListener listener;
	private ActivityHost        host;

	private ArrayList<String> history;

	public GeneralHistoryAdapter(ActivityHost host, ArrayList<String> history, ResultListener listener) {
		super();
		this.host = host;
		this.listener = listener;
		this.history = history;
		this.inflater = host.getHostActivity().getLayoutInflater();
	}

	@Override
	public int getItemCount() {
		// A null history shows an empty list.
		return (history == null) ? 0 : history.size();
	}

	@Override
	public void onBindViewHolder(HistoryHolder holder, int position) {
		final String mRecentHistoryList = history.get(position);

		HistoryHolder.bind(holder, mRecentHistoryList, position, listener);
		holder.textView.setText(mRecentHistoryList);
		// This replaces the click listener bind just set on the same row; it reads the adapter's
		// listener at click time rather than the one captured at bind.
		holder.rowLayout.setOnClickListener(new HistoryItemClickListener(this, position, mRecentHistoryList));
	}

	@Override
	public HistoryHolder onCreateViewHolder(ViewGroup parent, int position) {
		return HistoryHolder.createHolder(inflater);
	}

	public void addHistoryItems(ArrayList<String> history) {
		if (AppUtils.isListNotEmpty(history)) {
			// New items start at the old size, so the inserted range runs from that index for the
			// added count.
			int index = this.history.size();
			this.history.addAll(history);
			notifyItemRangeInserted(index, history.size());
			AppUtils.logDebug("GeneralHistoryAdapter", "addHistoryItems");
		}
	}

	public void addHistoryItem(String text) {
		// Only the top entry is checked, ignoring case: adding "Brake" to the list brake, oil is
		// skipped, but a match further down is added again.
		if (history.size() == 0 || history.get(0).equalsIgnoreCase(text) == false) {
			history.add(0, text);
			notifyItemInserted(0);
		}
	}

	public static class HistoryHolder extends RecyclerView.ViewHolder {

		RelativeLayout 	rowLayout;
		TextView      		textView;

		public HistoryHolder(View v) {
			super(v);

			rowLayout 	= v.findViewById(R.id.r_it_gh_mainRL);
			textView 			= v.findViewById(R.id.r_it_gh_general_text_TV);
		}

		public static HistoryHolder createHolder(LayoutInflater inflater) {
			// Inflated with no parent, so the root's layout params are not taken from the
			// RecyclerView.
			return new HistoryHolder(inflater.inflate(R.layout.recycler_item_general_history, null, false));
		}

		public static void bind(HistoryHolder holder, String text, int position, ResultListener listener) {
			holder.textView.setText(text);
			holder.rowLayout.setOnClickListener(new HistoryTextClickListener(listener, position, text));
		}
	}
}
