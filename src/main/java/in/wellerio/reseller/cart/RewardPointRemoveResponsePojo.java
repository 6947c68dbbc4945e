package in.wellerio.reseller.cart;

import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * Reply to the reward-point remove request; it carries no data.
 */
public class RewardPointRemoveResponsePojo {
  private boolean status;
  private String message;
  private ErrorResponse error;

  public boolean isStatus() {
    return status;
  }

  public String getMessage() {
    return message;
  }

  public String getErrorMessage() {
    return error.getError_message();
  }
}
