// Stand-in for Google Play services GoogleApiClient: a plain client that is connected once built
// (the real library is not served here).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    /** isConnected */
    public boolean h() {
        return true;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        /** enableAutoManage: the stand-in client never fails to connect. */
        public Builder a(Activity activity, OnConnectionFailedListener listener) {
            return this;
        }

        /** addApi: every API is available. */
        public <O> Builder a(Api<O> api, O options) {
            return this;
        }

        /** build */
        public GoogleApiClient a() {
            return new GoogleApiClient();
        }
    }
}
