/*
 * Stand-in for the com.obromex.android.sdk phone-number sign-in SDK, which is not served here.
 * There is no sign-in app on the device to ask, so the SDK is never usable and a profile request
 * gets no answer by itself. A test can answer in its place with deliverProfileForTest or
 * deliverErrorForTest, which hand the answer to the callback the app registered in init.
 */
package com.obromex.android.sdk;

import android.app.Activity;
import android.content.Intent;

public class TrueSDK {

    private static TrueSDK instance;

    private final TrueSdkScope scope;

    private TrueSDK(TrueSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TrueSdkScope scope) {
        instance = new TrueSDK(scope);
    }

    public static TrueSDK getInstance() {
        return instance;
    }

    public boolean isUsable() {
        return false;
    }

    public void getUserProfile(Activity activity) {
    }

    public boolean onActivityResultObtained(Activity activity, int resultCode, Intent data) {
        return false;
    }

    /** For tests: answers a profile request with this profile. */
    public void deliverProfileForTest(TrueProfile profile) {
        scope.callback.onSuccessProfileShared(profile);
    }

    /** For tests: answers a profile request with this error. */
    public void deliverErrorForTest(TrueError error) {
        scope.callback.onFailureProfileShared(error);
    }
}
