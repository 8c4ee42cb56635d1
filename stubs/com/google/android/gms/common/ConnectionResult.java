// Stand-in for Google Play services ConnectionResult (the real library is not served here).
package com.google.android.gms.common;

public class ConnectionResult {
    private final String message;

    public ConnectionResult(String message) {
        this.message = message;
    }

    /** Only logged. Not identified; taken here as getErrorMessage, a guess. */
    public String s() {
        return message;
    }
}
