/*
 * Callbacks the address manager uses to report a delete request's outcome.
 */
package in.wellerio.reseller.delivery_address;

interface DeleteAddressListener {

    void onSuccessDeleteAddress();

    void onFailedDeleteAddress();

    void onTimeoutDeleteAddress(String message);

}
