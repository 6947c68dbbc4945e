/*
 * Payment options: an array of methods plus the wallet settings, read through plain getters.
 */
package in.wellerio.reseller.delivery_method;

public class PaymentMethod {

    private Method[] methods;
    private WalletSystem wallet_system;


    public Method[] getMethods()
    {
        return methods;
    }

    public WalletSystem getWallet_system()
    {
        return wallet_system;
    }


}
