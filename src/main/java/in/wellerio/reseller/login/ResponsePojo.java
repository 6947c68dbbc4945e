/*
 * Gson target for the login and forgot-password replies. LoginManager branches on status, and
 * callers read data, message and the error_message of the nested error.
 */
package in.wellerio.reseller.login;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class ResponsePojo {

    private boolean status;
    private User data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus(){
        return status;
    }

    public User getData(){
        return data;
    }

    public String getMessage(){
        return message;
    }

    public String getErrorMessage(){
        return error.getError_message();
    }
}
