/*
 * Three callbacks report the outcome of adding a payee: success, failure, or a timeout with a
 * message.
 */
package in.wellerio.reseller.wallet;

interface AddPayeeListener {

    void onSuccessAddPayee();

    void onFailedAddPayee();

    void onTimeoutAddPayee(String errorMessage);

}
