// Part of the play-services-plus stand-in (not served by any registry): the client a
// GoogleApiClient builds for Plus.API. It binds to no service: on the GoogleApiClient's looper it
// reports a successful binding when asked to connect, then reports itself connected when asked for
// the remote service, the two steps GoogleApiClient waits for.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

class PlusClient implements Api.Client {

    /**
     * Only the looper and connection callbacks are kept, and the context, client settings, options
     * and failure listener are ignored, so no connection failure is ever reported.
     */
    static class Builder extends Api.AbstractClientBuilder<PlusClient, Api.ApiOptions.NoOptions> {

        @Override
        public PlusClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions options,
                                      GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                      GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            return new PlusClient(looper, connectionCallbacks);
        }
    }

    private final Handler handler;
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    // connect runs on the GoogleApiClient's executor thread, the callback on its looper.
    private volatile boolean connecting;
    private volatile boolean connected;

    PlusClient(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        this.handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
    }

    /**
     * A BaseGmsClient binds to a service through an intent and reports once bound, but this one
     * posts success straight to the looper and stays connecting until the remote service is asked
     * for or a disconnect comes.
     */
    @Override
    public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        connecting = true;
        handler.post(() -> {
            // A disconnect before this runs cancels the connection.
            if (connecting) {
                callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
            }
        });
    }

    @Override
    public void disconnect() {
        connecting = false;
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnecting() {
        return connecting;
    }

    @Override
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        handler.post(() -> {
            if (connecting) {
                connecting = false;
                connected = true;
                connectionCallbacks.onConnected(null);
            }
        });
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        callbacks.onSignOutComplete();
    }

    @Override
    public boolean requiresAccount() {
        return false;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public Intent getSignInIntent() {
        return null;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println(prefix + "connected=" + connected);
    }

    @Override
    public IBinder getServiceBrokerBinder() {
        // This is null even while connected, since nothing is bound, whereas a BaseGmsClient
        // returns its bound service's binder.
        return null;
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public String getEndpointPackageName() {
        return GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE;
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }
}
