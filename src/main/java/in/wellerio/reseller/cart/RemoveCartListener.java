/*
 * Three callbacks for a remove cart outcome: success, timeout with a message, or failure.
 */
package in.wellerio.reseller.cart;

interface RemoveCartListener {
  void onSuccessRemoveCart();

  void onTimeoutRemoveCart(String message);

  void onFailedRemoveCart();
}
