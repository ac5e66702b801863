// Stand-in for Google's sign-in screen, a sign-in service that cannot be reached here: gives the
// answer it would return to the app, the signed-in account with its id and e-mail.
package com.mimenix.aigrow.server;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInStandIn {

    public static Intent answer(String id, String email) throws JSONException {
        // The id token is a made-up string, not a JWT signed by Google as real sign-in gives.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("id", id).put("tokenId", "token-" + id)
                .put("email", email).put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("grantedScopes", new JSONArray()).put("obfuscatedIdentifier", id).toString());
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }
}
