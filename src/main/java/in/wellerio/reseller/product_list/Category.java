/*
 * Keeps six string fields for one category, each set individually. Level and parentId have setters
 * but no getters, so they can be stored through this class but not read back from it.
 */
package in.wellerio.reseller.product_list;

/**
 * A category row of the local category table (db/CategoryTable), shown as tag chips in the
 * product lists.
 */
public class Category {
    private String categoryId;
    private String categoryName;
    private String image;
    private String level;
    private String parentId;
    /**
     * Kept as a String like every other field here, so callers must convert it themselves to use
     * it as a number.
     */
    private String products;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }
}
