/*
 * Reports an order history request's success, status failure or network error.
 */
package in.wellerio.reseller.order_history;

interface OrderHistoryListener {

    void onSuccessOrderHistory();

    void onFailedOrderHistory();

    void onTimeoutOrderHistory(String message);
}
