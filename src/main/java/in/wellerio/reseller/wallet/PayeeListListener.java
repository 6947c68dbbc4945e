package in.wellerio.reseller.wallet;

/**
 * Results of the payee list request: success, failure, or timeout with a message.
 */
interface PayeeListListener {

    void onSuccessPayeeList();

    void onFailedPayeeList();

    void onTimeoutPayeeList(String errorMessage);

}
