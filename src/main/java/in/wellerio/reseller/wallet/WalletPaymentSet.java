package in.wellerio.reseller.wallet;

/**
 * Data of the set-payment response: the URL of the payment page. The "session" object beside it
 * is read raw by WalletManager.
 */
public class WalletPaymentSet {

    private String payment;

    public String getPayment() {
        return payment;
    }
}
