/*
 * Callbacks for fetching the address list: one for success, one for failure, and one for a timeout
 * that carries the request URL.
 */
package in.wellerio.reseller.delivery_address;

interface AddressListListener {

    void onSuccessAddressList();

    void onFailedAddressList();

    void onTimeoutAddressList(String url);
}
