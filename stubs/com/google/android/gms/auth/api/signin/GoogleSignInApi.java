// Stand-in for Google Sign-In GoogleSignInApi: a plain sign-in that answers with an account made from settings
// (the real library is not served here). Settings (system properties): gms.signin.id, gms.signin.email,
// gms.signin.name, gms.signin.idToken. A test makes sign-in fail with setFailure(true).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    private static volatile boolean failure;

    public static void setFailure(boolean fail) {
        failure = fail;
    }

    /** getSignInIntent */
    public Intent a(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /** signOut */
    public PendingResult<Status> c(GoogleApiClient client) {
        return new PendingResult<>(new Status(0, "signed out"));
    }

    /** getSignInResultFromIntent */
    public GoogleSignInResult a(Intent data) {
        if (failure) {
            return new GoogleSignInResult(null, new Status(12501, "sign-in failed"));
        }
        return new GoogleSignInResult(new GoogleSignInAccount(
                System.getProperty("gms.signin.id", "100000000000000000001"),
                System.getProperty("gms.signin.email", "standin.user@example.com"),
                System.getProperty("gms.signin.name", "Stand-in User"),
                System.getProperty("gms.signin.idToken", "standin-google-id-token")),
                new Status(0, "success"));
    }
}
