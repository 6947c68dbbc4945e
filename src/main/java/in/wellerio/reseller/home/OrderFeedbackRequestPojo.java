/*
 * Carries one order's feedback: the order id, the overall and delivery values as strings, and a
 * comment. The constructor sets all four fields.
 */
package in.wellerio.reseller.home;

class OrderFeedbackRequestPojo {

    String order_id;
    String overall;
    String delivery;
    String comment;

    public OrderFeedbackRequestPojo(String order_id, String overall, String delivery, String comment) {
        this.order_id = order_id;
        this.overall = overall;
        this.delivery = delivery;
        this.comment = comment;
    }
}
