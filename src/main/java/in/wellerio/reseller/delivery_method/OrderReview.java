package in.wellerio.reseller.delivery_method;

import in.wellerio.reseller.cart.Total;
import in.wellerio.reseller.product_details.Product;

/**
 * The confirmed order: its id, total, date, telephone, payment page URL, products and totals. The session
 * object of the same reply is read raw by DeliverMethodManager.
 */
public class OrderReview {

    private String order_id;
    private String total;
    private String date_added;
    private String telephone;
    private String payment;
    private Product[] products;
    private Total[] totals;

    public String getOrder_id()
    {
        return order_id;
    }

    public String getTotal()
    {
        return total;
    }

    public String getDate_added()
    {
        return date_added;
    }

    public String getTelephone()
    {
        return telephone;
    }

    public String getPayment()
    {
        return payment;
    }

    public Product[] getProducts()
    {
        return products;
    }

    public Total[] getTotals()
    {
        return totals;
    }
}
