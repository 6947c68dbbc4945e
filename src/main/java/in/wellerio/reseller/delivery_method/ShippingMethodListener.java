/*
 * Callbacks that report how a shipping-method request ended: success, failure, or timeout with a
 * message.
 */
package in.wellerio.reseller.delivery_method;

public interface ShippingMethodListener {

    void onSuccessShippingMethod();

    void onFailedShippingMethod();

    void onTimeoutShippingMethod( String message );
}
