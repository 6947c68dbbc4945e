/*
 * Gson fills this from an address reply: the status flag picks success or failure, while message,
 * data and the error object supply what screens show.
 */
package in.wellerio.reseller.delivery_address;

import in.wellerio.reseller.network_manager.ErrorResponse;

import java.util.ArrayList;

public class AddressResponsePojo {

    private boolean status;

    private String message;

    private ArrayList<Address> data;

    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<Address> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage(){
        return error.getError_message();
    }

}
