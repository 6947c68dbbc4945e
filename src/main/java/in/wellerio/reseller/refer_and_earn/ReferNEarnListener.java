/*
 * Callbacks from the manager: success, false status or network failure.
 */
package in.wellerio.reseller.refer_and_earn;

interface ReferNEarnListener {

    void onSuccessReferNEarn();

    void onFailedReferNEarn();

    void onTimeoutReferNEarn(String message);
}
