/*
 * Callback contract for product details covering success, failure, and timeout with a message.
 */
package in.wellerio.reseller.product_details;

public interface ProductListener {
    void onSuccessProductDetails();
    void onFailedProductDetails();
    void onTimeoutProductDetails(String message);
}
