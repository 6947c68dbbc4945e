package in.wellerio.reseller.order_history;

/**
 * One row of the order history page. Gson fills the fields by their JSON key names.
 */
class Order {
    private String order_id;
    private String name;
    private String status;
    private String date_added;
    /**
     * Count of products in the order, shown after "Qty".
     */
    private String products;
    /**
     * Order total, already formatted by the server.
     */
    private String total;

    public String getOrder_id() {
        return order_id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getProducts() {
        return products;
    }

    public String getTotal() {
        return total;
    }
}
