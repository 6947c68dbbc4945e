/*
 * Holds an add-to-cart request with a product id and quantity, both as strings, plus an optional
 * Gson JsonObject of options; the two-argument constructor leaves the options null.
 */
package in.wellerio.reseller.home;

import com.google.gson.JsonObject;

class AddCartRequestPojo {

    public AddCartRequestPojo(String product_id, String quantity) {
        this.product_id = product_id;
        this.quantity = quantity;
    }

    private String product_id;
    private String quantity;
    private JsonObject option;

    public AddCartRequestPojo(String product_id, String quantity, JsonObject option) {
        this.product_id = product_id;
        this.quantity = quantity;
        this.option = option;
    }

}
