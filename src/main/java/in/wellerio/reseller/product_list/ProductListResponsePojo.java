/*
 * Gson-filled reply of a product list request, whose status flag decides success or failure.
 */
package in.wellerio.reseller.product_list;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class ProductListResponsePojo {
    private boolean status;
    private ProductList data ;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ProductList getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads through error directly, so call it only when the JSON carried an error object.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
