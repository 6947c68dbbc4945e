/*
 * Holds a contact reply's status, Contact data, message and error; the class never assigns them
 * itself, so they stay false or null until filled from outside.
 */
package in.wellerio.reseller.contactus;

import in.wellerio.reseller.network_manager.ErrorResponse;

@SuppressWarnings("unused")
public class ContactResponsePojo {

    private boolean status;

    private Contact data;

    private String message;

    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Contact getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Needs error to be non-null, since it reads the message straight from it.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }

}
