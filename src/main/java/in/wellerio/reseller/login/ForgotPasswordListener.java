/*
 * Callbacks reporting whether a password reset request succeeded, failed or timed out with a
 * message.
 */
package in.wellerio.reseller.login;

interface ForgotPasswordListener {
    void onSuccessForgotPassword();
    void onFailedForgotPassword();
    void onTimeoutForgotPassword(String message);
}
