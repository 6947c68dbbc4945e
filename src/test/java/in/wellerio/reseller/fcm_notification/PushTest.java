/*
 * Tests the push-message service under Robolectric, from the data a message carries to what the
 * user sees and what is kept. Each test builds a key/value message and hands it to
 * MyFirebaseMessagingService through push. It then reads back the system's active notifications
 * through posted, and the stored rows of NotificationTable through history. tap unpacks a
 * notification's pending intent into the intents it would start. setUp gives every test a fresh
 * stub backend, and the App helpers set the signed-in or returning state before any message
 * arrives, since that state decides what is shown.
 */
package in.wellerio.reseller.fcm_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.RemoteMessage;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.about.WebViewActivity;
import in.wellerio.reseller.cart.CartListActivity;
import in.wellerio.reseller.category.CategoryActivity;
import in.wellerio.reseller.db.NotificationTable;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.order_history.OrderDetailsActivity;
import in.wellerio.reseller.order_history.OrderHistoryActivity;
import in.wellerio.reseller.product_details.ProductDetailsActivity;
import in.wellerio.reseller.product_list.AllProductListActivity;
import in.wellerio.reseller.product_list.NotificationProductListActivity;
import in.wellerio.reseller.profile.ProfileActivity;
import in.wellerio.reseller.refer_and_earn.ReferAndEarnActivity;
import in.wellerio.reseller.splash.SplashActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.wallet.WalletActivity;
import in.wellerio.reseller.wishlist.WishlistActivity;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;
import stub.backend.Shop;

