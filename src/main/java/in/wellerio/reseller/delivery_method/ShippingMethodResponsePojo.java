/*
 * Response shape for shipping methods. Its data is an array of shipping quotes, alongside a status
 * flag and a message. getErrorMessage reads the nested error object, so that object must be
 * present.
 */
package in.wellerio.reseller.delivery_method;

import in.wellerio.reseller.cart.ShippingQuotes;
import in.wellerio.reseller.network_manager.ErrorResponse;

public class ShippingMethodResponsePojo {

    private boolean status;
    private ShippingQuotes[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus()
    {
        return status;
    }

    public ShippingQuotes[] getData()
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
