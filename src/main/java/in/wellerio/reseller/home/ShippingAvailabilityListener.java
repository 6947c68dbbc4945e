/*
 * Callbacks for a shipping availability check: success, failure, or timeout with error text.
 */
package in.wellerio.reseller.home;

public interface ShippingAvailabilityListener {

    void onSuccessShippingAvailability();

    void onFailedShippingAvailability();

    void onTimeoutShippingAvailability(String error);
}
