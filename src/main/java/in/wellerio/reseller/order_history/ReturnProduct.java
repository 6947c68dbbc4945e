/*
 * Holds one return record: return id, order id, date added, name, status and link. The fields are
 * private and read only through getters, and no setters exist.
 */
package in.wellerio.reseller.order_history;

class ReturnProduct {
    private String return_id;
    private String order_id;
    private String date_added;
    private String name;
    private String status;
    private String href;

    public String getDate_added() {
        return date_added;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getReturn_id() {
        return return_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getHref() {
        return href;
    }
}
