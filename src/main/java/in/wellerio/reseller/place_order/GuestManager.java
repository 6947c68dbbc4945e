/*
 * Sends a guest's payment address to the server and passes the parsed reply to one screen
 * listener. A caller registers a listener, which also subscribes this shared instance to
 * NetworkManager, and then sends the request. Replies tagged with request code 50 are parsed into
 * an AddressResponsePojo that stays readable afterwards, and the listener is told of success,
 * failure or timeout. The listener is held weakly, so nothing is delivered once it has been
 * collected.
 */
package in.wellerio.reseller.place_order;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.payment_address.AddressRequestPojo;
import in.wellerio.reseller.payment_address.AddressResponsePojo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestManager implements NetworkListener {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static GuestManager mInstance;

    public static GuestManager getInstance() {
        if (mInstance == null) {
            mInstance = new GuestManager();
        }

        return mInstance;
    }

    private WeakReference<GuestPaymentAddressListener> guestPaymentAddressListener;
    private AddressResponsePojo guestPaymentAddressResponse;
    private Gson gson = new Gson();

    public void registerGuestPaymentAddressListener(GuestPaymentAddressListener paymentAddressListener) {
        guestPaymentAddressListener = new WeakReference<>(paymentAddressListener);
        // Network callbacks reach this instance only between this registration and the matching
        // deregistration.
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterGuestPaymentAddressListener() {
        guestPaymentAddressListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendGuestPaymentAddressRequest(String name, String email, String mobileNumber,
                                                 String address1, String address2, String city,
                                                 String state, String postalCode, String country,
                                                 String landmark, boolean defaultAddress, JsonObject orderJson) {

        AddressRequestPojo addressRequestPojo = new AddressRequestPojo(name, email, mobileNumber,
                address1, address2, city,
                state, postalCode, country, landmark, defaultAddress, orderJson);

        try {
            // Gson turns the request object into JSON text, which is then parsed again as the
            // JSONObject that sendJsonObjectRequest takes; a parse error is only logged, and no
            // request is sent.
            JSONObject jsonRequest = new JSONObject(gson.toJson(addressRequestPojo));

            // method 1 = POST
            NetworkManager.getInstance().sendJsonObjectRequest(1,
                    NetworkManager.getInstance().getGuestPaymentAddressUrl(),
                    jsonRequest, 50);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public AddressResponsePojo getGuestPaymentAddressResponse() {
        return guestPaymentAddressResponse;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {

        switch (requestCode) {

            case 50:
                if (guestPaymentAddressListener.get() != null) {
                    // The reply is parsed only while the listener is still alive, so the stored
                    // response keeps its earlier value when nobody is listening.
                    guestPaymentAddressResponse = gson.fromJson(response, AddressResponsePojo.class);
                    if (guestPaymentAddressResponse.isStatus()) {
                        guestPaymentAddressListener.get().onSuccessGuestPaymentAddress();
                    } else {
                        guestPaymentAddressListener.get().onFailedGuestPaymentAddress();
                    }
                }
                break;
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {

        if (requestCode == 50) {
            if (guestPaymentAddressListener.get() != null) {
                guestPaymentAddressListener.get().onTimeoutGuestPaymentAddress(error);
            }
        }
    }
}
