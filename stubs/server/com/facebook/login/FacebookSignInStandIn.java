// Stand-in for Facebook's login screen (FacebookActivity), a sign-in service that cannot be reached
// here: gives the answer it would return to the app for the login request it was started with, an
// access token for the user, and sets the profile the Graph API stand-in answers with.
package com.facebook.login;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.GraphStandIn;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookSignInStandIn {

    public static Intent answer(Intent started, String id, String email) throws JSONException {
        Bundle requestBundle = started.getBundleExtra(LoginFragment.REQUEST_KEY);
        LoginClient.Request request = requestBundle.getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken token = new AccessToken("token-" + id, request.getApplicationId(), id, request.getPermissions(),
                null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        GraphStandIn.me = new JSONObject().put("id", id).put("email", email)
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", "")));
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
    }
}
