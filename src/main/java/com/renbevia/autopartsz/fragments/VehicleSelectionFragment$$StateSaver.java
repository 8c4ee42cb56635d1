/*
 * Saves and restores VehicleSelectionFragment's vehicleSelectionInfos list in a Bundle under the
 * single key "VehicleSelectionInfos", using the Android-State library's InjectionHelper. save
 * reads the list through the fragment's getter, and restore writes it back through the setter.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class VehicleSelectionFragment$$StateSaver<T extends VehicleSelectionFragment> extends Injector.Object<T> {
    /**
     * No custom bundlers are registered; the map is passed to the helper empty.
     */
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap();

    private static final InjectionHelper HELPER = new InjectionHelper("com.renbevia.autopartsz.fragments.VehicleSelectionFragment$$StateSaver", BUNDLERS);

    public VehicleSelectionFragment$$StateSaver() {
    }

    @Override
    public void restore(T target, Bundle source) {
        target.setVehicleSelectionInfos(HELPER.getParcelableArrayList(source, "VehicleSelectionInfos"));
    }

    @Override
    public void save(T target, Bundle destination) {
        HELPER.putParcelableArrayList(destination, "VehicleSelectionInfos", target.getVehicleSelectionInfos());
    }
}
