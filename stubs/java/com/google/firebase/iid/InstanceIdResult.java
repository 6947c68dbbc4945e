/*
 * Stand-in for InstanceIdResult (firebase-iid), which is not served here in a version that fits the
 * support library: the token that FirebaseInstanceId hands out.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
