package in.wellerio.reseller.home.shipping_availability;

/**
 * One price row of a delivery slot: the order amount range and its shipping cost.
 */
public class ListItem extends Item {

    private String from;
    private String to;
    private String cost;

    public ListItem(String from, String to, String cost) {
        this.from = from;
        this.to = to;
        this.cost = cost;
    }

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
