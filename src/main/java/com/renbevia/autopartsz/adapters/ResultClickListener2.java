/*
 * Opens a screen for a saved search when its row is clicked, pushing the new fragment through the
 * searchListener of the MyGarageAdapter it holds. The screen is chosen by the saved search's type.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.fragments.BodyPartsFragment;
import com.renbevia.autopartsz.fragments.SearchResultTwoFragment;
import com.renbevia.autopartsz.fragments.TireDetailsFragment;
import com.renbevia.autopartsz.model.SavedSearch;
import com.renbevia.autopartsz.model.TireSearchParams;
import com.renbevia.autopartsz.model.VehicleInfo;

class ResultClickListener2 implements View.OnClickListener {

	final SavedSearch result;
	final MyGarageAdapter holder;

	ResultClickListener2(MyGarageAdapter holder, SavedSearch result) {
		this.holder = holder;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		// type 1 opens body parts, type 3 tire details, anything else a keyword search
		if (result.getType() == 1) {
			// dataFrom is set to 1 before the vehicle goes to the body parts screen; no trim is
			// copied from the saved search.
			VehicleInfo carInfo = new VehicleInfo();
			carInfo.setDataFrom(1);
			carInfo.setMake(result.getMake());
			carInfo.setYear(result.getYear());
			carInfo.setModel(result.getModel());
			carInfo.setEngine(result.getEngine());
			holder.searchListener.pushFragment(BodyPartsFragment.newInstance(carInfo));
		} else if (result.getType() == 3) {
			TireSearchParams params = new TireSearchParams(0);
			params.setMake(result.getMake());
			params.setYear(result.getYear());
			params.setModel(result.getModel());
			// The saved engine value is passed as the tire search option.
			params.setOption(result.getEngine());
			holder.searchListener.pushFragment(TireDetailsFragment.newInstance(params));
		} else {
			// Any other type runs a part-number search with the saved keyword.
			holder.searchListener.pushFragment(SearchResultTwoFragment.newInstanceByPartNumber(result.getKeyword()));
		}
	}
}
