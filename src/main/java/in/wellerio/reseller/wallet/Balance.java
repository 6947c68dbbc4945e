package in.wellerio.reseller.wallet;

/**
 * One wallet balance line, e.g. text "Total Balance" and balance "₹ 100.00". Both are strings so
 * they can go straight into a TextView.
 */
public class Balance {

    private String text;
    private String balance;

    public String getText() {
        return text;
    }

    public String getBalance() {
        return balance;
    }
}
