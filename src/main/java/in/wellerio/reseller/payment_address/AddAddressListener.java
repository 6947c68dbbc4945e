package in.wellerio.reseller.payment_address;

/**
 * Listener interface for add address
 */
public interface AddAddressListener {

    void onSuccessAdd();
    void onFailedAdd();
    /**
     * Called on network failure with the error text from NetworkManager, not with a parsed server
     * reply.
     */
    void onTimeoutAdd(String response);
}
