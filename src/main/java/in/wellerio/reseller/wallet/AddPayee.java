/*
 * Read-only holder for five payee strings. No constructor or setter assigns them, and success is a
 * string, not a boolean.
 */
package in.wellerio.reseller.wallet;

public class AddPayee {

    private String success, payee_id, date_added, name, email;

    public String getPayee_id() {
        return payee_id;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getSuccess() {
        return success;
    }

}
