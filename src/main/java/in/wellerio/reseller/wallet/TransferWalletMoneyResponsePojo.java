/*
 * Reply to a wallet money transfer: status flag and message, plus an error object whose text
 * getErrorMessage reads.
 */
package in.wellerio.reseller.wallet;

import in.wellerio.reseller.network_manager.ErrorResponse;

@SuppressWarnings("unused")
public class TransferWalletMoneyResponsePojo {

    private boolean status;

    private String message;

    private ErrorResponse error;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Needs the error object present in the reply.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }

}
