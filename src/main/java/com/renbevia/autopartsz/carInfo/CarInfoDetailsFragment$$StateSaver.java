/*
 * Copies the fragment's four @State fields into a Bundle and back through its getters and setters,
 * keyed by field name. save writes the cover image, the image DTO list, the option-group list and
 * the URL list, and restore reads the same four keys and passes each value to the matching setter.
 */
package com.renbevia.autopartsz.carInfo;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.renbevia.autopartsz.model.CarImageDto;

import java.util.HashMap;

public class CarInfoDetailsFragment$$StateSaver<T extends com.renbevia.autopartsz.carInfo.CarInfoDetailsFragment> extends Injector.Object<T> {

  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  /**
   * The helper is bound to this saver's name and to the bundler map, which is never filled, so
   * every field goes through the built-in Parcelable and String list put and get calls.
   */
  private static final InjectionHelper HELPER = new InjectionHelper("com.renbevia.autopartsz.carInfo.CarInfoDetailsFragment$$StateSaver", BUNDLERS);

  @Override
  public void restore(final T target, final Bundle state) {
    target.setCoverImage((CarImageDto) HELPER.getParcelable(state, "CoverImage"));
    target.setCarImageDtos(HELPER.getParcelableArrayList(state, "CarImageDtos"));
    target.setCarInfoPairs(HELPER.getParcelableArrayList(state, "CarInfoPairs"));
    target.setImageUrls(HELPER.getStringArrayList(state, "ImageUrls"));
  }

  @Override
  public void save(final T target, final Bundle state) {
    HELPER.putParcelable(state, "CoverImage", target.getCoverImage());
    HELPER.putParcelableArrayList(state, "CarImageDtos", target.getCarImageDtos());
    HELPER.putParcelableArrayList(state, "CarInfoPairs", target.getCarInfoPairs());
    HELPER.putStringArrayList(state, "ImageUrls", target.getImageUrls());
  }

}
