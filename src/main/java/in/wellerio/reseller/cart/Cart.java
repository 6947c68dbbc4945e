/*
 * Holds one cart snapshot as plain fields with snake_case names and getter and setter pairs, with
 * no checks or logic. Every scalar value, including totals and counts, is kept as a String, so
 * callers parse whatever numbers they need. Array fields are stored and returned as the same array
 * object, so changing the array's elements changes the cart.
 */
package in.wellerio.reseller.cart;

import in.wellerio.reseller.product_details.Product;

public class Cart {

    private String attention;

    /**
     * A String, not an int; callers must parse it before doing arithmetic.
     */
    private String total_product_count;

    /**
     * Kept beside total_raw and returned unchanged; the code does not relate the two.
     */
    private String total;

    private String error_warning;

    private String reward_status;

    private String voucher_status;

    private String total_raw;

    /**
     * Each entry has a title and a text, which AmountRecyclerAdapter shows as one row.
     */
    private Total[] totals;

    private String session;

    private String[] vouchers;

    private String weight;

    /**
     * Product entries of the cart, defined in the product_details package.
     */
    private Product[] products;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String[] getVouchers() {
        return vouchers;
    }

    public void setVouchers(String[] vouchers) {
        this.vouchers = vouchers;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVoucher_status() {
        return voucher_status;
    }

    public void setVoucher_status(String voucher_status) {
        this.voucher_status = voucher_status;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getTotal_product_count() {
        return total_product_count;
    }

    public void setTotal_product_count(String total_product_count) {
        this.total_product_count = total_product_count;
    }

    /**
     * Returns the stored array itself, so writes to its elements change this cart.
     */
    public Total[] getTotals() {
        return totals;
    }

    /**
     * Keeps the given array without copying it, and null is accepted.
     */
    public void setTotals(Total[] totals) {
        this.totals = totals;
    }

    public Product[] getProducts() {
        return products;
    }

    /**
     * Stores the caller's array as is, so the caller and this cart share it.
     */
    public void setProducts(Product[] products) {
        this.products = products;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getTotal_raw() {
        return total_raw;
    }

    public void setTotal_raw(String total_raw) {
        this.total_raw = total_raw;
    }

    public String getReward_status() {
        return reward_status;
    }

    public void setReward_status(String reward_status) {
        this.reward_status = reward_status;
    }

    public String getError_warning() {
        return error_warning;
    }

    public void setError_warning(String error_warning) {
        this.error_warning = error_warning;
    }
}
