package in.wellerio.reseller.product_details;

import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * Response of a review post (product review, and order feedback in HomeManager).
 */
public class WriteReviewResponsePojo {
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
     * Call only when the response contained an error object. Otherwise error is null.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
