/*
 * Callbacks for the three outcomes of a guest payment address request.
 */
package in.wellerio.reseller.place_order;

interface GuestPaymentAddressListener {
    void onSuccessGuestPaymentAddress();
    void onFailedGuestPaymentAddress();
    void onTimeoutGuestPaymentAddress(String error);
}
