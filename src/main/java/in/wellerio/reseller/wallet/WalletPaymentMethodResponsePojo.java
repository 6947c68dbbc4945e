/*
 * Holds the wallet payment method reply: the status flag, the list of available
 * WalletPaymentMethod entries, a message, and an error object whose message getErrorMessage reads
 * on failure.
 */
package in.wellerio.reseller.wallet;

import in.wellerio.reseller.network_manager.ErrorResponse;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class WalletPaymentMethodResponsePojo {

    private boolean status;

    /**
     * Returned as held, so callers share this list.
     */
    private ArrayList<WalletPaymentMethod> data;

    private String message;

    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<WalletPaymentMethod> getData() {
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
