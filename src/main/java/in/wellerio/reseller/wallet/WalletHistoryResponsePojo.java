package in.wellerio.reseller.wallet;

import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * Holds one wallet history reply: a status flag, an array of entries, an error and a message.
 * getErrorMessage reads its text from the nested error object.
 */
public class WalletHistoryResponsePojo {

    private boolean status;
    private WalletHistory[] data;
    private ErrorResponse error;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public WalletHistory[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
