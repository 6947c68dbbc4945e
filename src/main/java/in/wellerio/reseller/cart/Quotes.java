package in.wellerio.reseller.cart;

import com.google.gson.JsonObject;

/**
 * One shipping quote. delivery_slots maps a key to one delivery date with its slots, and is absent
 * when the quote has no slots; slotPricing is absent when the quote has no slot pricing.
 */
public class Quotes {

    private String code;
    private String title;
    private String text;
    private JsonObject delivery_slots;
    private SlotPricing slotPricing;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public JsonObject getDelivery_slots() {
        return delivery_slots;
    }

    public SlotPricing getSlotPricing() {
        return slotPricing;
    }
}
