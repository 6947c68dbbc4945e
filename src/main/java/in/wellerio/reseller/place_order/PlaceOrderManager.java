/*
 * Fetches the saved billing address list and hands the parsed reply to one registered listener.
 * Registering a listener subscribes this shared instance to NetworkManager.
 * sendBillingAddressListRequest then issues a request tagged 63 with no body. The matching reply
 * is parsed into an AddressResponsePojo and kept for getBillingAddressResponsePojo before the
 * listener is told of success, failure or timeout.
 */
package in.wellerio.reseller.place_order;

import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.payment_address.AddressResponsePojo;

import java.lang.ref.WeakReference;

public class PlaceOrderManager implements NetworkListener {

    private static PlaceOrderManager mInstance;

    public static PlaceOrderManager getInstance() {
        if (mInstance == null) {
            mInstance = new PlaceOrderManager();
        }

        return mInstance;
    }

    /**
     * Held weakly, so this long-lived instance does not keep a closed screen in memory; a
     * collected listener simply receives nothing.
     */
    private WeakReference<BillingAddressListener> billingAddressListener;
    private AddressResponsePojo billingAddressResponsePojo;
    private Gson gson = new Gson();

    public void registerBillingAddressListener(BillingAddressListener listener) {
        billingAddressListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterBillingAddressListener() {
        billingAddressListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendBillingAddressListRequest() {

        // method 0 = GET
        NetworkManager.getInstance().sendJsonObjectRequest(0,
                NetworkManager.getInstance().getPaymentAddressListUrl(),
                null, 63);
    }

    public AddressResponsePojo getBillingAddressResponsePojo() {
        return billingAddressResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {

        switch (requestCode) {

            case 63:
                if (billingAddressListener.get() != null) {
                    // Parsing only happens while the listener is alive, so otherwise the stored
                    // reply keeps its earlier value.
                    billingAddressResponsePojo = gson.fromJson(response, AddressResponsePojo.class);
                    if (billingAddressResponsePojo.isStatus()) {
                        billingAddressListener.get().onSuccessBillingAddress();
                    } else {
                        billingAddressListener.get().onFailedBillingAddress();
                    }
                }
                break;
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {

        // Failures for any other request code are ignored here.
        if (requestCode == 63) {
            if (billingAddressListener.get() != null) {
                billingAddressListener.get().onTimeoutBillingAddress(error);
            }
        }
    }
}
