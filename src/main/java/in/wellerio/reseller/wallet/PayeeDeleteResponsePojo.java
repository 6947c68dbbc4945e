/*
 * Holds the payee delete reply: a status, a message and an error, with no data payload.
 */
package in.wellerio.reseller.wallet;

import in.wellerio.reseller.network_manager.ErrorResponse;

@SuppressWarnings("unused")
public class PayeeDeleteResponsePojo {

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
     * Needs a non-null error, as it reads the message from it directly.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }

}
