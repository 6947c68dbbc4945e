/*
 * Holds a parsed category reply: a status flag, a message, a list of categories and an error
 * object that getErrorMessage reads through.
 */
package in.wellerio.reseller.category;

import in.wellerio.reseller.network_manager.ErrorResponse;

import java.util.ArrayList;

public class Response {
    private ArrayList<Category> data;
    private ErrorResponse error;
    private String message;
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<Category> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
    public String getErrorMessage()
    {
        // Throws NullPointerException when the reply carried no error object.
        return error.getError_message();
    }
}
