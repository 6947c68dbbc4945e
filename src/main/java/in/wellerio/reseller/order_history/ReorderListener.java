/*
 * Callbacks reporting a reorder request's outcome: success, failure, or timeout with a message.
 */
package in.wellerio.reseller.order_history;

interface ReorderListener {

    void onSuccessReorder();

    void onFailedReorder();

    void onTimeoutReorder(String message);
}
