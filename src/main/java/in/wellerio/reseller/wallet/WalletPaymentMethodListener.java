package in.wellerio.reseller.wallet;

/**
 * Results of the wallet payment method request: success, failure, or timeout with a message.
 */
interface WalletPaymentMethodListener {

    void onSuccessWalletPaymentMethod();

    void onFailedWalletPaymentMethod();

    void onTimeoutWalletPaymentMethod(String errorMessage);

}
