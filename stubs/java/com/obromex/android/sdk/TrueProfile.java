/*
 * Stand-in for the profile of the com.obromex.android.sdk phone-number sign-in SDK, which is not
 * served here: the user's details and the signed payload a backend checks.
 */
package com.obromex.android.sdk;

public class TrueProfile {

    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String email;
    public String signature;
    public String payload;
}
