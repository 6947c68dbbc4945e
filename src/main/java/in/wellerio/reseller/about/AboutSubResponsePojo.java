package in.wellerio.reseller.about;

import in.wellerio.reseller.network_manager.ErrorResponse;

@SuppressWarnings("unused")
public class AboutSubResponsePojo {

    private boolean status;

    private AboutSub data;

    private String message;

    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public AboutSub getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads through error, so call only when the response carries an error object.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }

}
