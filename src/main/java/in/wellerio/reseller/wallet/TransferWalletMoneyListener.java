/*
 * Callbacks reporting a wallet transfer's success, failure, or timeout with a message.
 */
package in.wellerio.reseller.wallet;

interface TransferWalletMoneyListener {
    void onSuccessTransferWalletMoney();
    void onFailedTransferWalletMoney();
    void onTimeoutTransferWalletMoney(String message);
}
