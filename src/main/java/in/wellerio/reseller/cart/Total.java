package in.wellerio.reseller.cart;

/**
 * One line of the cart or order totals, e.g. title "Sub-Total" with text "₹100.00".
 */
public class Total {

    private String title;

    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
