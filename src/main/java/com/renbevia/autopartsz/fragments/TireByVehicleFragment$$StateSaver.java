/*
 * Copies the fragment's seven @State values into a Bundle and back. save reads each value through
 * a getter and writes it under a fixed string key, and restore reads the same keys and hands each
 * value to the matching setter. The three strings record which make, make-year or make-year-model
 * the cached lists were fetched for, and the four string lists hold the cached make, year, model
 * and option choices.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

// Injector for com.renbevia.autopartsz.fragments.TireByVehicleFragment
public class TireByVehicleFragment$$StateSaver<T extends com.renbevia.autopartsz.fragments.TireByVehicleFragment> extends Injector.Object<T> {
  /**
   * Nothing in this class adds entries to this map; it is only passed to the helper.
   */
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final InjectionHelper HELPER = new InjectionHelper("com.renbevia.autopartsz.fragments.TireByVehicleFragment$$StateSaver", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // Each key here must equal the one written in save for that value to survive a round trip.
    target.setOptionFetchedForMakeYearModel(HELPER.getString(state, "OptionFetchedForMakeYearModel"));

    target.setModelFetchedForMakeYear(HELPER.getString(state, "ModelFetchedForMakeYear"));

    target.setYearFetchedForMake(HELPER.getString(state, "YearFetchedForMake"));

    // These setters replace the fragment's list references with the restored lists rather than
    // filling the lists it already holds.
    target.setModels(HELPER.getStringArrayList(state, "Models"));
    target.setYears(HELPER.getStringArrayList(state, "Years"));
    target.setMakes(HELPER.getStringArrayList(state, "Makes"));
    target.setOptions(HELPER.getStringArrayList(state, "Options"));
  }

  @Override
  public void save(T target, Bundle state) {

    HELPER.putString(state, "OptionFetchedForMakeYearModel", target.getOptionFetchedForMakeYearModel());

    HELPER.putString(state, "ModelFetchedForMakeYear", target.getModelFetchedForMakeYear());

    HELPER.putString(state, "YearFetchedForMake", target.getYearFetchedForMake());

    HELPER.putStringArrayList(state, "Models", target.getModels());
    HELPER.putStringArrayList(state, "Years", target.getYears());
    HELPER.putStringArrayList(state, "Makes", target.getMakes());
    HELPER.putStringArrayList(state, "Options", target.getOptions());
  }
}
