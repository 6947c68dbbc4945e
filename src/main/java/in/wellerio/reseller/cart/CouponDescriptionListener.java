/*
 * Three callbacks for a coupon description outcome: success, timeout with a message, or failure.
 */
package in.wellerio.reseller.cart;

interface CouponDescriptionListener {
  void onSuccessCouponDescription();

  void onTimeoutCouponDescription(String message);

  void onFailedCouponDescription();
}
