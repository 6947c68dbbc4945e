/*
 * Receives a parsed add-address or set-address reply. Its status flag decides success or failure,
 * and it also carries the address data, a message and an error object.
 */
package in.wellerio.reseller.payment_address;

import in.wellerio.reseller.delivery_address.Address;
import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * to get response of add and choose address
 */
public class AddressResponsePojo {

    private boolean status;
    private Address data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Address getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads through the error object, so the reply must carry one.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
