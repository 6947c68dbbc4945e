/*
 * Callbacks for logout: success, failure, or timeout with a message.
 */
package in.wellerio.reseller.profile;

public interface LogoutListener {
    void onSuccessLogout();

    void onFailedLogout();

    void onTimeoutLogout(String error);
}
