/*
 * Callbacks reporting the results of password and Truecaller login requests, plus timeouts.
 */
package in.wellerio.reseller.login;

public interface LoginListener {
    void onSuccessLogin();
    void onFailedLogin();
    void onSuccessLoginTruecaller();
    void onFailedLoginTruecaller();
    void onTimeoutLogin(String message);
}
