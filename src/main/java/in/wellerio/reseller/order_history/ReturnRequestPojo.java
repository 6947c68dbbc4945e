/*
 * Carries one product return request as plain strings. This includes values such as quantity, the
 * opened and agree flags, and the ids, all set once through the constructor.
 */
package in.wellerio.reseller.order_history;

class ReturnRequestPojo {
    String order_id;
    String firstname;
    String lastname;
    String email;
    String telephone;
    String product;
    String model;
    String return_reason_id;
    String quantity;
    String opened;
    String agree;
    String date_ordered;
    String comment;
    String product_id;

    /**
     * All fourteen parameters are String, so the compiler cannot catch swapped arguments; the call
     * order must match this list exactly.
     */
    public ReturnRequestPojo(String order_id, String firstname, String lastname, String email, String telephone, String product, String model, String return_reason_id, String quantity, String opened, String agree, String date_ordered, String comment, String product_id) {
        this.order_id = order_id;
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.telephone = telephone;
        this.product = product;
        this.model = model;
        this.return_reason_id = return_reason_id;
        this.quantity = quantity;
        this.opened = opened;
        this.agree = agree;
        this.date_ordered = date_ordered;
        this.comment = comment;
        this.product_id = product_id;
    }
}
