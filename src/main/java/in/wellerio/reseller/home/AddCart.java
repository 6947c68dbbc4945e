package in.wellerio.reseller.home;

import in.wellerio.reseller.product_details.Product;

/**
 * Data of an add-cart, edit-cart or reorder reply. A non-null redirect on a failed add means the
 * product needs options picked first.
 */
public class AddCart {

    private String total_product_count;
    private Product product;
    private String redirect;

    public String getTotal_product_count() {
        return total_product_count;
    }

    public Product getProduct() {
        return product;
    }

    public String getRedirect() {
        return redirect;
    }
}
