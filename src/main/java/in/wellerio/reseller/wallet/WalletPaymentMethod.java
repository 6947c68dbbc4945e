/*
 * Read-only holder for one payment method's title, code, sort order and terms. With no setters or
 * constructor, its values can arrive only through reflective filling such as Gson's.
 */
package in.wellerio.reseller.wallet;

public class WalletPaymentMethod {
    private String title;
    private String code;
    private String sort_order;
    private String terms;


    public String getTitle() {
        return title;
    }

    public String getTerms() {
        return terms;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getCode() {
        return code;
    }
}
