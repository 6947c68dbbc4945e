/*
 * Holds the body of an add-address or set-address request, which the caller turns into JSON with
 * Gson. One constructor fills a full address for an add. The others fill only the address id, with
 * or without the shipping flag, and leave every other field at its default.
 */
package in.wellerio.reseller.payment_address;

import com.google.gson.JsonObject;

/**
 * Request pojo for add and choose address
 */
public class AddressRequestPojo {

    /**
     * Gson uses these field names as the JSON keys, so renaming one changes the request body.
     */
    private String firstname;
    private String lastname;
    private String telephone;
    private String email;
    private String address_1;
    private String address_2;
    private String city;
    private String postcode;
    private String country_id;
    private String zone_id;
    private boolean shipping_address;
    private JsonObject custom_field;
    private String address_id;

    //add address
    public AddressRequestPojo(String firstname, String lastname, String telephone,
                       String email, String address_1, String address_2, String city,
                       String postcode, String country_id, String zone_id, boolean shipping_address,
                       JsonObject custom_field) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.telephone = telephone;
        this.email = email;
        this.address_1 = address_1;
        this.address_2 = address_2;
        this.city = city;
        this.postcode = postcode;
        this.country_id = country_id;
        this.zone_id = zone_id;
        this.shipping_address = shipping_address;
        this.custom_field = custom_field;
    }

    /**
     * Sets only the address id; shipping_address stays false and the other fields stay null, which
     * Gson leaves out of the JSON by default.
     */
    public AddressRequestPojo(String address_id) {
        this.address_id = address_id;
    }

    //Payment and shipping address
    public AddressRequestPojo(String address_id, boolean shipping_address) {
        this.address_id = address_id;
        this.shipping_address = shipping_address;
    }
}
