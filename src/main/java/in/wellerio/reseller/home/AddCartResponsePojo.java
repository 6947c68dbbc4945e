/*
 * Holds an add-to-cart reply with a status flag, the added cart data, a message and an error
 * object, all exposed through read-only getters.
 */
package in.wellerio.reseller.home;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class AddCartResponsePojo {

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
     * Reads the text straight from the error object, so call this only when the reply carries an
     * error.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
