// Stand-in for Google Play services ConnectionResult (the real library is not served here).
package com.google.android.gms.common;

public class ConnectionResult {
    private final String message;

    public ConnectionResult(String message) {
        this.message = message;
    }

    /** getErrorMessage */
    public String s() {
        return message;
    }
}
