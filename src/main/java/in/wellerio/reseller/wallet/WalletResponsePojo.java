package in.wellerio.reseller.wallet;

import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * Wallet reply. code is the top-level status code of the reply (401 when the user must sign in).
 */
@SuppressWarnings("unused")
public class WalletResponsePojo {

    private boolean status;

    private int code;

    private Wallet data;

    private String message;

    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public Wallet getData() {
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
