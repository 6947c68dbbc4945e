/*
 * Three callbacks for a coupon removal outcome: success, timeout with a message, or failure.
 */
package in.wellerio.reseller.cart;

interface RemoveCouponListener {
  void onSuccessCouponRemoved();
  void onTimeOutCouponRemoved(String message);
  void onFailedCouponRemoved();
}
