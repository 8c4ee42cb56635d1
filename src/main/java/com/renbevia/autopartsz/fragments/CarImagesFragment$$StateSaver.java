/*
 * Saves three CarImagesFragment fields into a Bundle through their public getters and restores
 * them through the setters. The selected index goes under "CurrentSelected", the image DTO list
 * under "CarImageDtos" and the URL list under "ImageUrls"; save and restore must keep these keys
 * identical.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;

public class CarImagesFragment$$StateSaver<T extends com.renbevia.autopartsz.fragments.CarImagesFragment> extends com.evernote.android.state.Injector.Object<T> {
  private static final java.util.HashMap<java.lang.String, com.evernote.android.state.Bundler<?>> BUNDLERS = new java.util.HashMap<java.lang.String, com.evernote.android.state.Bundler<?>>();
  private static final com.evernote.android.state.InjectionHelper HELPER = new com.evernote.android.state.InjectionHelper("com.renbevia.autopartsz.fragments.CarImagesFragment$$StateSaver", BUNDLERS);

  @Override
  public void restore(T target, Bundle source) {
    // initUi keeps values set here when its Bundle is non-null. A non-empty "ImageUrls" list makes
    // initUi call updateVisibility instead of fetchImages.
    target.setCurrentSelected(HELPER.getInt(source, "CurrentSelected"));
    target.setCarImageDtos(HELPER.<com.renbevia.autopartsz.model.CarImageDto>getParcelableArrayList(source, "CarImageDtos"));
    target.setImageUrls(HELPER.getStringArrayList(source, "ImageUrls"));
  }

  @Override
  public void save(T target, Bundle destination) {
    HELPER.putInt(destination, "CurrentSelected", target.getCurrentSelected());
    HELPER.putParcelableArrayList(destination, "CarImageDtos", target.getCarImageDtos());
    HELPER.putStringArrayList(destination, "ImageUrls", target.getImageUrls());
  }
}
