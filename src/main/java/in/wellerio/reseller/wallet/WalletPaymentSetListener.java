package in.wellerio.reseller.wallet;

/**
 * Results of the wallet payment set request: success, failure, or timeout with a message.
 */
interface WalletPaymentSetListener {

    void onSuccessWalletPaymentSet();

    void onFailedWalletPaymentSet();

    void onTimeoutWalletPaymentSet(String errorMessage);

}
