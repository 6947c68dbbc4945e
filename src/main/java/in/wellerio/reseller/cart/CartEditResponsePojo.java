/*
 * Read-only reply to a cart edit, holding a status flag, the edit data, a message, and an
 * ErrorResponse that getErrorMessage reads from.
 */
package in.wellerio.reseller.cart;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class CartEditResponsePojo {

    private boolean status;
    private EditCartResponse data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public EditCartResponse getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
