/*
 * Holds a custom-field reply's status, message and error beside its list; the class never sets
 * them, so they stay false or null until filled from outside.
 */
package in.wellerio.reseller.custom_fields;

import in.wellerio.reseller.network_manager.ErrorResponse;

import java.util.ArrayList;

/**
 * Custom-field list reply. data is null when the server sent none.
 */
public class CustomFieldResponsePojo {
    private boolean status;
    private ArrayList<CustomField> data;
    private ErrorResponse error;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<CustomField> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the message through error, so it needs an error object to be present.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
