/*
 * Three callbacks for a coupons outcome: success, timeout with a message, or failure.
 */
package in.wellerio.reseller.cart;

interface CouponsListener {
  void onSuccessCoupons();

  void onTimeoutCoupons(String message);

  void onFailedCoupons();
}
