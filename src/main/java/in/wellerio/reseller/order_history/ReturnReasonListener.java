/*
 * Callbacks for the result of a return-reason request: success, failure, or timeout with a
 * message.
 */
package in.wellerio.reseller.order_history;

interface ReturnReasonListener {
    public void onSuccessReturnReason();

    public void onFailedReturnReason();

    public void onTimeoutReturnReason(String message);
}
