/*
 * Runs the login, social login and forgot-password calls. Each send method turns a RequestPojo
 * into a JSONObject through Gson and posts it with NetworkManager, tagged with a RequestType code.
 * The NetworkListener callbacks parse the reply into a ResponsePojo, keep it for the getters and
 * notify the matching listener. Listeners are held through WeakReference, so a screen that has
 * gone away is not kept alive and its callbacks are skipped. Registering a listener also adds this
 * manager to NetworkManager. A reply that arrives with no live listener is dropped, and the stored
 * response is left as it was.
 */
package in.wellerio.reseller.login;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.network_manager.RequestType;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager implements NetworkListener {

    /**
     * Shared by every caller, so the stored replies and listeners outlive any single screen.
     */
    private static LoginManager mInstance = null;

    /**
     * Receives both password and social login results. It is set to null on deregister, and get()
     * can also return null once the listener object is collected.
     */
    private WeakReference<LoginListener> loginListener;
    private WeakReference<ForgotPasswordListener> forgotPasswordListener;
    /**
     * Holds the last parsed reply for each request kind, which a listener reads back through the
     * getters inside its callback. Each stays null until a reply arrives while a listener is
     * present.
     */
    private ResponsePojo loginResponsePojo ;
    private ResponsePojo forgotResponsePojo ;
    private ResponsePojo loginTrueCallerResponsePojo ;

    public static LoginManager getInstance() {
        if (mInstance == null) {
            mInstance = new LoginManager();
        }
        return mInstance;
    }

    /**
     * Replaces any earlier login listener, so only the latest one gets login results.
     */
    public void registerLoginListener(LoginListener loginListener) {
        this.loginListener = new WeakReference<>(loginListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * This removes the whole manager from NetworkManager, so forgot-password replies stop arriving
     * too, even if a forgot listener is still set.
     */
    public void deregisterLoginListener() {
        this.loginListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerForgotListener(ForgotPasswordListener forgotPasswordListener){
        this.forgotPasswordListener = new WeakReference<>(forgotPasswordListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Like deregisterLoginListener, this removes the whole manager from NetworkManager, so login
     * replies stop as well.
     */
    void deregisterForgotListener(){
        this.forgotPasswordListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendLoginRequest(String loginId, String password) {
        // Only username and password are set here, and Gson leaves null fields out of the JSON by
        // default.
        RequestPojo requestPojo = new RequestPojo(loginId, password);
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));

            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getLoginUrl(), jsonObject, RequestType.LOGIN);
        } catch (JSONException e) {
            // On a JSONException no request is sent and no listener callback follows; the error is
            // only printed and reported to Crashlytics.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
    public void sendLoginRequestTruecaller(String otp, String payload,String signature,String social) {
        // The otp argument goes into the username field, with payload, signature and social
        // alongside it.
        RequestPojo requestPojo = new RequestPojo(otp,payload,signature,social);
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));

            // Tagged LOGINTRUECALLER, so its reply is stored in loginTrueCallerResponsePojo and
            // not in loginResponsePojo.
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getSocialLoginUrl(), jsonObject, RequestType.LOGINTRUECALLER);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
    void sendForgotPasswordRequest(String username){
        // Only username is set, so the JSON body carries that single field.
        RequestPojo requestPojo = new RequestPojo(username);
        Gson gson = new Gson();
        try{
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getForgotPasswordUrl(),jsonObject,RequestType.FORGOT_PASSWORD);
        }catch (JSONException jsonException){
            jsonException.printStackTrace();
            Crashlytics.logException(jsonException);
        }
    }

    public ResponsePojo getLoginResponsePojo() {
        return loginResponsePojo;
    }

    public ResponsePojo getLoginTrueCallerResponsePojo() {
        return loginTrueCallerResponsePojo;
    }

    public ResponsePojo getForgotResponsePojo() {
        return forgotResponsePojo;
    }


    /**
     * Each branch parses the reply only when its listener is still alive, then chooses the
     * callback from the parsed status flag. For example, a LOGIN reply of {"status":false} leads
     * to onFailedLogin.
     */
    @Override
    public void onNetworkResponseReceived(String response, int requestType) {

        Gson gson = new Gson();
        if (requestType ==  RequestType.LOGIN) {
            if (loginListener != null && loginListener.get() != null) {
                loginResponsePojo = gson.fromJson(response,ResponsePojo.class);
                if (loginResponsePojo.isStatus()) {
                    loginListener.get().onSuccessLogin();
                } else {
                    loginListener.get().onFailedLogin();
                }
            }
        }
        else if (requestType ==  RequestType.LOGINTRUECALLER) {
            if(loginListener != null && loginListener.get() != null){
                loginTrueCallerResponsePojo = gson.fromJson(response,ResponsePojo.class);
                if(loginTrueCallerResponsePojo.isStatus()){
                    loginListener.get().onSuccessLoginTruecaller();
                }else{
                    loginListener.get().onFailedLoginTruecaller();
                }
            }
        }
        else if(requestType == RequestType.FORGOT_PASSWORD){
            if(forgotPasswordListener != null && forgotPasswordListener.get() != null){
                forgotResponsePojo = gson.fromJson(response,ResponsePojo.class);
                if(forgotResponsePojo.isStatus()){
                    forgotPasswordListener.get().onSuccessForgotPassword();
                }else{
                    forgotPasswordListener.get().onFailedForgotPassword();
                }
            }
        }
    }

    /**
     * The raw response string is passed to the timeout callbacks without parsing or storing, so
     * the getters still return the previous reply.
     */
    @Override
    public void onNetworkResponseFailed(String response, int requestType) {
        // A LOGINTRUECALLER failure reaches the login listener as a LOGIN failure does.
        if (requestType ==  RequestType.LOGIN || requestType == RequestType.LOGINTRUECALLER) {
            if (loginListener != null && loginListener.get() != null) {
                loginListener.get().onTimeoutLogin(response);
            }
        }
        else if(requestType == RequestType.FORGOT_PASSWORD){
            if(forgotPasswordListener != null && forgotPasswordListener.get() != null){
                forgotPasswordListener.get().onTimeoutForgotPassword(response);
            }
        }
    }
}
