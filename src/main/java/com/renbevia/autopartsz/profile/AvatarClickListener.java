/*
 * Forwards a click to the profile fragment's performSignOut, so the view it is attached to signs
 * the user out.
 */
package com.renbevia.autopartsz.profile;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final ProfileInfoFragment fragment;

    AvatarClickListener(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.performSignOut();
    }
}
