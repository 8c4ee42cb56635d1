/*
 * Saves and restores the seven @State fields of ShopByVehicleFragment to and from an Android
 * Bundle for the Evernote state library. save writes the three cache-key strings and the four
 * option lists into the Bundle, and restore reads them back onto the fragment under the same keys.
 * Both go through one shared InjectionHelper built from this class name and the bundler map.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class ShopByVehicleFragment$$StateSaver<T extends com.renbevia.autopartsz.fragments.ShopByVehicleFragment> extends Injector.Object<T> {
  private static final HashMap<String,Bundler<?>> BUNDLERS = new HashMap<>();

  private static final InjectionHelper HELPER = new InjectionHelper("com.renbevia.autopartsz.fragments.ShopByVehicleFragment$$StateSaver", BUNDLERS);

  /**
   * Each key here must match the one used in save, or the field is read from a different or absent
   * entry.
   */
  public void restore(final T target, final Bundle source) {
    target.modelFetchedForMakeYear = HELPER.getString(source, "modelFetchedForMakeYear");
    target.yearFetchedForMake = HELPER.getString(source, "yearFetchedForMake");
    target.engineFetchedForMakeYearModel = HELPER.getString(source, "engineFetchedForMakeYearModel");
    target.engines = HELPER.getStringArrayList(source, "engines");
    target.models = HELPER.getStringArrayList(source, "models");
    target.makes = HELPER.getStringArrayList(source, "makes");
    target.years = HELPER.getStringArrayList(source, "years");
  }

  public void save(final T target, final Bundle destination) {
    HELPER.putString(destination, "modelFetchedForMakeYear", target.modelFetchedForMakeYear);
    HELPER.putString(destination, "yearFetchedForMake", target.yearFetchedForMake);
    HELPER.putString(destination, "engineFetchedForMakeYearModel", target.engineFetchedForMakeYearModel);
    HELPER.putStringArrayList(destination, "engines", target.engines);
    HELPER.putStringArrayList(destination, "models", target.models);
    HELPER.putStringArrayList(destination, "makes", target.makes);
    HELPER.putStringArrayList(destination, "years", target.years);
  }
}
