package in.wellerio.reseller.cart;

/**
 * One price row of a slot pricing: from, to and cost.
 */
public class Pricing {

    private String from;
    private String to;
    private String cost;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getCost() {
        return cost;
    }
}
