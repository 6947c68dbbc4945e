/*
 * Callbacks for a payment-method request ending in success, failure, or timeout.
 */
package in.wellerio.reseller.delivery_method;

public interface PaymentMethodListener {
    void onSuccessPaymentMethod();

    void onFailedPaymentMethod();

    void onTimeoutPaymentMethod( String message );
}
