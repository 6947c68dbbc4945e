/*
 * Holds one parsed order-detail reply: a status flag, the order itself, a message text and an
 * error object.
 */
package in.wellerio.reseller.order_history;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class OrderDetailResponsePojo {
    private boolean status;
    private OrderDetail data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public OrderDetail getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the text from the nested error object, so error must be set when this is called.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
