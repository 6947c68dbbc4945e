package in.wellerio.reseller.signup;

import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * Sign-up reply. Fields map to the response keys by name.
 */
public class ResponsePojo {

    private boolean status;
    private SignUpData data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public SignUpData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null unless the reply carried an error object.
     */
    public ErrorResponse getError() {
        return error;
    }
}
