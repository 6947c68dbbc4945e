/*
 * Wallet settings nested in PaymentMethod, kept as four strings (text_wallet, disable, warning,
 * info) and read through plain getters.
 */
package in.wellerio.reseller.delivery_method;

public class WalletSystem {

    private String text_wallet;
    private String disable;
    private String warning;
    private String info;

    public String getText_wallet()
    {
        return text_wallet;
    }

    public String getDisable()
    {
        return disable;
    }

    public String getWarning()
    {
        return warning;
    }

    public String getInfo()
    {
        return info;
    }
}
