/*
 * Holds one order history reply as Gson fills it: status picks the success or failed callback, and
 * data holds the orders added to the list.
 */
package in.wellerio.reseller.order_history;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class OrderResponsePojo {

    private String message;
    private Order[] data;
    private boolean status;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Order[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage()
    {
        return error.getError_message();
    }
}
