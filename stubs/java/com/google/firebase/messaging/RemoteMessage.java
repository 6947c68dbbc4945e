/*
 * Stand-in for RemoteMessage (firebase-messaging), which is not served here: a push message holding
 * its data pairs. The public constructor lets a test hand a message to a FirebaseMessagingService.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
