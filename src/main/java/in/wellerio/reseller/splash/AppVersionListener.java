/*
 * Callbacks for the app-version check's success, refusal or failure.
 */
package in.wellerio.reseller.splash;

interface AppVersionListener {
    void onSuccessAppVersion();

    void onFailedAppVersion();

    void onTimeoutAppVersion(String errorMessage);
}
