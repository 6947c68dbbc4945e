/*
 * Parsed reply for profile requests, filled by Gson from the message, status, error and data keys.
 */
package in.wellerio.reseller.profile;

import in.wellerio.reseller.network_manager.ErrorResponse;

@SuppressWarnings("unused")
public class ProfileResponsePojo {

    private String message;
    private boolean status;
    private ErrorResponse error;

    private Profile data;

    public boolean isStatus() {
        return status;
    }

    public Profile getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the message out of the nested error object.
     */
    public String getErrorMessage(){
        return error.getError_message();
    }
}
