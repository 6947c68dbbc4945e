/*
 * Callbacks for an add-address request: one for success, one for failure, and one for a timeout
 * that carries the request URL.
 */
package in.wellerio.reseller.delivery_address;

interface AddAddressListener {

    void onSuccessAddAddress();

    void onFailedAddAddress();

    void onTimeoutAddAddress(String url);
}
