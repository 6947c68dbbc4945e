package in.wellerio.reseller.wallet;

/**
 * Callbacks for a wallet history request: success, failure, or timeout with a message.
 */
interface WalletHistoryListener {
    void onSuccessWalletTransaction();

    void onFailedWalletTransaction();

    void onTimeoutWalletTransaction(String errorMessage);
}
