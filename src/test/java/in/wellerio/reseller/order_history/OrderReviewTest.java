/*
 * Checks order feedback in two places: the Review tab of the delivered past order, and the dialog
 * that the home screen opens on a signed-in start. Each test then reads what the backend stored on
 * that order. click taps a view and idles the main looper, so that work the tap posts runs before
 * the next assertion. Backend.settle then lets the backend reply. delivered() looks the order up
 * again on each call, because one test removes it from the backend list.
 */
package in.wellerio.reseller.order_history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.utility.RatingView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.OrdersApi;

/** Order feedback: from an order's Review tab, and from the dialog the home screen opens for a delivered order. */
@RunWith(RobolectricTestRunner.class)
public class OrderReviewTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    /** The delivered past order of the demo customer, as the stand-in holds it. */
    private JsonObject delivered() {
        // The list holds orders newest first, so the delivered past order is the last entry.
        List<JsonObject> orders = server.shop.part(OrdersApi.State.class, OrdersApi.State::new)
                .orders(server.shop, server.shop.customers.get("1"));
        return orders.get(orders.size() - 1);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theReviewTabSendsTheMoodTheStarsAndTheComment() {
        OrderDetailsActivity order = OrderHistoryTest.open(OrderHistoryTest.history(), 1);
        ReviewFragment review = (ReviewFragment) OrderHistoryTest.tab(order, 2);
        // Submitting before anything is chosen shows a snackbar at once; once settled, the backend
        // order still has review false.
        click(review.getView().findViewById(R.id.submit_button));
        assertNotNull(order.getWindow().getDecorView().findViewById(R.id.snackbar_text));
        Backend.settle();
        assertFalse(delivered().get("review").getAsBoolean());

        // A Dissatisfied mood, four stars and a comment are stored as overall Dissatisfied,
        // delivery "4.0" (the star count as a decimal string) and the comment text.
        click(review.dissatisfiedTextView);
        review.ratingView.setRating(4);
        review.commentEditText.setText("Late by a day");
        click(review.getView().findViewById(R.id.submit_button));
        Backend.settle();
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        JsonObject feedback = delivered().getAsJsonObject("feedback");
        assertEquals("Dissatisfied", feedback.get("overall").getAsString());
        assertEquals("4.0", feedback.get("delivery").getAsString());
        assertEquals("Late by a day", feedback.get("comment").getAsString());
    }

    /** Signed in, the start leads to the home screen, which asks for feedback on the delivered order. */
    private OrderReviewDialog dialog() {
        // On a signed-in start, the next activity is home. Settling lets it fetch the orders and
        // show the review dialog, whose order line ends with the delivered order's id.
        App.signedIn();
        App.launch();
        App.next();
        Backend.settle();
        OrderReviewDialog dialog = (OrderReviewDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.order_id_textview)).getText().toString()
                .endsWith(delivered().get("order_id").getAsString()));
        return dialog;
    }

    @Test
    public void theFeedbackDialogSendsTheOverallAndDeliveryStars() {
        OrderReviewDialog dialog = dialog();
        TextView warning = dialog.findViewById(R.id.warning_textview);
        // Submitting with no stars set only shows the warning.
        click(dialog.findViewById(R.id.submit_button));
        assertEquals(View.VISIBLE, warning.getVisibility());

        ((RatingView) dialog.findViewById(R.id.rate_overall)).setRating(5);
        ((RatingView) dialog.findViewById(R.id.rate_delivery)).setRating(3);
        // Five overall stars are stored as Happy and three delivery stars as "3.0"; on success the
        // dialog closes and a thank-you toast shows.
        click(dialog.findViewById(R.id.submit_button));
        Backend.settle();
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("Happy", delivered().getAsJsonObject("feedback").get("overall").getAsString());
        assertEquals("3.0", delivered().getAsJsonObject("feedback").get("delivery").getAsString());
    }

    @Test
    public void theFeedbackDialogShowsTheShopsRefusal() {
        OrderReviewDialog dialog = dialog();
        String id = delivered().get("order_id").getAsString();
        // With the order removed from the backend, the submit fails. The dialog stays open and
        // shows the server's "Order not found" in its warning.
        server.shop.part(OrdersApi.State.class, OrdersApi.State::new)
                .orders(server.shop, server.shop.customers.get("1")).remove(delivered());
        ((RatingView) dialog.findViewById(R.id.rate_overall)).setRating(2);
        click(dialog.findViewById(R.id.submit_button));
        Backend.settle();
        TextView warning = dialog.findViewById(R.id.warning_textview);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals("Order not found", warning.getText().toString());
    }
}
