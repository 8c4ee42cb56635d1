// Stand-in for Facebook AccessToken (the real library is not served here).
package com.facebook;

public class AccessToken {
    private final String token, userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /** getToken */
    public String B() {
        return token;
    }

    /** getUserId */
    public String C() {
        return userId;
    }
}
