/*
 * Sends sign-up and OTP verification requests through the shared NetworkManager and turns its
 * replies into callbacks on weakly held listeners. Registering a listener also registers this
 * singleton with NetworkManager; the caller then sends a request. The reply returns through
 * onNetworkResponseReceived or onNetworkResponseFailed, and its request code picks the sign-up or
 * OTP path. The parsed body is stored so the listener can read it through the getters inside its
 * callback. Replies for a path whose listener is gone are dropped unparsed.
 */
package in.wellerio.reseller.signup;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpManager implements NetworkListener {
    // Request codes used to tell the responses apart
    private static final int REQUEST_CODE_SIGN_UP = 2;
    /**
     * The reply handlers branch on these values alone, so a reply tagged with any other code is
     * ignored here.
     */
    private static final int REQUEST_CODE_OTP = 7;

    /**
     * Shared instance, created on first use. Its stored responses live as long as the instance.
     */
    private static SignUpManager mInstance;
    /**
     * Weak references let an activity be collected while a request is in flight. A null or cleared
     * reference silences that path.
     */
    private WeakReference<SignUpListener> signUpListener;
    private WeakReference<OTPListener> otpListener;
    private ResponsePojo signUpResponse;
    private OTPResponse otpResponse;

    static SignUpManager getInstance() {
        if (mInstance == null) {
            mInstance = new SignUpManager();
        }
        return mInstance;
    }

    /**
     * Replaces any earlier sign-up listener, so only the latest caller is notified.
     */
    void registerSignUpListener(SignUpListener signUpListener) {
        this.signUpListener = new WeakReference<>(signUpListener);
        NetworkManager.getInstance().registerListener(this);
    }

    void deregisterSignUpListener() {
        signUpListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    void registerOTPListener(OTPListener otpListener) {
        this.otpListener = new WeakReference<>(otpListener);
        NetworkManager.getInstance().registerListener(this);
    }

    void deregisterOTPListener() {
        otpListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Packs the fields into a RequestPojo, serialises it with Gson, and reparses the text as a
     * JSONObject for NetworkManager's request. If the reparse throws, the error is logged and no
     * request goes out, so no callback follows.
     */
    void sendSignUpRequest(String name, String email, String mobile, String password,
                           String confirmPassword, String companyName, String address1, String address2,
                           String state, String city, String pinCode, String gstn, JsonObject attributes) {
        Gson gson = new Gson();
        RequestPojo requestPojo = new RequestPojo(name, email, mobile, password, confirmPassword, companyName,
                address1, address2, state, city, pinCode, gstn, attributes);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,
                    NetworkManager.getInstance().getSignUpUrl(),
                    jsonObject, REQUEST_CODE_SIGN_UP);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Follows the same path as sign-up, using the two-argument RequestPojo for the OTP value and
     * user id.
     */
    void sendOTPRequest(String userId, String otpValue) {
        Gson gson = new Gson();
        RequestPojo requestPojo = new RequestPojo(otpValue, userId);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,
                    NetworkManager.getInstance().getOTPUrl(),
                    jsonObject, REQUEST_CODE_OTP);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    ResponsePojo getSignUpResponse() {
        return signUpResponse;
    }

    public OTPResponse getOtpResponse() {
        return otpResponse;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        Gson gson = new Gson();
        // The body is parsed only when a live listener exists. Otherwise signUpResponse keeps its
        // earlier value.
        if (requestCode == REQUEST_CODE_SIGN_UP) {
            if (signUpListener != null && signUpListener.get() != null) {
                signUpResponse = gson.fromJson(response, ResponsePojo.class);
                // A false status is still a received reply and goes to onFailedSignUp, where
                // getSignUpResponse holds the server's details.
                if (signUpResponse.isStatus()) {
                    signUpListener.get().onSuccessSignUp();
                } else {
                    signUpListener.get().onFailedSignUp();
                }
            }
        } else if (requestCode == REQUEST_CODE_OTP) {
            if (otpListener != null && otpListener.get() != null) {
                otpResponse = gson.fromJson(response, OTPResponse.class);
                if (otpResponse.isStatus()) {
                    otpListener.get().onSuccess();
                } else {
                    otpListener.get().onFailed();
                }
            }
        }
    }

    /**
     * A failed request leaves the stored responses unchanged and passes NetworkManager's message
     * to the timeout callback of the matching path.
     */
    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        if (requestCode == REQUEST_CODE_SIGN_UP) {
            if (signUpListener != null && signUpListener.get() != null) {
                signUpListener.get().onTimeoutSignUp(errorMessage);
            }
        } else if (requestCode == REQUEST_CODE_OTP) {
            if (otpListener != null && otpListener.get() != null) {
                otpListener.get().onTimeout(errorMessage);
            }
        }
    }
}
