/*
 * Holds a shipping quote reply with a status flag, an array of ShippingQuotes, a message and an
 * error object.
 */
package in.wellerio.reseller.cart;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class ShippingQuoteResponsePojo {

  private boolean status;
  private ShippingQuotes[] data;
  private String message;
  private ErrorResponse error;

  public boolean isStatus() {
    return status;
  }

  public ShippingQuotes[] getData() {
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
