package in.wellerio.reseller.order_history;

/**
 * One status change of an order, shown in the Trace tab. Gson fills the fields by their JSON key
 * names; OrderDetail does not parcel these.
 */
class History {
    private String date_added;
    private String status;
    private String comment;

    public String getDate_added() {
        return date_added;
    }

    public String getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }
}
