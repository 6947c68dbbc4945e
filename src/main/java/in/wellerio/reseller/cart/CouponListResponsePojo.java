/*
 * Holds a coupon list reply with a status flag, an array of Coupon, a message and an error object.
 */
package in.wellerio.reseller.cart;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class CouponListResponsePojo {

  private boolean status;
  private Coupon[] data;
  private String message;
  private ErrorResponse error;

  public boolean isStatus() {
    return status;
  }

  public Coupon[] getData() {
    return data;
  }

  public String getMessage() {
    return message;
  }

  /**
   * Throws NullPointerException when the reply carried no error object.
   */
  public String getErrorMessage() {
    return error.getError_message();
  }
}
