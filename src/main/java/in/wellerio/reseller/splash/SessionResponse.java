/*
 * Gson target for the session reply: a status flag, the session data, an error object and a
 * message, all read-only.
 */
package in.wellerio.reseller.splash;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class SessionResponse {
    private boolean status;
    private Session data;
    private ErrorResponse error;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public Session getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the nested error object's message, not the top-level message field.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
