/*
 * Holds the table and column names that the SQLite schema in this package is built from, so the
 * CREATE statements and the queries that read and write rows use the same strings. Constants are
 * grouped by the table whose columns they name, though some names are shared between tables.
 */
package in.wellerio.reseller.db;

public class DBConstant {

    // Tables
    public static final String T_CART = "cartTable";
    public static final String T_WISHLIST = "wishlistTable";
    public static final String T_NOTIFICATION = "notificationTable";
    public static final String T_CATEGORY = "categoryTable";
    public static final String T_CUSTOM_FIELD = "customFieldTable";

    // Columns

    // Cart Table Column
    public static final String C_CART_ID = "cartId";
    /**
     * Both the cart and wishlist tables declare this column UNIQUE, so a product can appear at
     * most once in each of them.
     */
    public static final String C_PRODUCT_ID = "productId";
    public static final String C_PRODUCT = "product";
    public static final String C_QUANTITY = "quantity";
    public static final String C_ITEM_NAME = "itemName";
    public static final String C_DESCRIPTION = "description";

    public static final String C_DISCOUNT_PRICE = "discountPrice";
    public static final String C_ORIGINAL_PRICE = "originalPrice";
    public static final String C_DISCOUNT = "discount";
    public static final String C_DELIVERY_CHARGE = "deliveryCharge";
    public static final String C_TOTAL_PRICE = "totalPrice";

    // Notification Table Column
    public static final String C_NOTIF_ROW_ID = "rowId";
    public static final String C_NOTIF_TITLE = "notificationTitle";
    public static final String C_NOTIF_MESSAGE = "notificationMessage";
    public static final String C_NOTIF_IMAGE = "notificationImage";
    public static final String C_NOTIF_TYPE = "notificationType";
    public static final String C_NOTIF_IS_READ = "notificationRead";

    /**
     * Stored as TEXT; the notification code writes whatever string the caller passes.
     */
    public static final String C_CURRENT_TIME = "currentTime";
    public static final String C_NOTIF_SCREEN_TYPE = "screenType";

    // Category Table Column
    public static final String C_CATEGORY_ID = "categoryId";
    public static final String C_PARENT_ID = "parentId";
    /**
     * Same string as C_NOTIF_ROW_ID, so the two are interchangeable in SQL; the category table is
     * in fact created with C_NOTIF_ROW_ID.
     */
    public static final String C_ROW_ID = "rowId";
    public static final String C_CATEGORY_NAME = "categoryName";
    public static final String C_IMAGE = "image";
    public static final String C_LEVEL = "level";


}
