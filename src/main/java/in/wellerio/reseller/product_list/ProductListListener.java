/*
 * Package-private callback contract: success, failure, or timeout carrying a message.
 */
package in.wellerio.reseller.product_list;

interface ProductListListener {
    void onSuccess();
    void onFailed();
    void onTimeout(String message);
}
