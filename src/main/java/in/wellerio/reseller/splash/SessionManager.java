/*
 * Runs the session and app-version checks through the shared NetworkManager and reports each
 * result to its own weakly held listener. Registering either listener registers this singleton
 * with NetworkManager. Each reply carries its request code and is parsed with the one shared Gson
 * into its response type. The parsed object is stored for the getter, then mapped to a success or
 * failure callback by its status flag. Network failures go straight to the timeout callback with
 * their message, and replies for a path with no live listener are not parsed.
 */
package in.wellerio.reseller.splash;

import com.android.volley.Request;
import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

public class SessionManager implements NetworkListener {
    // Request codes used to tell the responses apart
    private static final int REQUEST_CODE_SESSION = 29;
    /**
     * The handlers branch only on these two codes, so replies with any other code are ignored.
     */
    private static final int REQUEST_CODE_APP_VERSION = 67;

    private static SessionManager mInstance;
    private WeakReference<SessionListener> sessionListener;
    private WeakReference<AppVersionListener> appVersionListener;
    private SessionResponse sessionResponse;
    private AppVersionResponse appVersionResponse;
    /**
     * One Gson instance is reused for every reply.
     */
    private Gson gson = new Gson();

    public static SessionManager getInstance() {
        if (mInstance == null) {
            mInstance = new SessionManager();
        }
        return mInstance;
    }

    public void registerAppVersionListener(AppVersionListener appVersionListener) {
        this.appVersionListener = new WeakReference<>(appVersionListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAppVersionListener() {
        appVersionListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerSessionListener(SessionListener sessionListener) {
        this.sessionListener = new WeakReference<>(sessionListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Clears the session listener, so later session replies are dropped, and detaches this manager
     * from NetworkManager.
     */
    public void deregisterLoginListener() {
        sessionListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * The session call has no body and uses NetworkManager's session-header variant. The
     * app-version call below uses the plain variant.
     */
    public void sendSessionRequest() {
        NetworkManager.getInstance().sendJsonObjectRequestSessionHeader(Request.Method.GET,
                NetworkManager.getInstance().getSessionUrl(),
                null, REQUEST_CODE_SESSION);
    }

    public void sendAppVersionRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,
                NetworkManager.getInstance().getAppVersionUrl(),
                null, REQUEST_CODE_APP_VERSION);
    }

    public SessionResponse getSessionResponse() {
        return sessionResponse;
    }

    public AppVersionResponse getAppVersionResponse() {
        return appVersionResponse;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        if (requestCode == REQUEST_CODE_SESSION) {
            // Parsing happens only for a live listener, so getSessionResponse may still hold an
            // older reply.
            if (sessionListener != null && sessionListener.get() != null) {
                sessionResponse = gson.fromJson(response, SessionResponse.class);
                if (sessionResponse.isStatus()) {
                    sessionListener.get().onSuccessSession();
                } else {
                    sessionListener.get().onFailedSession();
                }
            }
        } else if (requestCode == REQUEST_CODE_APP_VERSION) {
            if (appVersionListener != null && appVersionListener.get() != null) {
                // A false status reaches onFailedAppVersion. The splash screen treats that like a
                // failed check and continues into the app.
                appVersionResponse = gson.fromJson(response, AppVersionResponse.class);
                if (appVersionResponse.isStatus()) {
                    appVersionListener.get().onSuccessAppVersion();
                } else {
                    appVersionListener.get().onFailedAppVersion();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        if (requestCode == REQUEST_CODE_SESSION) {
            if (sessionListener != null && sessionListener.get() != null) {
                sessionListener.get().onTimeoutSession(errorMessage);
            }
        } else if (requestCode == REQUEST_CODE_APP_VERSION) {
            if (appVersionListener != null && appVersionListener.get() != null) {
                appVersionListener.get().onTimeoutAppVersion(errorMessage);
            }
        }
    }
}
