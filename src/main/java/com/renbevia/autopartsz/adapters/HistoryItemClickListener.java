/*
 * Reports a history row's position and text through the owning GeneralHistoryAdapter's listener.
 * The listener is looked up at click time, so one replaced after binding still gets the click; a
 * null listener means no action.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

class HistoryItemClickListener implements View.OnClickListener {

	final String text;
	final int position;
	final GeneralHistoryAdapter adapter;

	HistoryItemClickListener(GeneralHistoryAdapter adapter, int position, String text) {
		this.adapter = adapter;
		this.position = position;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		if (this.adapter.listener != null) {
			this.adapter.listener.onResult(this.position, this.text);
		}
	}
}
