/*
 * Callbacks reporting a product return request's outcome: success, failure, or timeout with a
 * message.
 */
package in.wellerio.reseller.order_history;

interface ReturnListener {

    void onSuccessReturn();

    void onFailedReturn();

    void onTimeoutReturn(String message);
}
