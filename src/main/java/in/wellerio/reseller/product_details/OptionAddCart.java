/*
 * Mutable carrier of a product id, a quantity kept as a String, a JSONObject of options and a
 * recurring id, with plain getters and setters.
 */
package in.wellerio.reseller.product_details;

import org.json.JSONObject;

public class OptionAddCart {
    private String product_id;
    private String quantity;
    private JSONObject options;
    private String recurring_id;

    public String getProduct_id() {
        return product_id;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Returns the held JSONObject itself, so edits made through it change this object's options.
     */
    public JSONObject getOptions() {
        return options;
    }

    public String getRecurring_id() {
        return recurring_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setOptions(JSONObject options) {
        this.options = options;
    }

    public void setRecurring_id(String recurring_id) {
        this.recurring_id = recurring_id;
    }
}
