/*
 * Holds the signed-in customer's profile as read from a reply; every field is private and has only
 * a getter, so the values cannot be changed after they are filled.
 */
package in.wellerio.reseller.profile;

import in.wellerio.reseller.custom_fields.CustomField;

import java.util.ArrayList;

/**
 * Profile data of the signed-in customer. Field names are the JSON keys; newsletter is "1" when
 * subscribed.
 */
@SuppressWarnings("unused")
public class Profile {

    private String firstname;
    private String lastname;
    private String email;
    private String telephone;
    private String newsletter;
    /**
     * getCustom_field returns this list itself, so a caller that changes the returned list changes
     * the profile's list.
     */
    private ArrayList<CustomField> custom_field;

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getNewsletter() {
        return newsletter;
    }

    public ArrayList<CustomField> getCustom_field() {
        return custom_field;
    }
}
