/*
 * Holds a logout reply: a status flag, expiry data, a message, and an error object that
 * getErrorMessage reads from.
 */
package in.wellerio.reseller.profile;

import in.wellerio.reseller.network_manager.ErrorResponse;
import in.wellerio.reseller.network_manager.ExpiredResponse;

class LogoutResponsePojo {
    private boolean status;
    private ExpiredResponse data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ExpiredResponse getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads through the error object, so it expects an error to be present in the reply.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
