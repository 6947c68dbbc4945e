package in.wellerio.reseller.wallet;

/**
 * Results of the payee delete request: success, failure, or timeout with a message.
 */
interface PayeeDeleteListener {

    void onSuccessPayeeDelete();

    void onFailedPayeeDelete();

    void onTimeoutPayeeDelete(String errorMessage);

}
