package in.wellerio.reseller.product_list;

import in.wellerio.reseller.product_details.Product;

/**
 * The data of a product list response: the category asked for, one page of its products (null
 * after the last page) and its sub-categories.
 */
public class ProductList {
    private String category_id;
    private Product[] products;
    private in.wellerio.reseller.category.Category[] categories;

    public String getCategory_id() {
        return category_id;
    }

    public Product[] getProducts() {
        return products;
    }

    public in.wellerio.reseller.category.Category[] getCategories() {
        return categories;
    }
}
