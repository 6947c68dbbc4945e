/*
 * Callback contract with success, failure and timeout-with-message outcomes for implementers to
 * handle.
 */
package in.wellerio.reseller.product_details;

public interface AllProductListener {
    void onSuccessAllProduct();
    void onFailedAllProduct();
    void onTimeoutAllProduct(String message);
}
