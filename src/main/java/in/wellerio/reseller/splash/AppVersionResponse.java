package in.wellerio.reseller.splash;

import in.wellerio.reseller.network_manager.Data;
import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * App-version reply. data carries the current store version and the previous one that is still
 * allowed with an optional update.
 */
public class AppVersionResponse {
    private boolean status;
    private Data data;
    private ErrorResponse error;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only valid when the response included an error object. Otherwise error is null here.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
