/*
 * Notified with the DialogFragment concerned when one is attached or detached.
 */
package com.renbevia.autopartsz.search;

import androidx.fragment.app.DialogFragment;

public interface BackStackListener {
    void onDetachFragment(DialogFragment fragment);
    void onAttachFragment(DialogFragment fragment);
}
