/*
 * Tests coupons and reward points on a cart built by Carts.open with a ₹858.00 subtotal, and reads
 * each effect through the totals string from Carts.totals. Coupons come from the coupon pager's
 * cards or from the code field: tapping a card's code applies it, and tapping the card opens its
 * description. Typed points apply and come off again, and a number above the balance is refused
 * without a request.
 */
package in.wellerio.reseller.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** Coupons and reward points in the cart. */
@RunWith(RobolectricTestRunner.class)
public class CartOffersTest {

    private BackendServer server;
    private CartListActivity cart;

    @Before
    public void setUp() {
        server = Backend.fresh();
        cart = Carts.open(server, "42", 2, "43", 1);
    }

    /** The coupon card showing this code. */
    private View card(String code) {
        // Only the pager's current children are scanned, so a card the ViewPager has not created
        // yet is not found and the lookup fails with the code in the message.
        ViewPager pager = cart.findViewById(R.id.coupon_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Carts.text(pager.getChildAt(i), R.id.coupon_code_textview).equals(code)) return pager.getChildAt(i);
        }
        throw new AssertionError("no card " + code);
    }

    @Test
    public void aCardsCodeAppliesTheCouponAndTheRemoveIconTakesItOff() {
        card("FRESH10").findViewById(R.id.coupon_code_textview).performClick();
        Backend.settle();
        // FRESH10 takes 10% here: 858.00 × 0.10 = 85.80, and 858.00 − 85.80 = 772.20.
        assertEquals("Sub-Total ₹858.00; Coupon (FRESH10) -₹85.80; Total ₹772.20", Carts.totals(cart));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.promoremove_imageView).getVisibility());

        cart.findViewById(R.id.promoremove_imageView).performClick();
        Backend.settle();
        // After removal the totals show only the subtotal again.
        assertEquals("Sub-Total ₹858.00; Total ₹858.00", Carts.totals(cart));
    }

    @Test
    public void aCardOpensTheCouponsDescription() {
        card("BULK100").performClick();
        // Tapping the card body rather than its code starts the description screen.
        CouponDescriptionActivity description = (CouponDescriptionActivity) App.start(shadowOf(cart).getNextStartedActivity());
        Backend.settle();
        assertEquals("₹100 off orders above ₹1000", Carts.text(description.getWindow().getDecorView(), R.id.coupon_title_textview));
        assertEquals("BULK100", Carts.text(description.getWindow().getDecorView(), R.id.coupon_code_textview));
    }

    @Test
    public void aCouponTheCartDoesNotQualifyForShowsTheServersError() {
        ((EditText) cart.findViewById(R.id.promo_edittext)).setText("BULK100");
        // The description test shows BULK100 as ₹100 off orders above ₹1000, so the ₹858.00 cart
        // does not qualify.
        cart.findViewById(R.id.promo_textview).performClick();
        assertEquals("Warning: Coupon is either invalid, expired or reached its usage limit!", Carts.snackbar(cart));
        // The refusal leaves the totals unchanged.
        assertEquals("Sub-Total ₹858.00; Total ₹858.00", Carts.totals(cart));
    }

    @Test
    public void theAvailablePointsShowAndPointsApplyAndComeOff() {
        EditText points = cart.findViewById(R.id.reward_edittext);
        // The hint shows the customer's balance of 92 points.
        assertEquals("Use Reward Points (Available 92)", points.getHint().toString());
        points.setText("50");
        cart.findViewById(R.id.reward_textview).performClick();
        Backend.settle();
        // One point is worth ₹1 here: 50 points take off ₹50.00, and 858.00 − 50.00 = 808.00.
        assertEquals("Sub-Total ₹858.00; Reward Points (50) -₹50.00; Total ₹808.00", Carts.totals(cart));

        cart.findViewById(R.id.reward_remove_imageview).performClick();
        Backend.settle();
        assertEquals("Sub-Total ₹858.00; Total ₹858.00", Carts.totals(cart));
        // The points field can be used again after removal.
        assertTrue(points.isEnabled());
    }

    @Test
    public void morePointsThanAvailableAreRefusedWithoutACall() {
        // Reply count before the attempt, to show that no request follows.
        int answered = server.answered.get();
        ((EditText) cart.findViewById(R.id.reward_edittext)).setText("93");
        cart.findViewById(R.id.reward_textview).performClick();
        // 93 is one more than the 92 available, so the app shows error_reward and the reply count
        // stays the same.
        assertEquals(cart.getString(R.string.error_reward), ShadowToast.getTextOfLatestToast());
        assertEquals(answered, server.answered.get());
    }
}
