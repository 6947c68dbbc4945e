/*
 * Holds one search reply as parsed by Gson: a status flag, a message, an array of products and an
 * error object.
 */
package in.wellerio.reseller.search;

import in.wellerio.reseller.network_manager.ErrorResponse;
import in.wellerio.reseller.product_details.Product;

public class SearchResposnePojo {

    private boolean status;
    private String message;
    private Product[] data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Product[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Gson leaves error null when the reply has no error field, so call this only for replies that
     * carry one.
     */
    public String getErrorMessage() { return error.getError_message(); }
}
