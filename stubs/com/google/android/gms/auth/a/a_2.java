// Stand-in for Google Sign-In's Auth entry point (obfuscated auth.a.a_2) (the real library is not served here).
package com.google.android.gms.auth.a;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public class a_2 {
    /** GOOGLE_SIGN_IN_API */
    public static final Api<GoogleSignInOptions> g = new Api<>();
    /** GoogleSignInApi */
    public static final GoogleSignInApi j = new GoogleSignInApi();
}
