package in.wellerio.reseller.login;

/**
 * The data object of a login reply. Field names are the JSON keys.
 */
public class User {

    private String customer_id;
    private String name;
    private boolean valid_customer;
    private boolean existing_customer;

    public String getCustomer_id() {
        return customer_id;
    }

    public String getName() {
        return name;
    }

    public boolean isValid_customer() {
        return valid_customer;
    }

    public boolean isExisting_customer() {
        return existing_customer;
    }
}
