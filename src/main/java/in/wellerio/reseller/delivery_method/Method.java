package in.wellerio.reseller.delivery_method;

/**
 * One payment method offered by the server, e.g. code "cod" with title "Cash On Delivery".
 */
public class Method {

    private String code;
    private String title;

    public String getCode()
    {
        return code;
    }

    public String getTitle()
    {
        return title;
    }
}
