// Stand-in for Google Sign-In GoogleSignInApi: a plain sign-in that answers with an account made from settings
// (the real library is not served here). Settings (system properties): gms.signin.id, gms.signin.email,
// gms.signin.name, gms.signin.idToken (default: an unsigned token with those claims). A test makes sign-in
// fail with setFailure(true).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Map;

import org.json.JSONObject;

public class GoogleSignInApi {
    private static volatile boolean failure;

    public static void setFailure(boolean fail) {
        failure = fail;
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(new Status(0, "signed out"));
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (failure) {
            return new GoogleSignInResult(null, new Status(12501, "sign-in failed"));
        }
        String id = System.getProperty("gms.signin.id", "100000000000000000001");
        String email = System.getProperty("gms.signin.email", "standin.user@example.com");
        String name = System.getProperty("gms.signin.name", "Stand-in User");
        // Like Google's, the id token carries the account's claims (unsigned here).
        String claims = new JSONObject(Map.of("sub", id, "email", email, "name", name)).toString();
        return new GoogleSignInResult(new GoogleSignInAccount(id, email, name, System.getProperty("gms.signin.idToken",
                "e30." + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".")),
                new Status(0, "success"));
    }
}
