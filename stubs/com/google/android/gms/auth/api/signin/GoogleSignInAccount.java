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

    /** Only logged. Not identified; taken here as getDisplayName, a guess. */
    public String s() {
        return displayName;
    }

    /** Only logged. Not identified; taken here as getEmail, a guess. */
    public String t() {
        return email;
    }

    /** Only logged. Not identified; taken here as getId, a guess. */
    public String w() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    /** Only logged. Not identified; taken here as getGivenName, a guess. */
    public String y() {
        return displayName.split(" ")[0];
    }
}
