/*
 * Listens for Google API client connection failures on the sign-in options screen and only logs
 * them, so a failure never changes what the screen shows.
 */
package com.renbevia.autopartsz;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.renbevia.autopartsz.util.AppUtils;

class GoogleConnectionListener implements GoogleApiClient.OnConnectionFailedListener {
    final SignInOptionsActivity activity;

    GoogleConnectionListener(SignInOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        AppUtils.logInfo("SignInOptionsActivity", "onConnectionFailed " + connectionResult.s());
    }
}
