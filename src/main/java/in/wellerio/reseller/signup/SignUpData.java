package in.wellerio.reseller.signup;

/**
 * The data object of a sign-up reply. customer_id is null when the account awaits approval; then
 * text_message holds the HTML to show. Field names are the JSON keys.
 */
public class SignUpData {

    private String customer_id;
    private String name;
    private String text_message;

    public String getCustomer_id() {
        return customer_id;
    }

    public String getName() {
        return name;
    }

    public String getText_message() {
        return text_message;
    }
}
