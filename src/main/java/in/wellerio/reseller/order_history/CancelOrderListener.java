/*
 * Reports whether an order cancel request succeeded, failed, or timed out.
 */
package in.wellerio.reseller.order_history;

interface CancelOrderListener {

    void onSuccessCancelOrder();

    void onFailedCancelOrder();

    void onTimeoutCancelOrder(String errorMessage);

}
