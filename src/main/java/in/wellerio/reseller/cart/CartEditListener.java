/*
 * Callbacks that report a cart edit's outcome: success, failure, or timeout along with its URL.
 */
package in.wellerio.reseller.cart;

interface CartEditListener {

    void onSuccessEdit();

    void onFailedEdit();

    void onTimeoutEdit(String url);
}
