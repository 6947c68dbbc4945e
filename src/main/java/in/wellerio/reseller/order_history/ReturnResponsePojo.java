/*
 * Response body for a submitted return, with a status flag, a message and an optional error whose
 * text getErrorMessage returns.
 */
package in.wellerio.reseller.order_history;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class ReturnResponsePojo {
    private boolean status;
    private ErrorResponse error;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        // Throws NullPointerException when the response has no error object, so call it only for
        // failed responses.
        return error.getError_message();
    }
}
