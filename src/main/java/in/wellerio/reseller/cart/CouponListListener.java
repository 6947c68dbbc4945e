/*
 * Three callbacks for a coupon list outcome: success, timeout with a message, or failure.
 */
package in.wellerio.reseller.cart;

interface CouponListListener {

  void onSuccessCouponList();

  void onTimeoutCouponList(String message);

  void onFailedCouponList();
}
