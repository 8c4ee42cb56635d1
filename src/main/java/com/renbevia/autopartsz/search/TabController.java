/*
 * Handles an option picked by index with its item, returning a boolean, and exposes its Fragment.
 */
package com.renbevia.autopartsz.search;

import androidx.fragment.app.Fragment;

public interface TabController {
    boolean onOptionSelected(int index, Object item);
    Fragment getFragment();
}
