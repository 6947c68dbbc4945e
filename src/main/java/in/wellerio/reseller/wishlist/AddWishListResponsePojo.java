package in.wellerio.reseller.wishlist;

import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * Response of the add-wishlist request, filled by Gson from the JSON keys of the same names.
 */
public class AddWishListResponsePojo {
    private boolean status;
    private Wishlist data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Wishlist getData() {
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
