/*
 * Application subclass that sets up Firebase, a default uncaught-exception handler and the default
 * Calligraphy font when the process starts, and acts as a process-wide singleton. It owns a lazily
 * built Volley queue and keeps the PHPSESSID cookie in AppPreference, reading it from responses
 * and adding it to requests. It also chains login, then session, then a replay of one stored
 * request: the send methods store method, url, body and type in fields and register this object as
 * listener, and a successful session sends the stored request through NetworkManager and clears
 * the fields. A failed login wipes preferences except device and location values and opens
 * LoginActivity in a fresh task.
 */
package in.wellerio.reseller;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;

import in.wellerio.reseller.db.NotificationTable;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.login.LoginListener;
import in.wellerio.reseller.login.LoginManager;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.profile.ProfileManager;
import in.wellerio.reseller.splash.SessionListener;
import in.wellerio.reseller.splash.SessionManager;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.CrashActivity;
import in.wellerio.reseller.utility.LocaleManager;

import java.util.Map;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ApplicationManager extends Application implements SessionListener, LoginListener {

    /**
     * Set in onCreate; getInstance reads it.
     */
    private static ApplicationManager mInstance;

    public static final String LOG_TAG = "Wellerio Reseller";

    /**
     * Pending request, shared by sendSessionRequest, sendLoginRequest and onSuccessSession; a
     * second send before the callback overwrites the first one's values.
     */
    private int method;
    private String url;
    private JSONObject jsonObject;
    private int requestType;

    private RequestQueue requestQueue;
    private AppPreference preference;

    /**
     * Header names and the cookie name used by checkSessionCookie and addSessionCookie.
     */
    static final private String COOKIE_KEY = "Cookie";
    static final private String SET_COOKIE_KEY = "Set-Cookie";
    static final private String PHPSESSID = "PHPSESSID";


    @Override
    public void onCreate() {
        super.onCreate();

        // Firebase is initialised before any other setup in onCreate.
        FirebaseApp.initializeApp(this);

        //Singleton instance of the application.
        mInstance = this;

        //Initialise preference
        preference = new AppPreference(mInstance);

        //Initialise crash reporting

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            // Replaces the default handler for every thread, so crashes go through
            // handleUncaughtException instead.
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handleUncaughtException(thread, throwable);
            }
        });

        //Initialise calligraphy
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/quicksand_regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    /**
     * Returns the object stored by onCreate; if none is stored yet, each call builds a new object
     * that is not stored and has not run onCreate, so its preference field is null.
     */
    public static synchronized ApplicationManager getInstance() {
        return (mInstance != null) ? mInstance : new ApplicationManager();
    }

    public void addToRequestQueue(Request<?> request) {
        getRequestQueue().add(request);
    }

    public Typeface getTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/quicksand_regular.otf");
    }

    public Typeface getBoldTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/quicksand_medium.ttf");
    }

    /**
     * Built on first use with the application context, so the queue is not tied to any activity;
     * later calls reuse it.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the saved language after a configuration change.
        LocaleManager.updateResources(getApplicationContext(), preference.getSelectedLanguage());
    }

    /**
     * Example: a Set-Cookie value "PHPSESSID=abc123; path=/" splits on ";" to "PHPSESSID=abc123",
     * then on "=" to ["PHPSESSID", "abc123"], and "abc123" is stored. The limit -1 keeps empty
     * pieces, so "PHPSESSID=" stores an empty string. Only values that start with PHPSESSID are
     * read.
     */
    public void checkSessionCookie(Map<String, String> headers) {
        if (headers.containsKey(SET_COOKIE_KEY)
                && headers.get(SET_COOKIE_KEY).startsWith(PHPSESSID)) {
            String cookie = headers.get(SET_COOKIE_KEY);
            if (cookie.length() > 0) {
                String[] splitCookie = cookie.split(";");
                String[] splitSessionId = splitCookie[0].split("=", -1);
                cookie = splitSessionId[1];

                preference.setPhpSessionId(cookie);
            }
        }
    }

    /**
     * Puts the stored session cookie first in the Cookie header and changes the map in place.
     * Example: stored "abc123" and an existing Cookie "a=1" give "PHPSESSID=abc123; a=1". An empty
     * stored id leaves the headers unchanged.
     */
    public void addSessionCookie(Map<String, String> headers) {
        String sessionId = preference.getPhpSessionId();
        if (sessionId.length() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(PHPSESSID);
            builder.append("=");
            builder.append(sessionId);
            if (headers.containsKey(COOKIE_KEY)) {
                builder.append("; ");
                builder.append(headers.get(COOKIE_KEY));
            }
            headers.put(COOKIE_KEY, builder.toString());
        }
    }

    /**
     * Stores the request so onSuccessSession can send it once the session call succeeds.
     */
    public void sendSessionRequest(int method, String url, JSONObject jsonObject, int requestType) {
        this.method = method;
        this.url = url;
        this.jsonObject = jsonObject;
        this.requestType = requestType;

        SessionManager.getInstance().registerSessionListener(this);
        SessionManager.getInstance().sendSessionRequest();
    }

    /**
     * Leaves the stored request fields as they are, so a request stored by sendLoginRequest is
     * replayed after the login succeeds.
     */
    public void sendSessionRequest() {
        SessionManager.getInstance().registerSessionListener(this);
        SessionManager.getInstance().sendSessionRequest();
    }

    /**
     * Logs user details and the exception to Crashlytics, starts CrashActivity, then ends the
     * process with status 1. The activity is started before System.exit, and
     * FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context, not
     * an activity.
     */
    private void handleUncaughtException(Thread thread, Throwable e) {
        e.printStackTrace();

        Crashlytics.setUserIdentifier(preference.getUserid());
        Crashlytics.setUserEmail(preference.getMobile());

        Crashlytics.log("User ID " + preference.getUserid());
        Crashlytics.log("Language " + preference.getSelectedLanguage());
        Crashlytics.log("Name " + preference.getName());

        Crashlytics.log("Application Manager");

        Crashlytics.logException(e);

        Intent intent = new Intent(mInstance, CrashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        System.exit(1);
    }

    /**
     * Saves the new session id, then sends the stored request if one exists. The fields are then
     * reset, so a later session call with no stored request does not resend the old one.
     */
    @Override
    public void onSuccessSession() {
        preference.setSessionId(SessionManager.getInstance().getSessionResponse().getData().getSession());

        if (url != null) {
            NetworkManager.getInstance().sendJsonObjectRequest(method, url, jsonObject, requestType);
        }

        method = 0;
        url = null;
        jsonObject = null;
        requestType = 0;
    }

    /**
     * Does nothing; the stored request stays in the fields and is sent on the next successful
     * session.
     */
    @Override
    public void onFailedSession() {

    }

    @Override
    public void onTimeoutSession(String msg) {

    }

    /**
     * Chain: login, then on success a session request, then the stored request is sent. An empty
     * saved password selects the Truecaller login, which uses the stored payload and signature.
     */
    public void sendLoginRequest(int method, String url, JSONObject jsonObject, int requestType) {
        this.method = method;
        this.url = url;
        this.jsonObject = jsonObject;
        this.requestType = requestType;

        // The same listener is registered on both paths, so success or failure arrives through the
        // login callbacks below.
        if (!TextUtils.isEmpty(preference.getPassword())) {
            LoginManager.getInstance().registerLoginListener(this);
            LoginManager.getInstance().sendLoginRequest(preference.getUsername(), preference.getPassword());
        } else {
            LoginManager.getInstance().registerLoginListener(this);
            LoginManager.getInstance().sendLoginRequestTruecaller(preference.getUsername(), preference.getTruecallerPayload(), preference.getTruecallerSignature(), preference.getSocial());
        }
    }

    /**
     * Continues the chain: a session request, whose success replays the stored request.
     */
    @Override
    public void onSuccessLogin() {
        sendSessionRequest();
    }

    /**
     * Same reset as BaseActivity.logout, minus the cart table. The logout request reads the
     * session ids before clearPreference erases them. Any exception is logged to Crashlytics, and
     * LoginActivity may then not open.
     */
    @Override
    public void onFailedLogin() {
        try {
            NotificationTable notificationTable = new NotificationTable(mInstance);
            notificationTable.openDatabase();
            notificationTable.deleteAllNotification();
            notificationTable.closeDatabase();

            ProfileManager.getInstance().sendLogoutRequest(preference.getSessionId(), preference.getPhpSessionId());

            // Values read here are written back after the clear; every other stored key is lost.
            String setImageSize = preference.getImageSize();
            String setBigImageSize = preference.getBigImageSize();
            String token = preference.getToken();
            String selectedLanguage = preference.getSelectedLanguage();
            String fcmToken = preference.getFCMToken();
            String deviceId = preference.getDeviceId();
            int appOpenCount = preference.getAppOpenCounter();
            String location = preference.getSubLocality();
            String town = preference.getLocality();
            String pincode = preference.getPincode();
            String latitude = preference.getLatitude();
            String longitude = preference.getLongitude();

            preference.clearPreference();

            preference.setSetBigImageSize(setBigImageSize);
            preference.setSetImageSize(setImageSize);
            preference.setToken(token);
            preference.setSelectedLanguage(selectedLanguage);
            // These flags get fixed values instead of the values read before the clear.
            preference.setFirstTimeLaunch(false);
            preference.setIsLanguageSelected(true);
            preference.setLoginSkip(true);
            preference.setFCMToken(fcmToken);
            preference.setDeviceId(deviceId);
            preference.setAppOpenCounter(appOpenCount);
            preference.setPincode(pincode);
            preference.setSubLocality(location);
            preference.setLocality(town);
            preference.setLatitude(latitude);
            preference.setLongitude(longitude);
            preference.setIsLocationSelected(true);

            Intent intent = new Intent(mInstance, LoginActivity.class);
            // CLEAR_TASK with NEW_TASK removes all activities already in the task, and NEW_TASK is
            // also needed to start from the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onTimeoutLogin(String msg) {

    }

    @Override
    public void onSuccessLoginTruecaller() {
        sendSessionRequest();
    }

    /**
     * Same steps as onFailedLogin, for the Truecaller login path.
     */
    @Override
    public void onFailedLoginTruecaller() {
        try {
            NotificationTable notificationTable = new NotificationTable(mInstance);
            notificationTable.openDatabase();
            notificationTable.deleteAllNotification();
            notificationTable.closeDatabase();

            ProfileManager.getInstance().sendLogoutRequest(preference.getSessionId(), preference.getPhpSessionId());

            String setImageSize = preference.getImageSize();
            String setBigImageSize = preference.getBigImageSize();
            String token = preference.getToken();
            String selectedLanguage = preference.getSelectedLanguage();
            String fcmToken = preference.getFCMToken();
            String deviceId = preference.getDeviceId();
            int appOpenCount = preference.getAppOpenCounter();
            String location = preference.getSubLocality();
            String town = preference.getLocality();
            String pincode = preference.getPincode();
            String latitude = preference.getLatitude();
            String longitude = preference.getLongitude();

            preference.clearPreference();

            preference.setSetBigImageSize(setBigImageSize);
            preference.setSetImageSize(setImageSize);
            preference.setToken(token);
            preference.setSelectedLanguage(selectedLanguage);
            preference.setFirstTimeLaunch(false);
            preference.setIsLanguageSelected(true);
            preference.setLoginSkip(true);
            preference.setFCMToken(fcmToken);
            preference.setDeviceId(deviceId);
            preference.setAppOpenCounter(appOpenCount);
            preference.setPincode(pincode);
            preference.setSubLocality(location);
            preference.setLocality(town);
            preference.setLatitude(latitude);
            preference.setLongitude(longitude);
            preference.setIsLocationSelected(true);

            Intent intent = new Intent(mInstance, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
