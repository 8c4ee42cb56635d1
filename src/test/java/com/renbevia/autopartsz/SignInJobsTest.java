package com.renbevia.autopartsz;

import static org.junit.Assert.assertTrue;

import com.renbevia.autopartsz.util.AuthUtils;

import org.junit.Test;

public class SignInJobsTest extends AppTestBase {
    @Test
    public void emailSignInSavesTheSession() throws Exception {
        signIn();
        assertTrue(AuthUtils.isLoggedIn());
    }

    @Test
    public void skipOpensMain() {
        MainActivity main = openMain();
        assertTrue(main.findViewById(R.id.main_DVP).isShown());
    }
}
