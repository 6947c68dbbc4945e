/*
 * Callbacks reporting an update-profile request's success, rejection or network failure.
 */
package in.wellerio.reseller.profile;

interface UpdateProfileListener {
    void onSuccessUpdateProfile();
    void onFailedUpdateProfile();
    void onTimeoutUpdateProfile(String timeout);
}
