/*
 * Parsed enquiry reply with a status flag, data strings and a message, plus an error object that
 * getErrorMessage reads its message from.
 */
package in.wellerio.reseller.contactus;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class EnquiryResponsePojo {

  private boolean status;
  private String[] data;
  private String message;
  private ErrorResponse error;

  public boolean isStatus() {
    return status;
  }

  public String[] getData() {
    return data;
  }

  public String getMessage() {
    return message;
  }

  public String getErrorMessage(){
    return error.getError_message();
  }

}
