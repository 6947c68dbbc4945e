/*
 * Callbacks for the success, failure or timeout of a password change.
 */
package in.wellerio.reseller.profile;

interface ChangePasswordListener {
    void onSuccessChangePassword();

    void onFailedChangePassword();

    void onTimeoutChangePassword(String error);
}
