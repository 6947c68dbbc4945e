package in.wellerio.reseller.change_language;

import in.wellerio.reseller.network_manager.ErrorResponse;

@SuppressWarnings("unused")
public class ChangeLanguageResponsePojo {

    private boolean status;

    private LanguageData data;

    private String message;

    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public LanguageData getData() {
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
