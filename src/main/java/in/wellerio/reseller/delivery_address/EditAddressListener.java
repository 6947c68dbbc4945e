/*
 * Callbacks through which the address manager reports an edit request's outcome.
 */
package in.wellerio.reseller.delivery_address;

interface EditAddressListener {

    void onSuccessEditAddress();

    void onFailedEditAddress();

    void onTimeoutEditAddress(String message);

}
