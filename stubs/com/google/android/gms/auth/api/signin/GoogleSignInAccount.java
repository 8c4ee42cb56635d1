// Stand-in for Google Sign-In GoogleSignInAccount (the real library is not served here).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id, email, displayName, idToken;

    public GoogleSignInAccount(String id, String email, String displayName, String idToken) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    /** getDisplayName */
    public String s() {
        return displayName;
    }

    /** getEmail */
    public String t() {
        return email;
    }

    /** getId */
    public String w() {
        return id;
    }

    /** getIdToken */
    public String x() {
        return idToken;
    }

    /** getGivenName */
    public String y() {
        return displayName.split(" ")[0];
    }
}
