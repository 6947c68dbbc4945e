/*
 * Declares an empty public type with no fields or methods.
 */
package in.wellerio.reseller.home.shipping_availability;

public class Item {
}
