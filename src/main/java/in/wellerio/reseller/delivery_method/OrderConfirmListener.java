/*
 * Callbacks that report how an order-confirm request ended: success, failure, or timeout with a
 * message.
 */
package in.wellerio.reseller.delivery_method;

interface OrderConfirmListener {
    void onSuccessOrderConfirm();

    void onFailedOrderConfirm();

    void onTimeoutOrderConfirm( String Message );
}
