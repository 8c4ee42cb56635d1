/*
 * Reports a row's position and text to the ResultListener captured at bind time.
 * HistoryHolder.bind uses it, and so do MixedListAdapter's string rows. A null listener ignores
 * the click.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.search.ResultListener;

final class HistoryTextClickListener implements View.OnClickListener {

	final ResultListener listener;
	final int 				position;
	final String 				text;

	HistoryTextClickListener(ResultListener listener, int position, String result) {
		this.listener = listener;
		this.position = position;
		this.text 	  = result;
	}

	@Override
	public void onClick(View v) {
		if (this.listener != null) {
			this.listener.onResult(this.position, this.text);
		}
	}
}
