/*
 * Holds a reward points reply with a status flag, a single RewardPoint, a message and an error
 * object.
 */
package in.wellerio.reseller.cart;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class RewardPointsResponsePojo {
  private boolean status;
  private RewardPoint data;
  private String message;
  private ErrorResponse error;

  public boolean isStatus() {
    return status;
  }

  public RewardPoint getData() {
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
