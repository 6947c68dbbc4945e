/*
 * Response body for one page of returns: a status flag, an array of entries, a message and an
 * error. The list screen appends the array to its rows.
 */
package in.wellerio.reseller.order_history;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class ReturnProductListResponsePojo
{
    private boolean status;
    private ReturnProduct[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus()
    {
        return status;
    }

    public ReturnProduct[] getData()
    {
        return data;
    }

    public String getMessage()
    {
        return message;
    }

    /**
     * Uses error without a null check, so callers must only use it when an error object is
     * present.
     */
    public String getErrorMessage()
    {
        return error.getError_message();
    }
}
