/*
 * Holds an edit-cart request: the cart line id and its new quantity, both as strings.
 */
package in.wellerio.reseller.home;

public class EditCartRequestPojo {

    private String cart_id;

    private String quantity;

    public EditCartRequestPojo(String cart_id, String quantity) {
        this.cart_id = cart_id;
        this.quantity = quantity;
    }
}
