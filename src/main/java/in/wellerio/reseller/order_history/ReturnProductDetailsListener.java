/*
 * Callbacks for the outcome of a return-details request: success, failure, or a timeout that
 * carries a message.
 */
package in.wellerio.reseller.order_history;

interface ReturnProductDetailsListener
{
    void onSuccessReturnProductDetails();
    void onFailedReturnProductDetails();
    void onTimeoutReturnProductDetails(String message);
}
