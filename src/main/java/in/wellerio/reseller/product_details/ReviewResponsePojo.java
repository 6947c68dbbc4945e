/*
 * Holds the reviews reply; each getter hands back its field directly, so callers share the same
 * Review array.
 */
package in.wellerio.reseller.product_details;

import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * Reviews of one product: {"status":true,"data":[{author,text,rating,date_added}]}.
 */
public class ReviewResponsePojo {
    private boolean status;
    private Review[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Review[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the message from error without a check, so call it only when the reply carried an
     * error object.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
