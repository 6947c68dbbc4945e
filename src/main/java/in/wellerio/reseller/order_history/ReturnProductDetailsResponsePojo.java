/*
 * Response body for one return: a status flag, the return details, a message and an error object.
 * The activity reads the details through getData.
 */
package in.wellerio.reseller.order_history;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class ReturnProductDetailsResponsePojo
{
    private boolean status;
    private ReturnProductDetails data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus()
    {
        return status;
    }

    public ReturnProductDetails getData()
    {
        return data;
    }

    public String getMessage()
    {
        return message;
    }

    /**
     * Dereferences error directly, so callers must only use it when an error object is present;
     * otherwise it throws NullPointerException.
     */
    public String getErrorMessage()
    {
        return error.getError_message();
    }
}
