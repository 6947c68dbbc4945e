/*
 * Request fields for a method save: code and comment are always set, plus either delivery_code or
 * agree, depending on which constructor is used.
 */
package in.wellerio.reseller.delivery_method;

class ShippingRequestPojo {

    private String agree;
    private String comment;
    private String code;
    private String delivery_code;

    public ShippingRequestPojo( String code, String comment, String delivery_code )
    {
        this.comment = comment;
        this.code = code;
        this.delivery_code = delivery_code;
    }

    /**
     * This form sets agree and leaves delivery_code null.
     */
    public ShippingRequestPojo( String code, String comment, String agree, String extra )
    {
        this.comment = comment;
        this.code = code;
        this.agree = agree;
    }
}
