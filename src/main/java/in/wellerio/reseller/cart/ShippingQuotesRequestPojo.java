/*
 * Holds one of two field sets chosen by the constructor: country, zone and postcode, or code and
 * delivery code. Any field the chosen constructor does not set stays null, and no getters or
 * setters exist.
 */
package in.wellerio.reseller.cart;

public class ShippingQuotesRequestPojo {
  private String country_id;
  private String zone_id;
  private String postcode;
  private String code;
  private String delivery_code;
  private String agree;

  public ShippingQuotesRequestPojo(String country_id, String zone_id, String postcode) {
    this.country_id = country_id;
    this.zone_id = zone_id;
    this.postcode = postcode;
  }

  public ShippingQuotesRequestPojo(String code, String delivery_code) {
    this.code = code;
    this.delivery_code = delivery_code;
  }
}
