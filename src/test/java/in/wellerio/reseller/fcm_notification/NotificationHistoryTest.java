/*
 * Tests the notification history screen, opened by tapping a DEFAULT push posted after the pushes
 * a test sends through PushTest helpers. open() posts one notification per screen-type and value
 * pair, then the DEFAULT one, and starts the second intent its tap yields. history() reads the
 * rows stored for those notifications. Rows are read and clicked through each item's foreground
 * view, and the snackbar and dialog helpers idle the main looper around clicks. The tests cover
 * order and read state, swipe delete with undo, delete all, each row type's routing, and the rate
 * and update prompts.
 */
package in.wellerio.reseller.fcm_notification;

import static in.wellerio.reseller.fcm_notification.PushTest.history;
import static in.wellerio.reseller.fcm_notification.PushTest.posted;
import static in.wellerio.reseller.fcm_notification.PushTest.push;
import static in.wellerio.reseller.fcm_notification.PushTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.about.WebViewActivity;
import in.wellerio.reseller.cart.CartListActivity;
import in.wellerio.reseller.db.NotificationTable;
import in.wellerio.reseller.product_details.ProductDetailsActivity;
import in.wellerio.reseller.utility.AppPreference;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The notification history: opened from a DEFAULT push, its rows, deleting them, and a row's tap. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHistoryTest {

    /**
     * The AppPreference from App.returning, used to preset and check the hint and rating flags.
     */
    private AppPreference preference;

    @Before
    public void setUp() {
        Backend.fresh();
        preference = App.returning();
    }

    /** Pushes the messages (key, value pairs) and opens the history as the last one's tap does (a DEFAULT push). */
    private Activity open(String[]... messages) {
        for (String[] message : messages) {
            // Each push gets a title from its screen type and carries the value under that type's
            // key, e.g. "CART" with "1".
            push("title", message[0] + " title", "message", "m", "type", "1", message[0], message[1]);
        }
        // Posted last, so the DEFAULT push becomes row 0 in the newest-first list.
        push("title", "DEFAULT title", "message", "See all", "type", "1", "DEFAULT", "1");
        // tap() yields the intents of a notification's tap; the second one is the history screen.
        Activity screen = App.start(tap(posted().get(posted().size() - 1)).get(1));
        assertTrue(screen instanceof NotificationActivity);
        return screen;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.noti_Recycler);
    }

    private static View row(Activity screen, int position) {
        // Clicks and titles go through view_foreground inside each item.
        return list(screen).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.view_foreground);
    }

    private static String title(Activity screen, int position) {
        return ((TextView) row(screen, position).findViewById(R.id.notiTitle)).getText().toString();
    }

    private static int unread() {
        // A new NotificationTable is opened on each call to count the unread rows.
        NotificationTable table = new NotificationTable(RuntimeEnvironment.getApplication());
        table.openDatabase();
        return table.getUnReadNotificationCount();
    }

    /** Clicks the action of the snackbar showing the text. */
    private static void snackbarAction(Activity screen, String text) {
        // Idling lets the snackbar appear before its text is read.
        ShadowLooper.idleMainLooper();
        View bar = screen.findViewById(R.id.snackbar_text);
        assertEquals(text, ((TextView) bar).getText().toString());
        ((View) bar.getParent()).findViewById(R.id.snackbar_action).performClick();
        // Idled again so the action's effect is in place before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    /** Presses a button of the latest alert dialog (its click arrives through the main looper). */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idled so the dialog's click handling has run before the test continues.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aDefaultPushOpensTheHistoryNewestFirstAndMarksAllRead() {
        Activity screen = open(new String[]{"CART", "1"}, new String[]{"HOME", "1"});
        // Opening the history marks every stored notification read.
        assertEquals(0, unread());
        assertEquals(3, list(screen).getAdapter().getItemCount());
        assertEquals("DEFAULT title", title(screen, 0));
        // Newest first: DEFAULT at 0, HOME at 1, CART at 2.
        assertEquals("CART title", title(screen, 2));
        // The empty-state view stays hidden while rows exist.
        assertEquals(View.GONE, screen.findViewById(R.id.noti_deleteAll).getVisibility());
        // the hint stays until OK, once
        snackbarAction(screen, screen.getString(R.string.notification_info));
        // Clicking the hint's OK stores that it was seen.
        assertTrue(preference.getNotificationInfo());
    }

    @Test
    public void aSwipedRowIsDeletedUntilUndone() throws Exception {
        // Preset as the hint's OK sets it, so this test starts past the hint.
        preference.setNotificationInfo(true);
        Activity screen = open(new String[]{"CART", "1"});
        // The swipe callback is a private field, read by reflection and invoked directly in place
        // of a touch gesture.
        Field field = NotificationActivity.class.getDeclaredField("simpleItemTouchCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) field.get(screen);
        String rowId = history().get(0).getRowId();
        // Swiping row 0 deletes the DEFAULT notification at once, leaving only CART stored.
        swipe.onSwiped(list(screen).findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(1, list(screen).getAdapter().getItemCount());
        assertEquals("CART", history().get(0).getScreenType());
        assertEquals(1, history().size());
        // Undo puts the row back with its old row id and its stored screen type of "NOTIFICATION".
        snackbarAction(screen, " Notification removed!");
        assertEquals(2, list(screen).getAdapter().getItemCount());
        assertEquals(rowId, history().get(0).getRowId());
        assertEquals("NOTIFICATION", history().get(0).getScreenType());
        assertEquals("DEFAULT title", title(screen, 0));
        // the rows keep routing as their own pushes
        row(screen, 1).performClick();
        // Row 1, the CART push, still starts CartListActivity after the undo.
        assertEquals(CartListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAllEmptiesTheHistoryOnlyAfterYes() {
        preference.setNotificationInfo(true);
        Activity screen = open(new String[]{"CART", "1"});
        View delete = screen.findViewById(R.id.empty_imageview);
        delete.performClick();
        // Negative leaves both stored rows.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, history().size());
        delete.performClick();
        // Positive removes every row, from the database and from the list.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(history().isEmpty());
        assertEquals(0, list(screen).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noti_deleteAll).getVisibility());
        // With nothing left, the empty view shows and the delete icon hides.
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void aRowTapOpensTheScreenItsPushOpened() {
        preference.setNotificationInfo(true);
        // The URL carries a query string, which must survive to the web view unchanged.
        String url = "https://shop.example/sale?from=push&day=1";
        // Rows become DEFAULT at 0, PRODUCT at 1, URL at 2.
        Activity screen = open(new String[]{"URL", url}, new String[]{"PRODUCT", "42"});
        row(screen, 1).performClick();
        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        // The PRODUCT value becomes the PRODUCT_ID extra.
        assertEquals("42", product.getStringExtra("PRODUCT_ID"));
        row(screen, 2).performClick();
        Activity page = App.start(shadowOf(screen).getNextStartedActivity());
        assertTrue(page instanceof WebViewActivity);
        // The URL row opens WebViewActivity, which loads the pushed URL as is.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // the DEFAULT row itself leads nowhere
        row(screen, 0).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void rateAndUpdateRowsAskUntilRated() {
        preference.setNotificationInfo(true);
        // Rows become DEFAULT at 0, UPDATE at 1, RATE at 2.
        Activity screen = open(new String[]{"RATE", "Wellerio"}, new String[]{"UPDATE", "2.0"});
        row(screen, 1).performClick();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        // The update row asks in an AlertDialog that names the pushed version.
        assertTrue(((TextView) update.findViewById(android.R.id.message)).getText().toString().contains("Update 2.0 is available"));
        press(DialogInterface.BUTTON_POSITIVE);
        // Positive opens the store page for this app's package.
        assertEquals("market://details?id=in.wellerio.reseller", shadowOf(screen).getNextStartedActivity().getDataString());

        row(screen, 2).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.later_textview).performClick();
        // Later leaves the rating flag false, so the next tap asks again.
        assertFalse(preference.getRatingOpenDialog());
        row(screen, 2).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // A new dialog, showing, not the one closed by later.
        assertTrue(again != rate && again.isShowing());
        again.findViewById(R.id.rate_textview).performClick();
        // Rate sets the flag and opens the same store page.
        assertTrue(preference.getRatingOpenDialog());
        assertEquals("market://details?id=in.wellerio.reseller", shadowOf(screen).getNextStartedActivity().getDataString());
        row(screen, 2).performClick();
        // Once rated, a tap opens no new dialog: the latest is still the one rated.
        assertSame(again, ShadowDialog.getLatestDialog());
    }
}
