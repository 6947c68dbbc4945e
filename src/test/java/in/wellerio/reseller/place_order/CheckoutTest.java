/*
 * Drives a signed-in customer's checkout from start to finish against the stub backend. setUp
 * opens a cart with two lines, products "42" and "43", taps checkout, and keeps the resulting
 * checkout screen for each test. The static helpers review and pay carry the flow on from that
 * screen: review goes to the order review, and pay follows a link on the payment page to the
 * screen after it. GuestCheckoutTest reuses both helpers. Outcomes are read from the app's views
 * and also from the stub server's orders and cart, so each test checks that the screen and the
 * server agree.
 */
package in.wellerio.reseller.place_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;

import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.cart.CartListActivity;
import in.wellerio.reseller.cart.Carts;
import in.wellerio.reseller.delivery_method.OrderReviewActivity;
import in.wellerio.reseller.payment.PaymentActivity;
import in.wellerio.reseller.payment.PaymentStatusActivity;
import in.wellerio.reseller.utility.AppPreference;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.OrdersApi;

/** Checkout as the signed-in customer: address, slot, methods, order review, the payment page and its result. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * A new backend per test from Backend.fresh. Tests read its shop state directly to check
     * orders and carts.
     */
    private BackendServer server;
    private PlaceOrderDetailActivity checkout;

    @Before
    public void setUp() {
        server = Backend.fresh();
        // The cart lines exist on the server before the cart screen opens, so the screen shows
        // both lines at once.
        CartListActivity cart = Carts.open(server, "42", 2, "43", 1);
        Carts.tap(cart.findViewById(R.id.checkout_button));
        // The cast throws ClassCastException if the checkout tap starts any screen other than
        // PlaceOrderDetailActivity.
        checkout = (PlaceOrderDetailActivity) Carts.next();
    }

    /** The evening slot of the first day, the terms ticked, Continue: the order review. */
    static OrderReviewActivity review(Activity checkout) {
        // Slot row index 1 is the second row. GuestCheckoutTest picks row 0 instead.
        Carts.tapRow(checkout, R.id.slot_recyclerview, 1, R.id.delivery_slot_radiobutton);
        ((CheckBox) checkout.findViewById(R.id.checkbox)).setChecked(true);
        Carts.tap(checkout.findViewById(R.id.continue_button));
        // Backend.settle sits between the tap and Carts.next, the same order every backend-driven
        // step in these tests follows.
        Backend.settle();
        return (OrderReviewActivity) Carts.next();
    }

    /** From the review, the payment page: its link of this id followed, as the person's tap; the screen it leads to. */
    static Activity pay(OrderReviewActivity review, String link) throws Exception {
        // The review's payment block starts PaymentActivity, which carries the page address in its
        // PAYMENT_URL extra.
        Carts.tap(review.findViewById(R.id.payment_layout));
        PaymentActivity payment = (PaymentActivity) Carts.next();
        String url = payment.getIntent().getStringExtra("PAYMENT_URL");
        // The page is fetched over HTTP and searched for an anchor written exactly as id='<link>'
        // href='…' in single quotes. For link "success" the pattern is id='success'
        // href='([^']+)', and group 1 is the href. Double quotes or another attribute in between
        // would not match, and the assertTrue would fail.
        Matcher href = Pattern.compile("id='" + link + "' href='([^']+)'").matcher(get(url));
        assertTrue(href.find());
        // The href may be relative, so it is resolved against the page address. For example, an
        // href of "done" on a page at /pay/start becomes /pay/done on the same host.
        String target = URI.create(url).resolve(href.group(1)).toString();
        get(target);
        // The target is requested first, as the tap would do. Only then is the WebView's client
        // told the page finished loading at that address, which is how the app reacts to the
        // result without a browser rendering anything.
        WebView page = payment.findViewById(R.id.webview);
        shadowOf(page).getWebViewClient().onPageFinished(page, target);
        // Returns the next screen untyped. Callers check or cast it themselves.
        return Carts.next();
    }

    /**
     * Reads the whole response body as UTF-8. Try-with-resources closes the stream, and any I/O
     * failure propagates and fails the test.
     */
    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theDefaultAddressASlotAndTheMethodsLeadToTheOrderReview() {
        // The name and billing text come from the customer's default address, with no address
        // chosen by the test.
        assertEquals("Asha Patil", Carts.text(checkout.getWindow().getDecorView(), R.id.name_textview));
        assertEquals("Patil Stores, Shop 4, Market Yard Gultekdi Pune 411037 Maharashtra India",
                Carts.text(checkout.getWindow().getDecorView(), R.id.billing_textview));
        RadioGroup shipping = checkout.findViewById(R.id.delivery_radiogroup);
        assertEquals("Flat Shipping Rate  ₹20.00", ((RadioButton) shipping.getChildAt(0)).getText().toString());
        // The info icon at the right edge opens the slot pricing: title, column labels, three rows.
        View flat = shipping.getChildAt(0);
        // Only an ACTION_UP is sent, with no ACTION_DOWN before it, at one pixel inside the
        // button's right edge and one pixel below its top.
        flat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, flat.getWidth() - 1, 1, 0));
        assertEquals(5, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).getAdapter().getCount());
        RadioGroup payment = checkout.findViewById(R.id.payment_radiogroup);
        // The checked id is used as a child index, so this relies on the group's button ids
        // equalling their positions.
        assertEquals("Cash On Delivery", ((RadioButton) payment.getChildAt(payment.getCheckedRadioButtonId())).getText().toString());

        OrderReviewActivity review = review(checkout);
        // Two items, matching the two products in the cart.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) review.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // All totals are read as one string: a sub-total of 858.00 plus 20.00 flat shipping gives
        // 878.00.
        assertEquals("Sub-Total ₹858.00; Flat Shipping Rate ₹20.00; Total ₹878.00", Carts.totals(review));
    }

    @Test
    public void paidOnThePaymentPageTheOrderIsPlacedAndListed() throws Exception {
        Activity status = pay(review(checkout), "success");
        assertTrue(status instanceof PaymentStatusActivity);
        assertEquals(View.VISIBLE, status.findViewById(R.id.success_layout).getVisibility());
        // The amount paid equals the review's total of 878.00.
        assertEquals("₹878.00", Carts.text(status.getWindow().getDecorView(), R.id.amount_textview));
        assertEquals("9876543210", Carts.text(status.getWindow().getDecorView(), R.id.mobile_textview));
        String orderId = Carts.text(status.getWindow().getDecorView(), R.id.order_id_textview);
        // The orders are read through the shop's OrdersApi.State part for customer "1", the
        // signed-in customer.
        List<JsonObject> orders = server.shop.part(OrdersApi.State.class, OrdersApi.State::new)
                .orders(server.shop, server.shop.customers.get("1"));
        // Index 0 is taken as the new order, and its id must match the one shown on the status
        // screen.
        assertEquals(orderId, orders.get(0).get("order_id").getAsString());
        assertEquals("Pending", orders.get(0).get("status").getAsString());
        // The cart is emptied in two places: on the server and in the app's stored cart count.
        assertTrue(Carts.asha(server).isEmpty());
        assertEquals(0, new AppPreference(status).getCartSize());
    }

    @Test
    public void aPaymentLeftOnThePageKeepsTheCartAndPlacesNoOrder() throws Exception {
        // The orders are counted before paying, so the check holds whatever orders the shop starts
        // with.
        int before = server.shop.part(OrdersApi.State.class, OrdersApi.State::new)
                .orders(server.shop, server.shop.customers.get("1")).size();
        Activity status = pay(review(checkout), "failure");
        assertEquals(View.VISIBLE, status.findViewById(R.id.failure_layout).getVisibility());
        // Both cart lines remain on the server.
        assertEquals(2, Carts.asha(server).size());
        assertEquals(before, server.shop.part(OrdersApi.State.class, OrdersApi.State::new)
                .orders(server.shop, server.shop.customers.get("1")).size());
    }

    @Test
    public void continueWithoutTheTermsIsRefused() {
        Carts.tapRow(checkout, R.id.slot_recyclerview, 1, R.id.delivery_slot_radiobutton);
        Carts.tap(checkout.findViewById(R.id.continue_button));
        Backend.settle();
        // Without the ticked terms the app shows the error_term toast and starts no screen.
        assertEquals(checkout.getString(R.string.error_term), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    @Test
    public void anAddressTheShopDoesNotServeStopsTheCheckout() {
        Carts.tap(checkout.findViewById(R.id.change_textview));
        // The pick request is kept so the address book's result can be handed back to checkout as
        // the answer to it.
        Intent pick = shadowOf(checkout).getNextStartedActivityForResult().intent;
        // The address book is started from the next started intent, then settled so its list is
        // filled before a row is read.
        Activity book = in.wellerio.reseller.App.start(shadowOf(checkout).getNextStartedActivity());
        Backend.settle();
        ListView rows = book.findViewById(R.id.address_listview);
        // Row 1, the second address, is clicked with its own row view, position 1 and id 1.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        // receiveResult hands the book's result code and intent to checkout as the result of pick.
        shadowOf(checkout).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        Backend.settle();
        assertEquals("Plot 7, Okhla Phase II New Delhi 110020 Delhi India", Carts.text(checkout.getWindow().getDecorView(), R.id.billing_textview));
        RadioGroup shipping = checkout.findViewById(R.id.delivery_radiogroup);
        // For an unserved pincode, the shipping group's first child is a message TextView instead
        // of a method radio button.
        assertEquals("Sorry, we do not deliver to 110020 yet", ((android.widget.TextView) shipping.getChildAt(0)).getText().toString());
        ((CheckBox) checkout.findViewById(R.id.checkbox)).setChecked(true);
        Carts.tap(checkout.findViewById(R.id.continue_button));
        Backend.settle();
        // Even with the terms ticked, Continue starts no next screen.
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }
}
