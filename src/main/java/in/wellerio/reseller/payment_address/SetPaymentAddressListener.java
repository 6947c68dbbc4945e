package in.wellerio.reseller.payment_address;

/**
 * Listener interface for set payment address
 */
public interface SetPaymentAddressListener {

    void onSuccessSetPaymentAddress();
    void onFailedSetPaymentAddress();
    /**
     * Called on network failure with the error text from NetworkManager, not with a parsed server
     * reply.
     */
    void onTimeoutSetPaymentAddress(String response);
}
