package in.wellerio.reseller.product_details;

import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * Product details response, filled by Gson from the JSON keys of the same names.
 */
public class ProductResponsePojo {
    private boolean status;
    private Product data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Product getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Call only when the response contained an error object. Otherwise error is null.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
