package in.wellerio.reseller.place_order;

import in.wellerio.reseller.cart.Slots;

/**
 * One delivery day of a shipping quote, read by Gson from a value of quote.delivery_slots. Field
 * names are the JSON keys. Dates sort by their "date" (yyyy-MM-dd), or by title when a date is
 * missing.
 */
public class DeliveryDate implements Comparable<DeliveryDate> {

    private String title;
    private String date;
    private Slots[] slots;

    public String getTitle() {
        return title;
    }

    public Slots[] getSlots() {
        return slots;
    }

    @Override
    public int compareTo(DeliveryDate other) {
        if (date != null && other.date != null) {
            return date.compareTo(other.date);
        }
        return String.valueOf(title).compareTo(String.valueOf(other.title));
    }
}
