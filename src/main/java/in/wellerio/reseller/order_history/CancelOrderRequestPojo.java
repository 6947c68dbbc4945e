/*
 * Holds the order id, a comment and a notify flag for one order cancel request.
 */
package in.wellerio.reseller.order_history;

class CancelOrderRequestPojo {
	String comment;
	boolean notify;
	String order_id;

    public CancelOrderRequestPojo(String comment, boolean notify, String order_id) {
        this.comment = comment;
        this.notify = notify;
        this.order_id = order_id;
    }
}
