/*
 * Three callbacks report a payee confirmation: success, failure, or a timeout with a message.
 */
package in.wellerio.reseller.wallet;

interface ConfirmPayeeListener {

    void onSuccessConfirmPayee();

    void onFailedConfirmPayee();

    void onTimeoutConfirmPayee(String errorMessage);

}
