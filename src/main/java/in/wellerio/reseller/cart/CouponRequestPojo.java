/*
 * Holds one coupon string, which only the constructor sets and no getter exposes.
 */
package in.wellerio.reseller.cart;

class CouponRequestPojo {
  private String coupon;

  public CouponRequestPojo(String coupon) {
    this.coupon = coupon;
  }
}
