/*
 * Tests the delivery estimate screen opened from the cart's shipping quotes link, on a cart built
 * by Carts.open. A served pincode lists a quote, dates and slots, and the chosen slot's charge
 * reaches the cart totals. A pincode the form refuses is never sent, and one the shop refuses
 * shows the server's message and hides confirm. check() types a pincode, taps check and settles.
 */
package in.wellerio.reseller.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** Delivery availability and charges from the cart: pincode check, dates, slots, the charge in the totals. */
@RunWith(RobolectricTestRunner.class)
public class CartEstimateTest {

    private BackendServer server;
    private CartListActivity cart;
    private CartEstimateDeliveryActivity estimate;

    @Before
    public void setUp() {
        server = Backend.fresh();
        cart = Carts.open(server, "42", 2, "43", 1);
        cart.findViewById(R.id.shipping_quotes_textview).performClick();
        // The intent is taken from the application shadow's queue of started activities.
        estimate = (CartEstimateDeliveryActivity) App.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private void check(String pincode) {
        ((EditText) estimate.findViewById(R.id.check_pincode_edittext)).setText(pincode);
        estimate.findViewById(R.id.check_button).performClick();
        // Waits for the pincode reply before the test reads the screen.
        Backend.settle();
    }

    @Test
    public void aPincodeShowsTheQuoteAndTheChosenSlotGoesIntoTheCartTotals() {
        check("411037");
        RadioGroup quotes = estimate.findViewById(R.id.delivery_radiogroup);
        assertEquals("Flat Shipping Rate  ₹20.00", ((RadioButton) quotes.getChildAt(0)).getText().toString());
        // The fresh shop offers two dates for this pincode.
        assertEquals(2, ((RecyclerView) estimate.findViewById(R.id.date_recyclerview)).getAdapter().getItemCount());
        Carts.tapRow(estimate, R.id.slot_recyclerview, 1, R.id.delivery_slot_radiobutton);
        estimate.findViewById(R.id.confirm_btn).performClick();
        Backend.settle();
        assertTrue(estimate.isFinishing());
        // The ₹858.00 subtotal plus the ₹20.00 flat charge gives ₹878.00, which shows the
        // confirmed quote reached the cart.
        assertEquals("Sub-Total ₹858.00; Flat Shipping Rate ₹20.00; Total ₹878.00", Carts.totals(cart));
    }

    @Test
    public void aPincodeRefusedByTheFormIsNotSentOnASecondTap() {
        int answered = server.answered.get();
        // The form refuses "056001", so no request should reach the backend.
        check("056001");
        // The second tap goes through Carts.tap, so both taps count: two toasts, and no new
        // replies.
        Carts.tap(estimate.findViewById(R.id.check_button));
        Backend.settle();
        assertEquals("Please valid Locality or pincode", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        // An unchanged reply count means neither tap sent a request.
        assertEquals(answered, server.answered.get());
    }

    @Test
    public void aPincodeTheShopDoesNotServeShowsTheServersError() {
        check("110001");
        assertEquals("Sorry, we do not deliver to 110001 yet", Carts.text(estimate.getWindow().getDecorView(), R.id.pincode_textview));
        // While the server's error is shown, confirm stays hidden, so no quote can be confirmed.
        assertEquals(View.GONE, estimate.findViewById(R.id.confirm_btn).getVisibility());
    }
}
