/*
 * Stand-in for the callback of the com.obromex.android.sdk phone-number sign-in SDK, which is not
 * served here: how the SDK answers a profile request.
 */
package com.obromex.android.sdk;

public interface ITrueCallback {

    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);

    void onOtpRequired();
}
