/*
 * Holds a parsed wishlist reply, filled by Gson from the JSON keys status, error, message and data
 * that match its field names, and exposes them through getters. The status flag decides which
 * WishlistListener callback runs; when a key is absent, its field keeps the Java default, such as
 * false or null.
 */
package in.wellerio.reseller.wishlist;

import in.wellerio.reseller.network_manager.ErrorResponse;

import java.util.ArrayList;

/*****************************************************************
 * POJO Class For Wishlist Response Data
 *****************************************************************/

public class WishlistResponsePojo {

    /*****************************************************************
     * Instance Variables
     *****************************************************************/

    private boolean status;
    private ErrorResponse error;
    private String message;
    private ArrayList<Wishlist> data;

    /*****************************************************************
     * Getter Methods
     *****************************************************************/
    public boolean isStatus() {
        return status;
    }

    public ArrayList<Wishlist> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
