/*
 * Response shape for order review: a status flag, the order data, and a message. getErrorMessage
 * reads the nested error object, which must be present when it is called.
 */
package in.wellerio.reseller.delivery_method;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class OrderReviewResponsePojo {

    private boolean status;
    private OrderReview data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus()
    {
        return status;
    }

    public OrderReview getData()
    {
        return data;
    }

    public String getMessage()
    {
        return message;
    }

    public String getErrorMessage()
    {
        return error.getError_message();
    }
}
