/*
 * Three callbacks for an empty cart outcome: success, timeout with a message, or failure.
 */
package in.wellerio.reseller.cart;

interface EmptyCartListener {
  void onSuccessEmptyCart();

  void onTimeoutEmptyCart(String message);

  void onFailedEmptyCart();
}
