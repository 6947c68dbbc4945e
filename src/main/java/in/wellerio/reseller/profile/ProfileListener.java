/*
 * Callbacks reporting a profile fetch's success, rejection or network failure.
 */
package in.wellerio.reseller.profile;

interface ProfileListener {
    void onSuccess();
    void onFailed();
    void onTimeout(String timeout);
}
