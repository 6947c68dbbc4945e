package in.wellerio.reseller.delivery_address;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the add and edit address requests. Field names are the JSON keys; the default flag is
 * sent as "default", which is a Java keyword.
 */
class AddressRequestPojo {

    private String firstname;
    private String lastname;
    private String company;
    private String address_1;
    private String address_2;
    private String city;
    private String postcode;
    private String country_id;
    private String zone_id;
    @SerializedName("default")
    private boolean isDefault;
    private JsonObject custom_field;

    public AddressRequestPojo(String firstname, String lastname, String company, String address_1,
                              String address_2, String city, String postcode, String country_id,
                              String zone_id, boolean isDefault, JsonObject custom_field) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.company = company;
        this.address_1 = address_1;
        this.address_2 = address_2;
        this.city = city;
        this.postcode = postcode;
        this.country_id = country_id;
        this.zone_id = zone_id;
        this.isDefault = isDefault;
        this.custom_field = custom_field;
    }
}
