package in.wellerio.reseller.cart;

/**
 * Slot pricing of a quote: the slot name and its price rows.
 */
public class SlotPricing {

    private String slot;
    private Pricing[] pricing;

    public String getSlot() {
        return slot;
    }

    public Pricing[] getPricing() {
        return pricing;
    }
}
