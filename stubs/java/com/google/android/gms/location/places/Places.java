/*
 * Stand-in for the entry point of the old Places API (play-services-places), which is not served
 * here. GEO_DATA_API is a real play-services Api whose client needs no Google service: it reports
 * itself bound and connected on the GoogleApiClient's thread, so the client's connection callbacks
 * run. GeoDataApi answers from StandInPlaces.
 */
package com.google.android.gms.location.places;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public final class Places {

    private static final Api.ClientKey<StandInClient> CLIENT_KEY = new Api.ClientKey<>();

    private static final Api.AbstractClientBuilder<StandInClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<StandInClient, Api.ApiOptions.NoOptions>() {
                @Override
                public StandInClient buildClient(Context context, Looper looper, ClientSettings settings,
                                                 Api.ApiOptions.NoOptions options,
                                                 GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                                 GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new StandInClient(looper, connectionCallbacks);
                }
            };

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", CLIENT_BUILDER, CLIENT_KEY);

    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }

    /**
     * The connection of GEO_DATA_API. GoogleApiClient waits for every client to report its
     * binding before it takes their onConnected, so onConnected is posted after the binding
     * report has run.
     */
    static final class StandInClient implements Api.Client {
        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
        private volatile boolean connected;

        StandInClient(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            this.handler = new Handler(looper);
            this.connectionCallbacks = connectionCallbacks;
        }

        @Override
        public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            // Marked connected before the binding is reported, so isConnected is true at once; a
            // real client stays unconnected until its service is bound.
            connected = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (connected) {
                                connectionCallbacks.onConnected(null);
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            // Always false here, while a real client reports true until its service binding
            // completes.
            return false;
        }

        /**
         * Does nothing in this stub; the real client fetches its remote service here.
         */
        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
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
            // False here, so no Google Play services check applies; the real Places client needs
            // Google Play services.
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
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return null;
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
}
