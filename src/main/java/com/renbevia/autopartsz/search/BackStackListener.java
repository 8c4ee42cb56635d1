package com.renbevia.autopartsz.search;

import androidx.fragment.app.e_2;

/**
 * Told when a fragment is attached to or detached from the stack.
 */
public interface BackStackListener {
    void onDetachFragment(e_2 fragment);
    void onAttachFragment(e_2 fragment);
}
