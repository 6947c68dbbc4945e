/*
 * Gson target for the code 95 new-launches reply: the status flag selects success or failure, data
 * holds HomeScreen entries, and errors carry a message.
 */
package in.wellerio.reseller.home;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class HomeScreenResponsePojo {

    private boolean status;
    private HomeScreen[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public HomeScreen[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage(){
        return error.getError_message();
    }
}
