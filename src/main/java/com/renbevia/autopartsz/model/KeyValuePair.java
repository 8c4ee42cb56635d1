/*
 * Holds a mutable key and value of any types. It also nests a Bundler, for the android-state
 * library, that flattens a list of string pairs into separate Bundle entries and rebuilds it.
 * Every entry name is the caller's key plus a suffix and index, so put and get must agree on that
 * naming.
 */
package com.renbevia.autopartsz.model;

import android.os.Bundle;

import com.evernote.android.state.Bundler;

import java.util.ArrayList;

public class KeyValuePair<K, V> {

  private K key;

  private V value;

  public KeyValuePair(final K key, final V value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public String toString() {
    return "KeyValuePair{" +
        "key=" + key +
        ", value=" + value +
        '}';
  }

  public K getKey() {
    return key;
  }

  public V getValue() {
    return value;
  }

  public void setKey(final K key) {
    this.key = key;
  }

  public void setValue(final V value) {
    this.value = value;
  }

  public static final class KeyValuePairListBundler implements Bundler<ArrayList<KeyValuePair<String, String>>> {

    @Override
    public void put(final String key, final ArrayList<KeyValuePair<String, String>> value, final Bundle bundle) {
      if (value != null) {
        // For key "items" with two pairs this writes itemssize=2, then itemskey0, itemsvalue0,
        // itemskey1 and itemsvalue1.
        bundle.putInt(key + "size", value.size());

        for (int index = 0; index < value.size(); index++) {
          final KeyValuePair<String, String> keyValuePair = value.get(index);
          bundle.putString(key + "key" + index, keyValuePair.getKey());
          bundle.putString(key + "value" + index, keyValuePair.getValue());
        }
      } else {
        // A null list is recorded only by the presence of this marker entry; get checks
        // containsKey and never reads the stored value.
        bundle.putString(key + "null", "");
      }
    }

    @Override
    public ArrayList<KeyValuePair<String, String>> get(final String key, final Bundle bundle) {
      if (bundle.containsKey(key + "null")) {
        return null;
      }

      final ArrayList<KeyValuePair<String, String>> value = new ArrayList<>();

      // A bundle holding neither the marker nor a size yields 0 here, so get returns an empty list
      // rather than null.
      final int size = bundle.getInt(key + "size", 0);

      for (int index = 0; index < size; index++) {
        // Entries that are missing, or stored as null, come back as empty strings because of the
        // "" defaults.
        final KeyValuePair<String, String> keyValuePair = new KeyValuePair<>(bundle.getString(key + "key" + index, ""),
            bundle.getString(key + "value" + index, ""));
        value.add(keyValuePair);
      }

      return value;
    }
  }
}
