/*
 * Callbacks for the three edit-cart outcomes: success, failure, or timeout with a status string.
 */
package in.wellerio.reseller.home;

public interface EditCartListener {

    void onSuccessEditCart();

    void onFailedEditCart();

    void onTimeoutEditCart(String status);
}
