package in.wellerio.reseller.home;

import in.wellerio.reseller.product_details.Product;

/**
 * One home module (e.g. new launches): its id, title and the products of its rail.
 */
public class HomeScreen {

    private String module_id;
    private String name;
    private Product[] products;

    public String getModule_id() {
        return module_id;
    }

    public String getName() {
        return name;
    }

    public Product[] getProducts() {
        return products;
    }
}
