/*
 * Copies the fragment's five @State values into a Bundle on save and puts them back on restore:
 * the two cache-key strings and the three make, year and model lists. Each value sits under a
 * fixed key through the shared static HELPER, and restore passes what it reads straight to the
 * fragment's setters.
 */
package com.renbevia.autopartsz.paintCode;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class PaintCodeVehicleSelectionFragment$$StateSaver<T extends PaintCodeVehicleSelectionFragment> extends Injector.Object<T> {
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap();
  private static final InjectionHelper HELPER = new InjectionHelper("com.renbevia.autopartsz.paintCode.PaintCodeVehicleSelectionFragment$$StateSaver", BUNDLERS);

  @Override
  public void restore(final T target, final Bundle source) {
    // These keys must match the ones written in save, because restore puts the bundle's lists in
    // place of the fragment's own list objects.
    target.setYearFetchedForMake(HELPER.getString(source, "YearFetchedForMake"));
    target.setModelFetchedForMakeYear(HELPER.getString(source, "ModelFetchedForMakeYear"));
    target.setYears(HELPER.getStringArrayList(source, "Years"));
    target.setModels(HELPER.getStringArrayList(source, "Models"));
    target.setMakes(HELPER.getStringArrayList(source, "Makes"));
  }

  @Override
  public void save(final T target, final Bundle destination) {
    HELPER.putString(destination, "YearFetchedForMake", target.getYearFetchedForMake());
    HELPER.putString(destination, "ModelFetchedForMakeYear", target.getModelFetchedForMakeYear());
    HELPER.putStringArrayList(destination, "Years", target.getYears());
    HELPER.putStringArrayList(destination, "Models", target.getModels());
    HELPER.putStringArrayList(destination, "Makes", target.getMakes());
  }
}
