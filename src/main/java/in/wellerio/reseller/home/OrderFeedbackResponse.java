/*
 * Wraps an order feedback reply: a boolean status, an OrderFeedback payload, a message and an
 * error object.
 */
package in.wellerio.reseller.home;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class OrderFeedbackResponse {

    private boolean status;
    private OrderFeedback data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public OrderFeedback getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Dereferences error directly, so this works only when the reply carried an error.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
