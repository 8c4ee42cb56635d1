/*
 * Writes BodyPartsFragment's vehicleParts list into a Bundle under "VehicleParts" through the
 * public getter, and reads it back through setVehicleParts, so save and restore must keep using
 * the same key.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;

public class BodyPartsFragment$$StateSaver<T extends com.renbevia.autopartsz.fragments.BodyPartsFragment> extends com.evernote.android.state.Injector.Object<T> {
  private static final java.util.HashMap<java.lang.String, com.evernote.android.state.Bundler<?>> BUNDLERS = new java.util.HashMap<java.lang.String, com.evernote.android.state.Bundler<?>>();
  private static final com.evernote.android.state.InjectionHelper HELPER = new com.evernote.android.state.InjectionHelper("com.renbevia.autopartsz.fragments.BodyPartsFragment$$StateSaver", BUNDLERS);

  @Override
  public void restore(T target, Bundle source) {
    // initUi keeps a list set here when its Bundle is non-null, and skips loadParts if that list
    // has entries.
    target.setVehicleParts(HELPER.<com.renbevia.autopartsz.model.ItemInfo>getParcelableArrayList(source, "VehicleParts"));
  }

  @Override
  public void save(T target, Bundle destination) {
    HELPER.putParcelableArrayList(destination, "VehicleParts", target.getVehicleParts());
  }
}
