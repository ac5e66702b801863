// Stand-in for the device's Google Play services app, which Robolectric's device lacks: reports it
// installed and current, so the app's Google sign-in client starts as it would on a phone.
package com.mimenix.aigrow.server;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class PlayServicesStandIn {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        // Ignores minApkVersion, unlike Google's version check.
        return ConnectionResult.SUCCESS;
    }
}
