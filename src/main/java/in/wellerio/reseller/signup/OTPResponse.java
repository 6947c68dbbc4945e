package in.wellerio.reseller.signup;

import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * OTP verification reply. Fields map to the response keys by name.
 */
public class OTPResponse {

    private boolean status;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Call only when the reply carried an error object; otherwise error is null.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
