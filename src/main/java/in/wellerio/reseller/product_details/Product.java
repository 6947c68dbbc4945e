/*
 * Mutable holder for one product, used both for server responses and for rows built from the local
 * cart and wishlist tables. Every server field is a String, including numbers and flags. Screens
 * therefore compare text such as "0", "false" or "In Stock", and turn counts into numbers with
 * Integer.parseInt. The screen-only fields are changed through setters after parsing. They choose
 * the row kind, remember a pending pack size and control a row's spinner.
 */
package in.wellerio.reseller.product_details;

import in.wellerio.reseller.product_list.Category;
import in.wellerio.reseller.utility.Discount;

import java.util.List;

/**
 * One product as the server sends it (Gson fills the fields by their JSON keys), also built by
 * hand from the local cart and wishlist tables. The no-arg constructor keeps TYPE at 1, so a
 * parsed product is drawn as a product row; TYPE 2 marks a category row of the product lists.
 */
public class Product {
    private String product_id;
    private String name;
    private String image;
    /**
     * Full price as display text; the details screen strikes it through when a special price
     * exists.
     */
    private String price;
    /**
     * "false" when there is no special price; otherwise the price actually charged, shown as
     * current.
     */
    private String special;
    private String tax;
    /**
     * "false" when nothing is saved, which hides both the saving and the offer text.
     */
    private String save;
    private String offer;
    /**
     * Shown as is, except that the text "In Stock" brings up the cart buttons on the details
     * screen.
     */
    private String stock;
    /**
     * "1" and "2" each select a badge image and text on the details screen; any other value hides
     * the badge.
     */
    private String dff_cleaned;
    /**
     * "0" hides the rating line on the details screen.
     */
    private String rating;
    /**
     * Cart count as text; the details screen runs Integer.parseInt on it, so it must hold plain
     * digits when set.
     */
    private String quantity;
    /**
     * "0" marks a product with no cart line; the details screen chooses add or edit by comparing
     * against that value.
     */
    private String cart_id;
    /**
     * "true" or "false" as text, copied from the local wishlist table.
     */
    private String wishlist;
    private String weight;
    private String unit;
    /**
     * Extra packs offered beside the one-piece pack; the details screen reads the length of this
     * array directly.
     */
    private Discount[] discounts;
    private Options[] options;
    private String total;
    private String order_product_id;
    private String model;
    // details response only
    private String description;
    private MultiImage[] images;
    private Tags[] tags;
    private String reviews;

    // local only
    private List<Category> categories;
    /**
     * Any value other than 1 is set only through setTYPE, for example 2 for a category row.
     */
    private int TYPE = 1;
    /**
     * Pack size waiting to be added for this row, read by list screens.
     */
    private int itemToAdd;
    /**
     * Cleared by the details screen as soon as a cart answer for this product arrives.
     */
    private boolean progressBarVisible;

    public Product() {
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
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

    public String getTax() {
        return tax;
    }

    public String getSave() {
        return save;
    }

    public String getOffer() {
        return offer;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getDff_cleaned() {
        return dff_cleaned;
    }

    public String getRating() {
        return rating;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getWishlist() {
        return wishlist;
    }

    public void setWishlist(String wishlist) {
        this.wishlist = wishlist;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Discount[] getDiscounts() {
        return discounts;
    }

    public Options[] getOptions() {
        return options;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOrder_product_id() {
        return order_product_id;
    }

    public String getModel() {
        return model;
    }

    public String getDescription() {
        return description;
    }

    public MultiImage[] getImages() {
        return images;
    }

    public Tags[] getTags() {
        return tags;
    }

    public String getReviews() {
        return reviews;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public int getTYPE() {
        return TYPE;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
    }

    public int getItemToAdd() {
        return itemToAdd;
    }

    public void setItemToAdd(int itemToAdd) {
        this.itemToAdd = itemToAdd;
    }

    public boolean getProgressBarVisible() {
        return progressBarVisible;
    }

    public void setProgressBarVisible(boolean progressBarVisible) {
        this.progressBarVisible = progressBarVisible;
    }
}
