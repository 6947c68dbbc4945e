/*
 * Holds a best-seller reply: a status flag, a message, a code and the returned products, exposed
 * through read-only getters.
 */
package in.wellerio.reseller.home;

import in.wellerio.reseller.product_details.Product;

public class BestSellerResponse {

    private String message;

    private boolean status;

    /**
     * The best-selling products as an array, in the order the reply lists them.
     */
    private Product[] data;

    private String code;

    public String getMessage ()
    {
        return message;
    }

    public boolean isStatus ()
    {
        return status;
    }

    public Product[] getData ()
    {
        return data;
    }

    public String getCode ()
    {
        return code;
    }
}
