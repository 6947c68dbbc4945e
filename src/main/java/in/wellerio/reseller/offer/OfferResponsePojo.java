/*
 * Gson target for the offers reply. OfferManager reads only status, while message, the nested
 * error and the data array are exposed through getters.
 */
package in.wellerio.reseller.offer;

import in.wellerio.reseller.network_manager.ErrorResponse;

class OfferResponsePojo {
    private boolean status;
    private String message;
    private ErrorResponse error;
    private OfferPojo[] data;

    public boolean isStatus() {
        return status;
    }

    public OfferPojo[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
