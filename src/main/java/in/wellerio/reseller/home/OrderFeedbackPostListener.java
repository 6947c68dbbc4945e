/*
 * Callbacks for posting order feedback: success, failure, or timeout with a message.
 */
package in.wellerio.reseller.home;

public interface OrderFeedbackPostListener {

    void onSuccessOrderFeedbackPost();

    void onFailedOrderFeedbackPost();

    void onTimeoutOrderFeedbackPost(String message);
}
