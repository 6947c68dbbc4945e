/*
 * Turns incoming Firebase data messages into system notifications and keeps a record of each one
 * shown. onMessageReceived reads the payload, picks a target screen and channel from the first
 * routing key it finds, and posts one of three notification forms chosen by "type". It then saves
 * the notification to NotificationTable. onNewToken stores the new token and the device id, then
 * asks SessionManager for a session. The result comes back through the SessionListener callbacks,
 * and onSuccessSession writes the session id into the same AppPreference instance that onNewToken
 * created.
 */
package in.wellerio.reseller.fcm_notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;

import in.wellerio.reseller.R;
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
import in.wellerio.reseller.splash.SessionListener;
import in.wellerio.reseller.splash.SessionManager;
import in.wellerio.reseller.splash.SplashActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.wallet.WalletActivity;
import in.wellerio.reseller.wishlist.WishlistActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements SessionListener {

    /**
     * Channel 1 serves deals, alerts and the fallback case, channel 2 personal account screens,
     * channel 3 orders, channel 4 catalogue and update alerts, and channel 5 rating prompts. On
     * API 26+ the name passed with an ID becomes that channel's name, and ID 1 is paired with
     * either the deals or the alert name depending on the branch.
     */
    private static final String CHANNEL_ID_1 = "CHANNEL_ID_1";
    private static final String CHANNEL_ID_2 = "CHANNEL_ID_2";
    private static final String CHANNEL_ID_3 = "CHANNEL_ID_3";
    private static final String CHANNEL_ID_4 = "CHANNEL_ID_4";
    private static final String CHANNEL_ID_5 = "CHANNEL_ID_5";

    /**
     * Overwritten by every picture download and read only within the same sendNotification call.
     */
    private Bitmap bitmap;
    /**
     * Reassigned and opened for each message, and closed in that message's finally block.
     */
    private NotificationTable notificationTable;
    /**
     * onSuccessSession reads this field, so it depends on onNewToken having assigned it in this
     * service instance.
     */
    private AppPreference preference;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        preference = new AppPreference(MyFirebaseMessagingService.this);
        preference.setFCMToken(token);
        Log.d("FCM Token:", token);
        String deviceId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        preference.setDeviceId(deviceId);
        // The listener is registered before the request is sent, so a fast reply still reaches
        // onSuccessSession.
        SessionManager.getInstance().registerSessionListener(this);
        SessionManager.getInstance().sendSessionRequest();

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            String title;
            String description;
            String image;
            String type;
            Intent notificationIntent = null;
            boolean showNotification = true;
            // These defaults apply when the payload has none of the routing keys below.
            String channelId = CHANNEL_ID_1;
            CharSequence channelName = getString(R.string.channel_deals);
            String screenType = null;
            String customerId;
            preference = new AppPreference(MyFirebaseMessagingService.this);
            notificationTable = new NotificationTable(MyFirebaseMessagingService.this);
            notificationTable.openDatabase();
            title = remoteMessage.getData().get("title");
            description = remoteMessage.getData().get("message");
            image = remoteMessage.getData().get("image");
            type = remoteMessage.getData().get("type");
            customerId = remoteMessage.getData().get("customer_id");
            // This splash intent, carrying every payload entry as an extra, is kept only when no
            // routing key matches. Every branch that sets a new intent drops these extras.
            notificationIntent = new Intent(MyFirebaseMessagingService.this, SplashActivity.class);
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> data : remoteMessage.getData().entrySet()) {
                bundle.putString(data.getKey(), data.getValue());
            }
            notificationIntent.putExtras(bundle);
            // Only the first matching key counts. For example, a payload holding both "CART" and
            // "HOME" opens the cart.
            if (remoteMessage.getData().containsKey("CART")) {
                String id = remoteMessage.getData().get("CART");
                notificationIntent = new Intent(MyFirebaseMessagingService.this, CartListActivity.class);
                channelName = getString(R.string.channel_personalized);
                channelId = CHANNEL_ID_2;
                screenType = "CART";
            } else if (remoteMessage.getData().containsKey("HOME")) {
                String isHome = remoteMessage.getData().get("HOME");
                notificationIntent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                channelName = getString(R.string.channel_deals);
                channelId = CHANNEL_ID_1;
                screenType = "HOME";
            } else if (remoteMessage.getData().containsKey("DEFAULT")) {
                channelId = CHANNEL_ID_1;
                channelName = getString(R.string.channel_alert);
                notificationIntent = new Intent(MyFirebaseMessagingService.this, NotificationActivity.class);
                screenType = "NOTIFICATION";
            } else if (remoteMessage.getData().containsKey("ACCOUNT")) {
                // Account-scoped branches show a notification only when the stored user id equals
                // the payload's customer_id. Otherwise showNotification is false, so nothing is
                // posted and nothing is saved to the table.
                if (preference.getUserid() != null && preference.getUserid().equals(customerId)) {
                    notificationIntent = new Intent(MyFirebaseMessagingService.this, ProfileActivity.class);
                    channelName = getString(R.string.channel_personalized);
                    channelId = CHANNEL_ID_2;
                    screenType = "ACCOUNT";
                } else {
                    channelId = CHANNEL_ID_1;
                    showNotification = false;
                    screenType = null;
                }
            } else if (remoteMessage.getData().containsKey("OFFERS")) {
                notificationIntent = new Intent(MyFirebaseMessagingService.this, AllProductListActivity.class);
                // FROM_FLAG 2 together with the stored all-products id selects the offers listing.
                notificationIntent.putExtra("FROM_FLAG", 2);
                notificationIntent.putExtra("categoryId", preference.getAllProductId());
                channelName = getString(R.string.channel_deals);
                channelId = CHANNEL_ID_1;
                screenType = "OFFERS";
            } else if (remoteMessage.getData().containsKey("EARNREWARDS")) {
                if (preference.getUserid() != null && preference.getUserid().equals(customerId)) {
                    notificationIntent = new Intent(MyFirebaseMessagingService.this, ReferAndEarnActivity.class);
                    channelName = getString(R.string.channel_personalized);
                    channelId = CHANNEL_ID_2;
                    screenType = "EARNREWARDS";
                } else {
                    channelId = CHANNEL_ID_1;
                    showNotification = false;
                    screenType = null;
                }
            } else if (remoteMessage.getData().containsKey("WALLET")) {
                if (preference.getUserid() != null && preference.getUserid().equals(customerId)) {
                    notificationIntent = new Intent(MyFirebaseMessagingService.this, WalletActivity.class);
                    channelName = getString(R.string.channel_personalized);
                    channelId = CHANNEL_ID_2;
                    screenType = "WALLET";
                } else {
                    channelId = CHANNEL_ID_1;
                    showNotification = false;
                    screenType = null;
                }
            } else if (remoteMessage.getData().containsKey("URL")) {
                String URL = remoteMessage.getData().get("URL");
                notificationIntent = new Intent(MyFirebaseMessagingService.this, WebViewActivity.class);
                notificationIntent.putExtra("URL", URL);
                channelName = getString(R.string.channel_alert);
                channelId = CHANNEL_ID_1;
                // screenType keeps the key together with its value so the stored row can reopen
                // the same target, for example "URL=" followed by the link.
                screenType = "URL=" + URL;
            } else if (remoteMessage.getData().containsKey("ORDERS")) {
                // "ORDERS" opens the order history list, while the separate "ORDER" key below
                // opens one order by id.
                if (preference.getUserid() != null && preference.getUserid().equals(customerId)) {
                    String orderId = remoteMessage.getData().get("ORDERS");
                    notificationIntent = new Intent(MyFirebaseMessagingService.this, OrderHistoryActivity.class);
                    channelName = getString(R.string.channel_order);
                    channelId = CHANNEL_ID_3;
                    screenType = "ORDERS=" + orderId;
                } else {
                    channelId = CHANNEL_ID_1;
                    showNotification = false;
                    screenType = null;
                }
            } else if (remoteMessage.getData().containsKey("ORDER")) {
                if (preference.getUserid() != null && preference.getUserid().equals(customerId)) {
                    String orderId = remoteMessage.getData().get("ORDER");
                    notificationIntent = new Intent(MyFirebaseMessagingService.this, OrderDetailsActivity.class);
                    notificationIntent.putExtra("ORDER_ID", orderId);
                    channelName = getString(R.string.channel_order);
                    channelId = CHANNEL_ID_3;
                    screenType = "ORDER=" + orderId;
                } else {
                    channelId = CHANNEL_ID_1;
                    showNotification = false;
                    screenType = null;
                }
            } else if (remoteMessage.getData().containsKey("CATEGORY")) {
                String category = remoteMessage.getData().get("CATEGORY");
                notificationIntent = new Intent(MyFirebaseMessagingService.this, CategoryActivity.class);
                channelName = getString(R.string.channel_alert);
                channelId = CHANNEL_ID_4;
                screenType = "CATEGORY";
            } else if (remoteMessage.getData().containsKey("PRODUCTS_LIST")) {
                String products = remoteMessage.getData().get("PRODUCTS_LIST");
                channelName = getString(R.string.channel_alert);
                channelId = CHANNEL_ID_4;
                notificationIntent = new Intent(MyFirebaseMessagingService.this, NotificationProductListActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                notificationIntent.putExtra("PRODUCTS_LIST", products);
                screenType = "PRODUCTS_LIST=" + products;
            } else if (remoteMessage.getData().containsKey("PRODUCT") || remoteMessage.getData().containsKey("REVIEW")) {
                // When both keys are present, "PRODUCT" wins over "REVIEW". Either way the id goes
                // in as PRODUCT_ID.
                String product = remoteMessage.getData().get("PRODUCT");
                if (product == null) {
                    product = remoteMessage.getData().get("REVIEW");
                }
                channelName = getString(R.string.channel_alert);
                channelId = CHANNEL_ID_4;
                notificationIntent = new Intent(MyFirebaseMessagingService.this, ProductDetailsActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                notificationIntent.putExtra("PRODUCT_ID", product);
                screenType = "PRODUCT=" + product;
            } else if (remoteMessage.getData().containsKey("SPECIAL")) {
                String special = remoteMessage.getData().get("SPECIAL");
                channelName = getString(R.string.channel_alert);
                channelId = CHANNEL_ID_4;
                notificationIntent = new Intent(MyFirebaseMessagingService.this, AllProductListActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                notificationIntent.putExtra("FROM_FLAG", 2);
                screenType = "SPECIAL=" + special;
            } else if (remoteMessage.getData().containsKey("PRODUCTS")) {
                String products = remoteMessage.getData().get("PRODUCTS");
                channelName = getString(R.string.channel_alert);
                channelId = CHANNEL_ID_4;
                notificationIntent = new Intent(MyFirebaseMessagingService.this, AllProductListActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Unlike SPECIAL and OFFERS, this branch passes FROM_FLAG 0.
                notificationIntent.putExtra("FROM_FLAG", 0);
                screenType = "PRODUCTS=" + products;
            } else if (remoteMessage.getData().containsKey("RATE")) {
                String appName = remoteMessage.getData().get("RATE");
                channelName = getString(R.string.channel_feedback);
                channelId = CHANNEL_ID_5;
                screenType = "RATE";
                // A true rating-dialog preference suppresses the prompt, but screenType is still
                // set.
                if (preference.getRatingOpenDialog()) {
                    showNotification = false;
                } else {
                    notificationIntent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    notificationIntent.putExtra("RATE", appName);
                }
            } else if (remoteMessage.getData().containsKey("UPDATE")) {
                String versionName = remoteMessage.getData().get("UPDATE");
                channelName = getString(R.string.channel_alert);
                channelId = CHANNEL_ID_4;
                screenType = "UPDATE=" + versionName;
                // getPackageInfo can throw, and the outer catch handles that by logging and
                // dropping the message.
                PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                // Nothing is shown when the advertised version equals the installed one. For
                // example, UPDATE "2.1" with "2.1" installed is suppressed, while "2.2" opens
                // MainActivity carrying the UPDATE extra.
                if (versionName.equals(pinfo.versionName)) {
                    showNotification = false;
                } else {
                    notificationIntent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    notificationIntent.putExtra("UPDATE", versionName);
                    channelId = CHANNEL_ID_4;
                }
            } else if (remoteMessage.getData().containsKey("WISHLIST")) {
                if (preference.getUserid() != null && preference.getUserid().equals(customerId)) {
                    String wishlist = remoteMessage.getData().get("WISHLIST");
                    notificationIntent = new Intent(MyFirebaseMessagingService.this, WishlistActivity.class);
                    channelName = getString(R.string.channel_personalized);
                    channelId = CHANNEL_ID_2;
                    screenType = "WISHLIST=" + wishlist;
                } else {
                    channelId = CHANNEL_ID_1;
                    showNotification = false;
                    screenType = null;
                }
            }

            // Create and show notification
            if (showNotification) {
                Intent mainIntent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                // PendingIntent.getActivities starts these as a back stack, so pressing back from
                // the target screen lands on MainActivity.
                Intent[] intents2 = new Intent[]{mainIntent, notificationIntent};


                // A null type becomes "", which matches no case. No notification is posted, yet
                // the row is still inserted. Type 1 is text only, 2 is picture only, and 3 is text
                // plus picture; types 2 and 3 fall back to text when no image URL is sent.
                switch (type == null ? "" : type) {
                    case "1": {
                        // Type 1 stores an empty image in the table instead of any URL the payload
                        // carried.
                        image = "";
                        sendNotification(title, description, intents2, channelName, channelId);
                        break;
                    }
                    case "2": {
                        if (image != null) {
                            sendNotification(image, intents2, channelName, channelId);
                        } else {
                            sendNotification(title, description, intents2, channelName, channelId);
                        }
                        break;
                    }
                    case "3": {
                        if (image != null) {
                            sendNotification(title, description, image, intents2, channelName, channelId);
                        } else {
                            sendNotification(title, description, intents2, channelName, channelId);
                        }
                        break;
                    }
                }
                // Rows are saved unread with "0" and stamped with the formatted local time. This
                // also runs when the picture download failed inside sendNotification, because
                // those failures are caught there.
                notificationTable.insertNotification(title, description, image, type, "0", getCurrentTime(), screenType);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        } finally {
            notificationTable.closeDatabase();
        }
    }


    /**
     * Html.fromHtml renders markup in the title and body. BigTextStyle lets a long body expand
     * past one line.
     */
    private void sendNotification(String messageTitle, String body, Intent[] intents, CharSequence channelName, String channelId) {
        try {
            // Each notification uses its own request code, so its PendingIntent keeps its own
            // extras.
            PendingIntent notifyPendingIntent =
                    PendingIntent.getActivities(MyFirebaseMessagingService.this, NotificationID.getID(), intents, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(MyFirebaseMessagingService.this, channelId)
                            .setSmallIcon(getNotificationIcon())
                            .setContentIntent(notifyPendingIntent)
                            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo))
                            .setContentTitle(Html.fromHtml(messageTitle))
                            .setContentText(Html.fromHtml(body))
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(body)))
                            .setAutoCancel(true)
                            .setDefaults(android.app.Notification.DEFAULT_ALL)
                            .setPriority(NotificationManager.IMPORTANCE_HIGH)
                            .setChannelId(channelId);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only on API 26+. Creating one that already exists does not reset the
            // user's settings for it. On older versions the builder's priority applies instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;

                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);

                notificationManager.createNotificationChannel(notificationChannel);
            }

            // A failure here is only logged, and the caller still inserts the table row.
            notificationManager.notify(NotificationID.getID(), notificationBuilder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Picture-only form: the title is the app name and the body is the downloaded image.
     */
    private void sendNotification(String imageUrl, Intent[] intents, CharSequence channelName, String channelId) {
        try {
            // Picasso's get() downloads synchronously, which works because Firebase delivers
            // messages off the main thread. A failed download is caught below, logged, and nothing
            // is posted.
            bitmap = Picasso.get().load(imageUrl).get();
            PendingIntent notifyPendingIntent =
                    PendingIntent.getActivities(MyFirebaseMessagingService.this, NotificationID.getID(), intents, PendingIntent.FLAG_UPDATE_CURRENT);
            // This builder uses the constructor without a channel and relies on setChannelId.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(MyFirebaseMessagingService.this)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setContentIntent(notifyPendingIntent)
                            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo))
                            .setContentTitle(getString(R.string.app_name))
                            .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                            .setDefaults(android.app.Notification.DEFAULT_ALL)
                            .setPriority(NotificationManager.IMPORTANCE_HIGH)
                            .setChannelId(channelId)
                            .setAutoCancel(true);


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationManager.createNotificationChannel(notificationChannel);
            }


            notificationManager.notify(NotificationID.getID(), notificationBuilder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Posts text plus a picture. If the image fails to load, it falls back to
     * the text-only notification with the same intents and channel.
     */
    private void sendNotification(String messageTitle, String body, String imageUrl, Intent[] intents, CharSequence channelName, String channelId) {

        try {
            bitmap = Picasso.get().load(imageUrl).get();
            PendingIntent notifyPendingIntent =
                    PendingIntent.getActivities(MyFirebaseMessagingService.this, NotificationID.getID(), intents, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(MyFirebaseMessagingService.this)
                            .setSmallIcon(getNotificationIcon())
                            .setContentIntent(notifyPendingIntent)
                            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo))
                            .setContentTitle(Html.fromHtml(messageTitle))
                            .setContentText(Html.fromHtml(body))
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(body)))
                            .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                            .setAutoCancel(true)
                            .setDefaults(android.app.Notification.DEFAULT_ALL)
                            .setPriority(NotificationManager.IMPORTANCE_HIGH)
                            .setChannelId(channelId);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            notificationManager.notify(NotificationID.getID(), notificationBuilder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            sendNotification(messageTitle, body, intents, channelName, channelId);
        }
    }


    private int getNotificationIcon() {
        // On Lollipop and later the small icon is ic_notification; earlier versions get the full
        // logo.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_notification : R.drawable.logo;
    }


    private String getCurrentTime() {
        // Produces day, short English month and 24-hour time with no year. The text is for display
        // and does not sort chronologically.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM - HH:mm", Locale.ENGLISH);
        return format.format(Calendar.getInstance().getTime());
    }


    @Override
    public void onSuccessSession() {
        // Stores the session id from the SessionManager response that onNewToken requested.
        preference.setSessionId(SessionManager.getInstance().getSessionResponse().getData().getSession());
    }

    @Override
    public void onFailedSession() {

    }

    @Override
    public void onTimeoutSession(String timeoutMessage) {

    }
}
