package in.wellerio.reseller.home.shipping_availability;

/**
 * Title row of a delivery slot in the shipping price list.
 */
public class Header extends Item {

    private String slot;

    public Header(String slot) {
        this.slot = slot;
    }

    public String getSlot() {
        return slot;
    }
}
