package in.wellerio.reseller.wallet;

/**
 * One payee of the payee list response. Keys are the same as AddPayee's.
 */
public class PayeeList {

    private String payee_id, name, email, date_added;

    public String getPayee_id() {
        return payee_id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getDate_added() {
        return date_added;
    }
}
