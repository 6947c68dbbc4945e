/*
 * Callbacks for the three add-to-cart outcomes: success, failure, or timeout with a status string.
 */
package in.wellerio.reseller.home;

public interface AddCartListener {

    void onSuccessAddCart();

    void onFailedAddCart();

    void onTimeoutAddCart(String status);
}
