package in.wellerio.reseller.wishlist;

/**
 * One wishlist product; also the data of the add/remove wishlist responses, which carry only
 * product_id.
 */
public class Wishlist {
    private String product_id;
    private String name;
    private String image;
    private String price;
    private String special;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecial() {
        return special;
    }
}
