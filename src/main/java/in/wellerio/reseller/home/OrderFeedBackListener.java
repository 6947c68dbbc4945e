/*
 * Callbacks for an order feedback outcome: success, failure, or timeout with a message.
 */
package in.wellerio.reseller.home;

interface OrderFeedBackListener {

    void onSuccessOrderFeedBack();

    void onFailedOrderFeedBack();

    void onTimeoutOrderFeedBack(String message);
}
