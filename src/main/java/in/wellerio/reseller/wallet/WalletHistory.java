package in.wellerio.reseller.wallet;

/**
 * Holds one wallet transaction as seven text values, such as ids, description, amount, operation
 * and date added. It has getters only, with no setters or constructor, so the values stay null
 * unless something writes the private fields directly.
 */
public class WalletHistory {

    private String customer_wallet_history_id;
    private String customer_id;
    private String order_id;
    private String description;
    private String amount;
    private String operation;
    private String date_added;


    public String getCustomer_wallet_history_id() {
        return customer_wallet_history_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public String getOperation() {
        return operation;
    }

    public String getDate_added() {
        return date_added;
    }
}
