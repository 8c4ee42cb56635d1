/*
 * Copies the four @State fields of TireDetailsFragment into a Bundle and back, through the
 * fragment's public getters and setters. It uses InjectionHelper from the android-state library to
 * store Parcelables and Parcelable lists. save and restore use the same four keys. A key renamed
 * in one method must also be renamed in the other, or the value will not be found on restore.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.renbevia.autopartsz.api.ApiProcessor;
import com.renbevia.autopartsz.model.PaginationInfo;
import com.renbevia.autopartsz.model.TireDetail;

import java.util.HashMap;

public class TireDetailsFragment$$StateSaver<T extends TireDetailsFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

    /**
     * The helper is keyed by this class's name and uses the static BUNDLERS map.
     */
    private static final InjectionHelper HELPER = new InjectionHelper("com.renbevia.autopartsz.fragments.TireDetailsFragment$$StateSaver", BUNDLERS);

    @Override
    public void restore(final T target, final Bundle savedInstanceState) {
        // restore works through the setters, so the restored values replace whatever the fragment
        // held before.
        target.setApiProcessor(HELPER.<ApiProcessor>getParcelable(savedInstanceState, "ApiProcessor"));
        target.setPaginationInfoDto(HELPER.<PaginationInfo>getParcelable(savedInstanceState, "PaginationInfoDto"));
        target.setSelectedForWishListDto(HELPER.<TireDetail>getParcelable(savedInstanceState, "SelectedForWishListDto"));
        target.setTireDetailDtos(HELPER.<TireDetail>getParcelableArrayList(savedInstanceState, "TireDetailDtos"));
    }

    @Override
    public void save(final T target, final Bundle outState) {
        HELPER.putParcelable(outState, "ApiProcessor", target.getApiProcessor());
        HELPER.putParcelable(outState, "PaginationInfoDto", target.getPaginationInfoDto());
        HELPER.putParcelable(outState, "SelectedForWishListDto", target.getSelectedForWishListDto());
        HELPER.putParcelableArrayList(outState, "TireDetailDtos", target.getTireDetailDtos());
    }
}
