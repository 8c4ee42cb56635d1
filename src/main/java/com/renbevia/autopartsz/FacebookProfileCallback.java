/*
 * Turns the Facebook profile answer into an app sign-in. It reads the required name and id and the
 * optional gender and email. It passes them with the login's access token to the sign-in activity
 * held by its owner, or shows a failure message if anything throws, and always logs the Facebook
 * SDK out afterwards.
 */
package com.renbevia.autopartsz;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.renbevia.autopartsz.util.AppUtils;

import org.json.JSONObject;

/**
 * Built per login with the owning login callback and the LoginResult whose access token becomes
 * the server id_token.
 */
class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginCallback owner;
    final LoginResult loginResult;

    FacebookProfileCallback(FacebookLoginCallback owner, LoginResult loginResult) {
        this.owner = owner;
        this.loginResult = loginResult;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        try {
            AppUtils.logDebug("SignInOptionsActivity", "onCompleted object = " + object.toString() + " response = " + response.toString());
            // getString throws when name or id is missing, so either absence ends in the failure
            // message; gender and email fall back to "".
            String name = object.getString("name");
            String id = object.getString("id");
            String gender = object.optString("gender", "");
            String email = object.optString("email", "");
            owner.activity.loginWithFacebook(loginResult.getAccessToken().getToken(), name, id, gender, email);
        } catch (Exception e) {
            AppUtils.logError("SignInOptionsActivity", e);
            owner.activity.showMessage(AppUtils.getStringResource(R.string.signInFailureFacebook));
        } finally {
            // Runs on success and failure alike, because the token string has already been read
            // from loginResult by this point.
            LoginManager.getInstance().logOut();
        }
    }
}
