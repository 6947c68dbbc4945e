/*
 * Three callbacks for an all-products outcome: success, timeout with a message, or failure.
 */
package in.wellerio.reseller.category;

interface AllProductListener {
  void onSuccessAllProduct();

  void onTimeoutAllProduct(String message);

  void onFailedAllProduct();
}
