/*
 * Callbacks for the session check's success, refusal or network failure.
 */
package in.wellerio.reseller.splash;

public interface SessionListener {
    void onSuccessSession();

    void onFailedSession();

    void onTimeoutSession(String errorMessage);
}
