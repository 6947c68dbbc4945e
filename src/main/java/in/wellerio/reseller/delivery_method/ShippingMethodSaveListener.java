/*
 * Callbacks for saving a shipping method, following the request listener's pattern of success,
 * failure, and timeout.
 */
package in.wellerio.reseller.delivery_method;

public interface ShippingMethodSaveListener {

    void onSuccessShippingMethodSave();

    void onFailedShippingMethodSave();

    void onTimeoutShippingMethodSave( String message );
}
