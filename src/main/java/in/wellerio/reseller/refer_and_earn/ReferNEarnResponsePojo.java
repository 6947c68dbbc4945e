/*
 * Top-level response body filled by Gson: status chooses the callback, data holds the content, and
 * getErrorMessage reads the error object's message for the failure screen.
 */
package in.wellerio.reseller.refer_and_earn;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class ReferNEarnResponsePojo {

   private boolean status;

    public boolean isStatus() {
        return status;
    }

    public ReferNEarn getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }

    private ReferNEarn data;

    private String message;

    private ErrorResponse error;
}
