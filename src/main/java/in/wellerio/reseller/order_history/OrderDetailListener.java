/*
 * Reports whether an order detail request succeeded, failed, or timed out.
 */
package in.wellerio.reseller.order_history;

interface OrderDetailListener {

    void onSuccessOrderDetail();

    void onFailedOrderDetail();

    void onTimeoutOrderDetail(String errorMessage);

}
