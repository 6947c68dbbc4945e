/*
 * Holds a reorder response: a status flag, cart data, a message, and an error whose text is read
 * through getErrorMessage.
 */
package in.wellerio.reseller.order_history;

import in.wellerio.reseller.home.AddCart;
import in.wellerio.reseller.network_manager.ErrorResponse;

public class ReorderResponsePojo {
    private boolean status;
    private AddCart data;
    private String message;
    private ErrorResponse error;


    public boolean isStatus() {
        return status;
    }

    public AddCart getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the text out of the nested error object rather than returning the object itself.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
