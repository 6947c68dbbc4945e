/*
 * Holds one new-launch group: a status string, a name, an image string and its products. The
 * fields are read only through getters, and nothing in this class sets them.
 */
package in.wellerio.reseller.home;

import in.wellerio.reseller.product_details.Product;

public class NewLaunches {

    private String status;
    private String name;
    private String image;
    private Product [] products;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Product[] getProducts() {
        return products;
    }
}
