/*
 * Callbacks for the outcome of a return-list page request: success, failure, or a timeout that
 * carries a message.
 */
package in.wellerio.reseller.order_history;

interface ReturnProductListListener
{
    void onSuccessReturnProductList();
    void onFailedReturnProductList();
    void onTimeoutReturnProductList(String message);
}
