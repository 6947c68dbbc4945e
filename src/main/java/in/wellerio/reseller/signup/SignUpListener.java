/*
 * Callbacks for a sign-up request's success, refusal or network failure.
 */
package in.wellerio.reseller.signup;

interface SignUpListener {
    void onSuccessSignUp();

    void onFailedSignUp();

    void onTimeoutSignUp(String errorMessage);
}
