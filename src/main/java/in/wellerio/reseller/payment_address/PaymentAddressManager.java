/*
 * Sends add-address and set-payment-address requests to the server, and reports each reply to a
 * listener held by weak reference. A screen registers its listener, which also registers the one
 * shared instance with NetworkManager, and then calls a send method. The reply returns through
 * onNetworkResponseReceived or onNetworkResponseFailed, tagged with the request code given at send
 * time: 37 for add-address, 40 for set-payment-address. A parsed reply is stored so the listener
 * can read it with the matching getter after being told of success or failure.
 */
package in.wellerio.reseller.payment_address;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * manager class to communicate with server for add payment address and set payment address
 */
public class PaymentAddressManager implements NetworkListener {

    /**
     * Created lazily by getInstance and shared by all callers, so each new listener of a kind
     * replaces the one before it.
     */
    private static PaymentAddressManager mInstance = null;

    private AddressResponsePojo addAddressResponsePojo;
    private AddressResponsePojo setPaymentAddressResponse;
    /**
     * Weak references let a screen be collected even if it never deregisters. A collected listener
     * is treated the same as none.
     */
    private WeakReference<AddAddressListener> addAddressListener;
    private WeakReference<SetPaymentAddressListener> setPaymentAddressListener;
    private Gson gson = new Gson();

    /**
     * Get singleton instance
     *
     * @return This instance
     */
    public static PaymentAddressManager getInstance() {

        if (mInstance == null) {
            mInstance = new PaymentAddressManager();
        }

        return mInstance;
    }

    public void registerAddAddressListener(AddAddressListener listener) {
        this.addAddressListener = new WeakReference<>(listener);
        // Registering with NetworkManager is what lets this object receive replies at all. A
        // listener must therefore be registered before the reply arrives.
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAddAddressListener() {
        addAddressListener = null;
    }

    public void registerSetPaymentAddressListener(SetPaymentAddressListener listener) {
        this.setPaymentAddressListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterSetPaymentAddressListener() {
        setPaymentAddressListener = null;
        // Both listeners share this one NetworkManager registration, so it is dropped only
        // when no add-address listener remains.
        if (addAddressListener == null || addAddressListener.get() == null) {
            NetworkManager.getInstance().deRegisterListener(this);
        }
    }

    public void sendAddAddressRequest(String firstName, String lastName, String mobile,
                                      String address1, String address2, String city, String pincode,
                                      String countryId, String zoneId, JsonObject customField) {

        // email is sent empty
        AddressRequestPojo addressRequestPojoRequest = new AddressRequestPojo(firstName, lastName, mobile, "",
                address1, address2, city, pincode, countryId, zoneId, true, customField);

        try {
            // Gson turns the request into a JSON string, which is parsed again into the JSONObject
            // that sendJsonObjectRequest takes. If a JSONException occurs, it is logged to
            // Crashlytics and no request is sent.
            String jsonRequest = gson.toJson(addressRequestPojoRequest);
            JSONObject jsonObject = new JSONObject(jsonRequest);
            // Request code 37 comes back with the reply and routes it to the add-address branch of
            // onNetworkResponseReceived.
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,
                    NetworkManager.getInstance().getAddPaymentAddressUrl(),
                    jsonObject,
                    37);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendPaymentAddressSetRequest(String addressId, boolean shippingAddress) {
        AddressRequestPojo addressRequestPojoRequest = new AddressRequestPojo(addressId, shippingAddress);

        // Follows the same flow as the add request, but code 40 routes the reply to the
        // set-payment-address branch.
        try {
            String jsonRequest = gson.toJson(addressRequestPojoRequest);
            JSONObject jsonObject = new JSONObject(jsonRequest);

            //SET PAYMENT ADDRESS
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,
                    NetworkManager.getInstance().getPaymentAddressSetUrl(),
                    jsonObject,
                    40);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public AddressResponsePojo getAddAddressResponsePojo() {
        return addAddressResponsePojo;
    }

    public AddressResponsePojo getSetPaymentAddressResponse() {
        return setPaymentAddressResponse;
    }

    @Override
    public void onNetworkResponseReceived(String result, int requestCode) {

        // A request code other than 37 or 40 matches neither branch and is ignored.
        if (requestCode == 37) {
            // With no live listener, the reply is dropped without parsing, so
            // getAddAddressResponsePojo keeps its previous value.
            if (addAddressListener != null && addAddressListener.get() != null) {
                addAddressResponsePojo = gson.fromJson(result, AddressResponsePojo.class);

                // The status flag alone picks the callback. The message and error stay in the
                // stored object for the listener to read.
                if (addAddressResponsePojo.isStatus()) {
                    addAddressListener.get().onSuccessAdd();
                } else {

                    addAddressListener.get().onFailedAdd();
                }
            }

        } else if (requestCode == 40) {
            if (setPaymentAddressListener != null && setPaymentAddressListener.get() != null) {
                setPaymentAddressResponse = gson.fromJson(result, AddressResponsePojo.class);

                if (setPaymentAddressResponse.isStatus()) {
                    setPaymentAddressListener.get().onSuccessSetPaymentAddress();
                } else {
                    setPaymentAddressListener.get().onFailedSetPaymentAddress();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {

        // A failure passes only the error text on to the listener, unchanged. The stored response
        // objects are left untouched.
        if (requestCode == 37) {
            if (addAddressListener != null && addAddressListener.get() != null) {
                addAddressListener.get().onTimeoutAdd(error);
            }

        } else if (requestCode == 40) {
            if (setPaymentAddressListener != null && setPaymentAddressListener.get() != null) {
                setPaymentAddressListener.get().onTimeoutSetPaymentAddress(error);
            }
        }
    }
}
