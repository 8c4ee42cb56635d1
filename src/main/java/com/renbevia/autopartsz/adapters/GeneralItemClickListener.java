/*
 * Handles a click on a GeneralItemAdapter row by reporting the row's position and the pair's
 * value, not its key, to the ResultListener. A null listener makes the click do nothing. The
 * stored holder is not used in onClick.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.search.ResultListener;

class GeneralItemClickListener implements View.OnClickListener {

	final KeyValuePair<String, Object> item;
	final int 				position;
	final GeneralItemAdapter.GeneralItemHolder holder;
	final ResultListener    listener;

	GeneralItemClickListener(GeneralItemAdapter.GeneralItemHolder holder, ResultListener listener, int position, KeyValuePair<String, Object> item) {
		this.holder = holder;
		this.listener = listener;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (this.listener != null) {
			this.listener.onResult(this.position, this.item.getValue());
		}
	}
}
