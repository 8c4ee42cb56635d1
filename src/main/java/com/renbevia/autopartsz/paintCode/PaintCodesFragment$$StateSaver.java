/*
 * Saves and restores the paint code list of PaintCodesFragment in a Bundle under the key
 * "PaintCodes" through the state library's InjectionHelper, going through the fragment's getter
 * and setter. The bundler map stays empty, so no custom bundlers take part.
 */
package com.renbevia.autopartsz.paintCode;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class PaintCodesFragment$$StateSaver<T extends PaintCodesFragment> extends Injector.Object<T> {

    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

    private static final InjectionHelper HELPER = new InjectionHelper(
            "com.renbevia.autopartsz.paintCode.PaintCodesFragment$$StateSaver", BUNDLERS);

    @Override
    public void restore(T target, Bundle source) {
        // The save and restore sides must use the same key, or the restored list comes back
        // missing.
        target.setPaintCodes(HELPER.getParcelableArrayList(source, "PaintCodes"));
    }

    @Override
    public void save(T target, Bundle destination) {
        HELPER.putParcelableArrayList(destination, "PaintCodes", target.getPaintCodes());
    }
}
