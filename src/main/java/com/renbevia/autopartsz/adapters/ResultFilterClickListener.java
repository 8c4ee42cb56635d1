/*
 * On click, passes option 0 and the saved search's id to the deleteListener of the MyGarageAdapter
 * it holds.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.model.SavedSearch;

class ResultFilterClickListener implements View.OnClickListener {

	final SavedSearch result;
	final MyGarageAdapter holder;

	ResultFilterClickListener(MyGarageAdapter holder, SavedSearch result) {
		this.holder = holder;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		holder.deleteListener.onOptionSelected(0, result.getId());
	}
}
