/*
 * Callbacks for the result of an OTP verification request.
 */
package in.wellerio.reseller.signup;

public interface OTPListener {
    void onSuccess();

    void onFailed();

    void onTimeout(String errorMessage);
}
