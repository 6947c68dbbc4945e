package in.wellerio.reseller.cart;

/**
 * A coupon from the coupon list; the coupon-description reply also carries its HTML description.
 */
public class Coupon {

    private String name;
    private String code;
    private String image;
    private String description;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