/** Push messages: the notification each one posts, where its tap leads, and the history row. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The stub backend for this test; the token test checks its shop for the session the service
     * asked for.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Replaced before every test so sessions and other server state from an earlier test
        // cannot leak in.
        server = Backend.fresh();
    }

    /** Hands a message with these key/value pairs to the app's service, off the main thread as the push service does. */
    static void push(String... pairs) {
        Map<String, String> data = new HashMap<>();
        // Arguments are read as key, value, key, value; an odd count makes pairs[i + 1] throw
        // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value. push("title",
        // "Hi", "HOME", "1") gives {title=Hi, HOME=1}.
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        // A new service per message, built and created through Robolectric so its onCreate has run
        // before the message comes in.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The message is handled on a worker thread, so any blocking work the service does there,
        // such as loading an image, runs off the main thread as it would on a device.
        Thread thread = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        thread.start();
        try {
            // join makes push synchronous: the notification and the table row already exist when
            // the caller asserts. An interrupt becomes an AssertionError so the test fails instead
            // of going on half done.
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the table afresh on each call. The tests read index 0 as the latest message, so they
     * rely on this list coming back newest first.
     */
    static List<Notification> history() {
        NotificationTable table = new NotificationTable(RuntimeEnvironment.getApplication());
        table.openDatabase();
        return table.getFromNotificationTable();
    }

    static List<android.app.Notification> posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> posted = new ArrayList<>();
        StatusBarNotification[] active = manager.getActiveNotifications();
        // Sorted by notification id because active notifications come back in no promised order;
        // callers take the last element as the latest, which holds as long as each message gets a
        // higher id.
        Arrays.sort(active, Comparator.comparingInt(StatusBarNotification::getId));
        for (StatusBarNotification notification : active) {
            posted.add(notification.getNotification());
        }
        return posted;
    }

    /** The intents the notification's tap starts: home underneath, then the target. */
    static List<Intent> tap(android.app.Notification notification) {
        // For a notification that starts a stack of activities, the shadow keeps every intent;
        // index 0 is the screen underneath and index 1 the one the tap targets.
        return Arrays.asList(shadowOf(notification.contentIntent).getSavedIntents());
    }

    @Test
    public void eachRoutingKeyPostsANotificationThatOpensItsScreenAndStoresARow() {
        // Signed in so that personal keys such as WALLET, sent here with customer_id 1, match the
        // user and are posted.
        App.signedIn();
        // key, value, target, extra names and values, stored screen type
        Object[][] routes = {
                {"CART", "1", CartListActivity.class, null, null, "CART"},
                {"HOME", "1", MainActivity.class, null, null, "HOME"},
                {"DEFAULT", "1", NotificationActivity.class, null, null, "NOTIFICATION"},
                {"ACCOUNT", "1", ProfileActivity.class, null, null, "ACCOUNT"},
                {"OFFERS", "1", AllProductListActivity.class, "FROM_FLAG", 2, "categoryId", "all", "OFFERS"},
                {"EARNREWARDS", "1", ReferAndEarnActivity.class, null, null, "EARNREWARDS"},
                {"WALLET", "1", WalletActivity.class, null, null, "WALLET"},
                {"URL", "https://shop.example/sale", WebViewActivity.class, "URL", "https://shop.example/sale", "URL=https://shop.example/sale"},
                {"ORDERS", "7", OrderHistoryActivity.class, null, null, "ORDERS=7"},
                {"ORDER", "7", OrderDetailsActivity.class, "ORDER_ID", "7", "ORDER=7"},
                {"CATEGORY", "3", CategoryActivity.class, null, null, "CATEGORY"},
                {"PRODUCTS_LIST", "[\"42\",\"44\"]", NotificationProductListActivity.class, "PRODUCTS_LIST", "[\"42\",\"44\"]", "PRODUCTS_LIST=[\"42\",\"44\"]"},
                {"PRODUCT", "42", ProductDetailsActivity.class, "PRODUCT_ID", "42", "PRODUCT=42"},
                {"REVIEW", "43", ProductDetailsActivity.class, "PRODUCT_ID", "43", "PRODUCT=43"},
                {"SPECIAL", "5", AllProductListActivity.class, "FROM_FLAG", 2, "SPECIAL=5"},
                {"PRODUCTS", "6", AllProductListActivity.class, "FROM_FLAG", 0, "PRODUCTS=6"},
                {"RATE", "Wellerio", MainActivity.class, "RATE", "Wellerio", "RATE"},
                {"UPDATE", "2.0", MainActivity.class, "UPDATE", "2.0", "UPDATE=2.0"},
                {"WISHLIST", "1", WishlistActivity.class, null, null, "WISHLIST=1"},
        };
        // Each row holds the key, its value, the expected target, then name/value pairs of extras
        // up to the last column, which is the stored screen type. OFFERS has two pairs,
        // FROM_FLAG=2 and categoryId=all, and stores "OFFERS".
        for (Object[] route : routes) {
            String key = (String) route[0];
            push("title", "About " + key, "message", "Tap to see", "type", "1", "customer_id", "1",
                    "image", Shop.image("x.png"), key, (String) route[1]);
            List<android.app.Notification> posted = posted();
            // The latest notification is last in the id-sorted list.
            android.app.Notification notification = posted.get(posted.size() - 1);
            assertEquals(key, "About " + key, notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
            List<Intent> intents = tap(notification);
            assertEquals(key, MainActivity.class.getName(), intents.get(0).getComponent().getClassName());
            assertEquals(key, ((Class<?>) route[2]).getName(), intents.get(1).getComponent().getClassName());
            // Starts at index 3, steps by 2 and stops before the last column or at the first null.
            // For OFFERS (length 8) it checks i=3 and i=5, then stops at i=7. Extras compare by
            // equals, so FROM_FLAG must arrive as an Integer, not the String "2".
            for (int i = 3; i < route.length - 1 && route[i] != null; i += 2) {
                assertEquals(key, route[i + 1], intents.get(1).getExtras().get((String) route[i]));
            }
            Notification row = history().get(0);
            assertEquals(key, route[route.length - 1], row.getScreenType());
            assertEquals(key, "About " + key, row.getTitle());
            // Every new row is stored unread, as the string "0".
            assertEquals("0", row.getIsRead());
            assertEquals("", row.getImage());
        }
        // One notification and one row per route: no message replaced an earlier one.
        assertEquals(routes.length, posted().size());
        assertEquals(routes.length, history().size());
    }

    @Test
    public void personalMessagesReachOnlyTheirCustomerAndSettledPromptsAreSkipped() {
        AppPreference preference = App.signedIn();
        // customer_id 2 is not the signed-in customer, so each of these six personal keys is
        // dropped.
        for (String key : new String[]{"ACCOUNT", "EARNREWARDS", "WALLET", "ORDERS", "ORDER", "WISHLIST"}) {
            push("title", "Yours", "message", "m", "type", "1", "customer_id", "2", key, "7");
        }
        // With no user id stored, even a message for customer 1 no longer matches.
        preference.setUserId(null);
        push("title", "Yours", "message", "m", "type", "1", "customer_id", "1", "WALLET", "7");
        // Once the rating dialog flag is set, a RATE message is skipped. The UPDATE naming 1.0 is
        // skipped too, while the first test shows one naming 2.0 goes through.
        preference.setRatingOpenDialog(true);
        push("title", "Rate us", "message", "m", "type", "1", "RATE", "Wellerio");
        push("title", "Update", "message", "m", "type", "1", "UPDATE", "1.0");
        // Skipped messages leave no history row either.
        assertTrue(posted().isEmpty());
        assertTrue(history().isEmpty());
    }

    @Test
    public void aMessageWithoutARoutingKeyOpensTheSplashWithItsData() {
        // No routing key and no sign-in: the tap falls back to the splash screen, and the
        // message's other keys travel along as string extras.
        push("title", "Hello", "message", "m", "type", "1", "campaign", "diwali");
        Intent target = tap(posted().get(0)).get(1);
        assertEquals(SplashActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("diwali", target.getStringExtra("campaign"));
        // Without a routing key the row is stored with a null screen type.
        assertNull(history().get(0).getScreenType());
    }

    @Test
    public void aMessageWithoutATypeShowsNothingButIsStillStored() {
        // No type key: nothing is posted, yet the DEFAULT key is still stored as the NOTIFICATION
        // screen type.
        push("title", "Quiet", "message", "m", "DEFAULT", "1");
        assertTrue(posted().isEmpty());
        assertEquals("NOTIFICATION", history().get(0).getScreenType());
    }

    @Test
    public void pictureMessagesShowThePictureAndFallBackToText() {
        // The template class name that Notification.BigPictureStyle writes into the notification's
        // extras.
        String picture = "android.app.Notification$BigPictureStyle";
        // Type 3 with an image shows the picture and keeps the message's title.
        push("title", "Mangoes", "message", "Fresh", "type", "3", "image", Shop.image("mango.png"), "HOME", "1");
        // Type 2 without a title or text still shows the picture, and the title falls back to the
        // app's own label, asserted below.
        push("type", "2", "image", Shop.image("mango.png"), "HOME", "1");
        // Type 2 with no image key falls back to the plain text style.
        push("title", "No picture", "message", "Fresh", "type", "2", "HOME", "1");
        // an image that can't be loaded: the text notification instead
        push("title", "Broken", "message", "Fresh", "type", "3", "image", "http://127.0.0.1:9/none.png", "HOME", "1");
        List<android.app.Notification> posted = posted();
        assertEquals(4, posted.size());
        assertEquals(picture, posted.get(0).extras.getString(android.app.Notification.EXTRA_TEMPLATE));
        assertEquals("Mangoes", posted.get(0).extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertEquals(picture, posted.get(1).extras.getString(android.app.Notification.EXTRA_TEMPLATE));
        assertEquals("Wellerio Reseller", posted.get(1).extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertNotEquals(picture, posted.get(2).extras.getString(android.app.Notification.EXTRA_TEMPLATE));
        assertEquals("No picture", posted.get(2).extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertNotEquals(picture, posted.get(3).extras.getString(android.app.Notification.EXTRA_TEMPLATE));
        assertEquals("Broken", posted.get(3).extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertEquals(4, history().size());
        // Rows come newest first, so index 3 is the first picture message; unlike type 1, it keeps
        // its image URL.
        assertEquals(Shop.image("mango.png"), history().get(3).getImage());
    }

    @Test
    public void aNewTokenIsStoredAndASessionIsRequested() {
        // A known Android ID lets the test check that the service stores it as the device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        AppPreference preference = App.returning();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Called directly on the test thread; the session request it starts is awaited below.
        service.onNewToken("token-1");
        assertEquals("token-1", preference.getFCMToken());
        assertEquals("device-7", preference.getDeviceId());
        // SessionManager holds the service weakly; a running service is held by the system.
        Backend.until(() -> preference.getSessionId() != null);
        // Keeps the service strongly reachable up to this point, so a garbage collection cannot
        // clear the weak reference before the session reply arrives.
        Reference.reachabilityFence(service);
        // The stored session id must be one the stub shop actually created.
        assertTrue(server.shop.hasSession(preference.getSessionId()));
        assertNotNull(preference.getSessionId());
    }
}
