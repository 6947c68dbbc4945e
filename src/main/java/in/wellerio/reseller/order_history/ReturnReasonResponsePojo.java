/*
 * Response body for a return-reason request, with a status flag, an optional error, a message and
 * the list of reasons.
 */
package in.wellerio.reseller.order_history;

import in.wellerio.reseller.network_manager.ErrorResponse;

import java.util.ArrayList;

public class ReturnReasonResponsePojo {
    private boolean status;
    private ErrorResponse error;
    private String message;
    private ArrayList<ReturnReason> data;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<ReturnReason> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        // Only usable when the response carried an error object; with a null error this throws
        // NullPointerException.
        return error.getError_message();
    }
}
