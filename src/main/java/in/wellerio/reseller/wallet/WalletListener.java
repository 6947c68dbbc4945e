package in.wellerio.reseller.wallet;

/**
 * Callbacks for a wallet request: success, failure, or timeout with a message.
 */
interface WalletListener {
    void onSuccessWallet();

    void onFailedWallet();

    void onTimeoutWallet(String errorMessage);
}
