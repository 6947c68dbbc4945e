package in.wellerio.reseller.delivery_address;

import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * Reply to the add-address request; only the status and the texts are read.
 */
public class AddAddressResponsePojo {

    private boolean status;

    private String message;

    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage(){
        return error.getError_message();
    }
}
