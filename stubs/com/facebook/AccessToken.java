// Stand-in for Facebook AccessToken (the real library is not served here).
package com.facebook;

public class AccessToken {
    private final String token, userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    /** Only logged. Not identified; taken here as getUserId, a guess. */
    public String C() {
        return userId;
    }
}
