package in.wellerio.reseller.fcm_notification;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out a new id for each posted notification, so a new one does not replace the last.
 */
public class NotificationID {
    private static final AtomicInteger c = new AtomicInteger(0);

    public static int getID() {
        return c.incrementAndGet();
    }
}
