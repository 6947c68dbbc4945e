/*
 * Callbacks for saving a payment method: success, failure, or timeout with a message.
 */
package in.wellerio.reseller.delivery_method;

public interface PaymentMethodSaveListener {
    void onSuccessPaymentMethodSave();

    void onFailedPaymentMethodSave();

    void onTimeoutPaymentMethodSave( String message );
}
