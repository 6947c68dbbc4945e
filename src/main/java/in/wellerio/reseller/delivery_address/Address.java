/*
 * Holds one delivery address, its custom fields and a nested list of further addresses, and can
 * pass through an Android Parcel. writeToParcel writes the fields in a fixed order, and the
 * private Parcel constructor reads them back in that same order. CREATOR is the only way the shown
 * code builds an instance. Most fields have a getter and a setter. primary and addresses have only
 * getters, so after construction they keep the values read from the parcel.
 */
package in.wellerio.reseller.delivery_address;

import android.os.Parcel;
import android.os.Parcelable;

import in.wellerio.reseller.custom_fields.CustomField;

import java.util.ArrayList;

public class Address implements Parcelable {

    private ArrayList<CustomField> custom_field;
    private String address_format;
    private String zone_id;
    private String country_id;
    private String lastname;
    private String iso_code_3;
    private String address_1;
    private String iso_code_2;
    private String firstname;
    private String address_2;
    private String postcode;
    private String country;
    private String city;
    private boolean primary;
    private String address_id;
    private String company;
    private String zone_code;
    private String zone;
    /**
     * Nested addresses come last in the parcel and have only a getter; a list that was written as
     * null reads back as null.
     */
    private ArrayList<Address> addresses;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method without the other shifts every later value into the wrong field.
     */
    private Address(Parcel in) {
        // The custom field list is read first, matching the writeTypedList at the start of
        // writeToParcel, and each element is rebuilt with CustomField.CREATOR.
        custom_field = in.createTypedArrayList(CustomField.CREATOR);
        address_format = in.readString();
        zone_id = in.readString();
        country_id = in.readString();
        lastname = in.readString();
        iso_code_3 = in.readString();
        address_1 = in.readString();
        iso_code_2 = in.readString();
        firstname = in.readString();
        address_2 = in.readString();
        postcode = in.readString();
        country = in.readString();
        city = in.readString();
        // The boolean travels as a single byte: 1 for true and 0 for false, and any nonzero byte
        // reads as true.
        primary = in.readByte() != 0;
        address_id = in.readString();
        company = in.readString();
        zone_code = in.readString();
        zone = in.readString();

        // The read is recursive: each nested Address is rebuilt with this same CREATOR, which in
        // turn reads that address's own nested list.
        addresses = in.createTypedArrayList(Address.CREATOR);

    }

    /**
     * The Parcelable framework looks up this static CREATOR to rebuild instances, and newArray
     * gives it typed arrays of empty slots.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public ArrayList<Address> getAddresses() {
        return addresses;
    }


    public String getAddress_format() {
        return address_format;
    }

    public void setAddress_format(String address_format) {
        this.address_format = address_format;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getIso_code_3() {
        return iso_code_3;
    }

    public void setIso_code_3(String iso_code_3) {
        this.iso_code_3 = iso_code_3;
    }

    public String getAddress_1() {
        return address_1;
    }

    public void setAddress_1(String address_1) {
        this.address_1 = address_1;
    }

    public String getIso_code_2() {
        return iso_code_2;
    }

    public void setIso_code_2(String iso_code_2) {
        this.iso_code_2 = iso_code_2;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getAddress_2() {
        return address_2;
    }

    public void setAddress_2(String address_2) {
        this.address_2 = address_2;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getZone_code() {
        return zone_code;
    }

    public void setZone_code(String zone_code) {
        this.zone_code = zone_code;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * There is no setter for primary, so its value comes only from the Parcel constructor.
     */
    public boolean getPrimary() {
        return primary;
    }


    public ArrayList<CustomField> getCustom_field() {
        return custom_field;
    }

    public void setCustom_field(ArrayList<CustomField> custom_field) {
        this.custom_field = custom_field;
    }

    @Override
    public String toString() {
        // Includes every scalar field and the custom field list, but not the nested addresses
        // list.
        return "ClassPojo [custom_fields = " + custom_field + ", address_format = " + address_format + ", zone_id = " + zone_id + ", country_id = " + country_id + ", lastname = " + lastname + ", iso_code_3 = " + iso_code_3 + ", address_1 = " + address_1 + ", custom_field = " + custom_field + ", iso_code_2 = " + iso_code_2 + ", firstname = " + firstname + ", address_2 = " + address_2 + ", postcode = " + postcode + ", country = " + country + ", city = " + city + ", primary = " + primary + ", address_id = " + address_id + ", company = " + company + ", zone_code = " + zone_code + ", zone = " + zone + "]";
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeTypedList(custom_field);
        dest.writeString(address_format);
        dest.writeString(zone_id);
        dest.writeString(country_id);
        dest.writeString(lastname);
        dest.writeString(iso_code_3);
        dest.writeString(address_1);
        dest.writeString(iso_code_2);
        dest.writeString(firstname);
        dest.writeString(address_2);
        dest.writeString(postcode);
        dest.writeString(country);
        dest.writeString(city);
        // Written as one byte, 1 or 0, which the constructor turns back into a boolean.
        dest.writeByte((byte) (primary ? 1 : 0));
        dest.writeString(address_id);
        dest.writeString(company);
        dest.writeString(zone_code);
        dest.writeString(zone);
        // The nested list is written last, and each element writes its own nested list in turn, so
        // the depth of the parcel follows the depth of the data.
        dest.writeTypedList(addresses);

    }
}
