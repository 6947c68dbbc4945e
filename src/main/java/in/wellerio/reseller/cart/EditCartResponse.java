package in.wellerio.reseller.cart;

import in.wellerio.reseller.product_details.Product;

/**
 * Data of the edit-cart reply: the new product count, the edited product and the new totals.
 */
public class EditCartResponse {

    private String total_product_count;
    private Product product;
    private Total[] totals;

    public String getTotal_product_count() {
        return total_product_count;
    }

    public Product getProduct() {
        return product;
    }

    public Total[] getTotals() {
        return totals;
    }
}
