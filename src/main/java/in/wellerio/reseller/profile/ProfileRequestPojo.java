/*
 * JSON body for change-password and update-profile requests; each constructor fills only the
 * fields its request needs.
 */
package in.wellerio.reseller.profile;

import com.google.gson.JsonObject;

@SuppressWarnings("unused")
class ProfileRequestPojo {

    String firstname;
    String lastname;
    String email;
    String password;
    String telephone;
    String newsletter;
    /**
     * The field names, including custom_field, are used as the JSON keys when Gson serializes this
     * object.
     */
    JsonObject custom_field;
    String oldpassword;
    String confirm;

    /**
     * userId and tokenId are never set here, so Gson's default of skipping null fields leaves them
     * out of the body.
     */
    private String userId;
    private String tokenId;

    public ProfileRequestPojo(String oldpassword, String password, String confirm) {
        this.oldpassword = oldpassword;
        this.password = password;
        this.confirm = confirm;
    }

    public ProfileRequestPojo(String email, String telephone, String firstname, String lastname, String newsletter, JsonObject custom_field) {
        this.email = email;
        this.telephone = telephone;
        this.firstname = firstname;
        this.lastname = lastname;
        this.newsletter = newsletter;
        this.custom_field = custom_field;

    }
}
