/*
 * Describes a category whose categories list holds child Category objects, so instances can form a
 * tree. The text fields are exposed read-only. isExpanded is the only field with a setter, and it
 * starts false.
 */
package in.wellerio.reseller.category;

import java.util.ArrayList;

public class Category {

  private String name;
  private String category_id;
  private String image;
  /**
   * Stays null unless it is filled from outside, since nothing here sets it, so callers check it
   * before iterating.
   */
  private ArrayList<Category> categories;
  private String products;
  private String thumb;
  private boolean isExpanded = false;

  public String getName() {
    return name;
  }

  public String getCategory_id() {
    return category_id;
  }

  public String getImage() {
    return image;
  }

  public ArrayList<Category> getCategories() {
    return categories;
  }

  public String getProducts() {
    return products;
  }

  public String getThumb() {
    return thumb;
  }

  public boolean isExpanded() {
    return isExpanded;
  }

  public void setExpanded(boolean expanded) {
    isExpanded = expanded;
  }
}
