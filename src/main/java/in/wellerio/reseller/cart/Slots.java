package in.wellerio.reseller.cart;

/**
 * One delivery slot of a date; status "false" marks it unavailable.
 */
public class Slots {

    private String slot;
    private String code;
    private String status;

    public String getSlot() {
        return slot;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }
}
