/*
 * Plain holder whose fields are set one by one by the parser and then read by callers through
 * getters.
 */
package in.wellerio.reseller.utility;

/**
 * Address parsed from a reverse-geocoding reply by AddressUtility. status: 0 error, 1 success,
 * 2 over query limit, 3 zero results.
 */
public class MapAddress {
    /**
     * An int field defaults to 0, which is the error code, so a MapAddress whose status was never
     * set reads as an error.
     */
    private int status;
    /**
     * latitude and longitude stay 0.0 until they are set.
     */
    private double latitude;
    private double longitude;
    /**
     * completeAddress and the separate parts below are independent fields, and none of them is
     * derived from another here.
     */
    private String completeAddress;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String country;
    private String pincode;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCompleteAddress() {
        return completeAddress;
    }

    public void setCompleteAddress(String completeAddress) {
        this.completeAddress = completeAddress;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
