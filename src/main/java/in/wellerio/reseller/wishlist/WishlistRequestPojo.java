/*
 * Carries one product id for a wishlist request, set once in the constructor and never changed;
 * there is no getter, and a reflection-based serializer such as Gson would name its key product_id
 * after the field.
 */
package in.wellerio.reseller.wishlist;

/*****************************************************************
 * POJO Class For Wishlist Request Data
 *****************************************************************/

public class WishlistRequestPojo {

    /*****************************************************************
     * Instance Variables
     *****************************************************************/

    private String product_id;

    /*****************************************************************
     * Constructor
     *****************************************************************/
    public WishlistRequestPojo(String product_id) {
        this.product_id = product_id;
    }

}
