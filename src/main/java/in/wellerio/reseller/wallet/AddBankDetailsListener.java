/*
 * Three callbacks report the outcome of adding bank details: success, failure, or a timeout that
 * carries a message.
 */
package in.wellerio.reseller.wallet;

interface AddBankDetailsListener {

    void onSuccessAddBankDetails();

    void onFailedAddBankDetails();

    void onTimeoutAddBankDetails(String errorMessage);

}
