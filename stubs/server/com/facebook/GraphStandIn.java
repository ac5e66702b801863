// Stand-in for Facebook's Graph API, a sign-in service that cannot be reached here: a Robolectric
// shadow of GraphRequest that answers every request on the main thread with the profile of the user
// FacebookSignInStandIn signed in (id, e-mail, picture), as graph.facebook.com would answer /me.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(GraphRequest.class)
public class GraphStandIn {
    /** The signed-in user's profile, as /me answers it. */
    public static JSONObject me = new JSONObject();

    @RealObject
    private GraphRequest request;

    @Implementation
    public final GraphRequestAsyncTask executeAsync() {
        GraphResponse response = new GraphResponse(request, null, me.toString(), me);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request.getCallback() != null) {
                request.getCallback().onCompleted(response);
            }
        });
        // This stub returns null; the Facebook SDK returns the task running the request.
        return null;
    }
}
