/*
 * Stand-in for the error of the com.obromex.android.sdk phone-number sign-in SDK, which is not
 * served here: the numeric reason a profile request failed.
 */
package com.obromex.android.sdk;

public class TrueError {

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
