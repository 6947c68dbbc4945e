package in.wellerio.reseller.home;

/**
 * The delivered order still waiting for the customer's feedback.
 */
public class OrderFeedback {

    private String order_id;
    private String delivery_date;
    private String amount;

    public String getOrder_id() {
        return order_id;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public String getAmount() {
        return amount;
    }
}
