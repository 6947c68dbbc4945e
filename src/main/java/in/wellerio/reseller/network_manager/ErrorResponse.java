/*
 * Error details nested in server replies. ResponsePojo and OfferResponsePojo read error_message
 * from it, and the setters let code build one without any parsing.
 */
package in.wellerio.reseller.network_manager;

public class ErrorResponse {
    private String error_description;

    private String error_message;

    public String getError_message() {
        return error_message;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }
}
