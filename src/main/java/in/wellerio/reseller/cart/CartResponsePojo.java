/*
 * Gson fills these fields by name from a cart, remove-item or empty-cart reply, and CartManager
 * picks the success or failure callback from status.
 */
package in.wellerio.reseller.cart;

import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * CartResponsePojo to contain the JSON response for cart API
 */
public class CartResponsePojo {

    private boolean status;

    private Cart data;

    private String message;

    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Cart getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage(){
        return error.getError_message();
    }

}
