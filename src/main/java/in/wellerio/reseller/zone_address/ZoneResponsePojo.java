/*
 * Wraps ZoneData, which holds the zone array, with the reply's message and an error whose text
 * getErrorMessage returns.
 */
package in.wellerio.reseller.zone_address;

import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * Zone list reply. The success flag is read through getStatus().
 */
public class ZoneResponsePojo {
    private boolean status;
    private ZoneData data;
    private ErrorResponse error;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public ZoneData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Call only when the reply carries an error object, since it is dereferenced directly.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
