/*
 * Writes the eight @State fields of CarInfoSelectionFragment into a Bundle and reads them back,
 * using the android-state library's InjectionHelper. Each field is reached only through the
 * fragment's public getter and setter. Its key is the field name with an upper-case first letter.
 * Strings and string lists use typed Bundle entries. vehicleIds goes through the Serializable
 * entry. Because initViews only creates fresh lists when there is no saved state, these restored
 * values are what the fragment keeps after recreation.
 */
package com.renbevia.autopartsz.carInfo;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.ArrayList;
import java.util.HashMap;

public class CarInfoSelectionFragment$$StateSaver<T extends CarInfoSelectionFragment> extends Injector.Object<T>{

	/**
	 * The helper which handles all the work.
	 *
	 */
	private static final InjectionHelper HELPER;

	/**
	 * The bundlers for specific fields. Maybe there is no entry, maybe one, or even multiple ones.
	 *
	 */
	private static final HashMap<String, Bundler<?>> BUNDLERS;

	static {
		// Left empty, so no field uses a custom Bundler and all eight go through the helper's
		// built-in typed methods.
		BUNDLERS = new HashMap<String, Bundler<?>>();

		HELPER = new InjectionHelper("com.renbevia.autopartsz.carInfo.CarInfoSelectionFragment$$StateSaver", BUNDLERS);
	}

	@Override
	public void restore(final T target, final Bundle inState) {
		target.setTrimFetchedForMakeYearModel(HELPER.getString(inState, "TrimFetchedForMakeYearModel"));
		target.setYearFetchedForMake(HELPER.getString(inState, "YearFetchedForMake"));
		target.setModelFetchedForMakeYear(HELPER.getString(inState, "ModelFetchedForMakeYear"));
		// The list is stored as a Serializable, so reading it back needs an unchecked cast to
		// ArrayList<Long>.
		target.setVehicleIds((ArrayList<Long>)HELPER.getSerializable(inState, "VehicleIds"));
		target.setModels(HELPER.getStringArrayList(inState, "Models"));
		target.setTrims(HELPER.getStringArrayList(inState, "Trims"));
		target.setYears(HELPER.getStringArrayList(inState, "Years"));
		target.setMakes(HELPER.getStringArrayList(inState, "Makes"));
	}

	@Override
	public void save(final T target, final Bundle outState) {
		// Cache keys are saved next to the lists so that, after restore, the load methods still
		// treat the restored lists as cached for the same selection.
		HELPER.putString(outState, "TrimFetchedForMakeYearModel", target.getTrimFetchedForMakeYearModel());
		HELPER.putString(outState, "YearFetchedForMake", target.getYearFetchedForMake());
		HELPER.putString(outState, "ModelFetchedForMakeYear", target.getModelFetchedForMakeYear());
		HELPER.putSerializable(outState, "VehicleIds", target.getVehicleIds());
		HELPER.putStringArrayList(outState, "Models", target.getModels());
		HELPER.putStringArrayList(outState, "Trims", target.getTrims());
		HELPER.putStringArrayList(outState, "Years", target.getYears());
		HELPER.putStringArrayList(outState, "Makes", target.getMakes());
	}

}
