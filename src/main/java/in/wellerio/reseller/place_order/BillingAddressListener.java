package in.wellerio.reseller.place_order;

/**
 * Listener interface for Billing address
 */
interface BillingAddressListener {

    void onSuccessBillingAddress();
    void onFailedBillingAddress();
    /**
     * Receives the network layer's error text on a failed request, not a server reply. The
     * interface is package-private, so only place_order classes implement it.
     */
    void onTimeoutBillingAddress(String response);
}
