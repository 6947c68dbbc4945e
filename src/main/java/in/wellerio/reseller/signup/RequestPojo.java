package in.wellerio.reseller.signup;

import com.google.gson.JsonObject;

/**
 * Request bodies of sign-up and OTP verification. Field names are the JSON keys; Gson leaves out
 * any field a constructor did not set.
 */
class RequestPojo {

    private String firstname;
    private String lastname;
    private String telephone;
    private String email;
    private String password;
    private String address_1;
    private String address_2;
    private String city;
    private String zone_id;
    private String postcode;
    private String newsletter;
    private String referral_code;
    private JsonObject custom_field;
    private String otp;

    // Sign up. The arguments are in the order SignUpAddressActivity passes its values.
    RequestPojo(String firstname, String lastname, String telephone, String email, String password,
                String address_1, String address_2, String city, String zone_id, String postcode,
                String newsletter, String referral_code, JsonObject custom_field) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.telephone = telephone;
        this.email = email;
        this.password = password;
        this.address_1 = address_1;
        this.address_2 = address_2;
        this.city = city;
        this.zone_id = zone_id;
        this.postcode = postcode;
        this.newsletter = newsletter;
        this.referral_code = referral_code;
        this.custom_field = custom_field;
    }

    // OTP verification: the code, then the mobile number it was sent to.
    RequestPojo(String otp, String telephone) {
        this.otp = otp;
        this.telephone = telephone;
    }
}
