/*
 * Covers the order history screen, one order's screen with its Details, Trace and Review tabs,
 * cancelling an order and reordering a product. The static helpers history, open, tab,
 * cancelSheet, text and productRow follow the user's path: start, profile, My orders, a tapped
 * row, a chosen tab, the cancel button. They settle the backend after each step so the views hold
 * the replies; OrderReviewTest and ReturnTest reuse them. Tests set up cases by editing the
 * backend's order list through orders(), then check both the screens and that list.
 */
package in.wellerio.reseller.order_history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.category.CategoryActivity;
import in.wellerio.reseller.db.CartTable;
import in.wellerio.reseller.utility.AppPreference;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.OrdersApi;
import stub.backend.Shop;

/** My orders: the history, one order's tabs, cancel and reorder. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    /**
     * Replaced for every test, so each test starts from the demo customer's two past orders.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    /** The demo customer's orders in the stand-in, newest first (two past orders to start). */
    private List<JsonObject> orders() {
        // Customer 1 is the demo customer. The list returned is the backend's own list, since
        // tests clear it, edit its entries or remove from it, and the screens then reflect the
        // change.
        Shop.Customer asha = server.shop.customers.get("1");
        return server.shop.part(OrdersApi.State.class, OrdersApi.State::new).orders(server.shop, asha);
    }

    /** The start, Profile, My orders: the history screen with its first replies in. */
    public static Activity history() {
        // App.fromProfile(0) takes the first profile entry; the assertion fails at once if that
        // entry no longer opens the history.
        Activity history = App.fromProfile(0);
        assertTrue(history instanceof OrderHistoryActivity);
        Backend.settle();
        return history;
    }

    /** Taps the history row at this position and shows the order it opens. */
    static OrderDetailsActivity open(Activity history, int position) {
        RecyclerView list = history.findViewById(R.id.recyclerview);
        // The tap goes to parent_layout inside the row, and the intent it starts is then launched
        // through App.start.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.parent_layout).performClick();
        OrderDetailsActivity order = (OrderDetailsActivity) App.start(shadowOf(history).getNextStartedActivity());
        Backend.settle();
        return order;
    }

    /** The order's tab (0 Details, 1 Trace, 2 Review), selected. */
    static Fragment tab(OrderDetailsActivity order, int position) {
        ViewPager pager = order.findViewById(R.id.viewpager);
        // Selecting the page and settling lets the pager create the fragment. It is found by its
        // tag, which ends in ":" + position, and only among fragments that have a view.
        pager.setCurrentItem(position);
        Backend.settle();
        for (Fragment f : order.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getTag().endsWith(":" + position)) return f;
        }
        throw new AssertionError("no tab " + position);
    }

    /** The Details tab's cancel button, tapped: the sheet it opens. */
    static OrderCancelBottomSheetDialog cancelSheet(OrderDetailsActivity order) {
        ((OrderDetailsFragment) tab(order, 0)).cancelOrderButton.performClick();
        // Settling first lets the sheet be added, so the lookup by tag "TAG" can find it.
        Backend.settle();
        return (OrderCancelBottomSheetDialog) order.getSupportFragmentManager().findFragmentByTag("TAG");
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View productRow(View details, int position) {
        // Only rows that are bound have a view holder, so a position off screen would give null
        // here.
        RecyclerView products = details.findViewById(R.id.order_details_recycleview);
        return products.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theHistoryListsTheOrdersPageByPage() {
        Shop.Customer asha = server.shop.customers.get("1");
        // Ten new one-unit orders of product 43 plus the two past ones make 12. The list must show
        // all 12, so any paging has to bring in the later pages too.
        for (int i = 0; i < 10; i++) {
            server.shop.part(OrdersApi.State.class, OrdersApi.State::new)
                    .add(server.shop, asha, Collections.singletonMap("43", 1), new JsonObject());
        }
        Activity history = history();
        RecyclerView list = history.findViewById(R.id.recyclerview);
        assertEquals(12, list.getAdapter().getItemCount());
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 must match the backend's first order, the newest, which is one of the ten just
        // added.
        assertEquals(orders().get(0).get("order_id").getAsString(), text(newest, R.id.order_id_textview));
        assertEquals("Pending", text(newest, R.id.status_textview));
        assertEquals("₹60.00", text(newest, R.id.total_textview));
    }

    @Test
    public void withoutOrdersTheEmptyListLeadsBackToShopping() {
        // Clearing the list leaves the customer with no orders: the empty view replaces the list,
        // and its button starts CategoryActivity.
        orders().clear();
        Activity history = history();
        assertEquals(View.VISIBLE, history.findViewById(R.id.order_list_empty).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.recyclerview).getVisibility());
        history.findViewById(R.id.continue_button).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anOrderShowsItsDetailsAndItsStatusTrace() {
        OrderDetailsActivity order = open(history(), 0);
        OrderDetailsFragment details = (OrderDetailsFragment) tab(order, 0);
        String id = orders().get(0).get("order_id").getAsString();
        assertTrue(details.orderIdTextView.getText().toString().endsWith(id));
        assertEquals("Asha Patil", details.nameTextView.getText().toString());
        assertEquals("Total", details.totalTextView.getText().toString());
        assertEquals("₹400.00", details.amountTextView.getText().toString());
        assertEquals("Banana Robusta", text(productRow(details.getView(), 0), R.id.product_name_textview));
        assertTrue(details.cancelOrderButton.isEnabled());
        // For the newest past order, the trace has two status rows and ends in Processing.
        TraceRows trace = new TraceRows(tab(order, 1).getView());
        assertEquals(2, trace.rows);
        assertEquals("Processing", trace.lastStatus);
    }

    /** The rows of the Trace tab. */
    private static final class TraceRows {
        final int rows;
        final String lastStatus;

        TraceRows(View trace) {
            android.view.ViewGroup layout = trace.findViewById(R.id.trace_layout);
            rows = layout.getChildCount();
            lastStatus = rows == 0 ? null : text(layout.getChildAt(rows - 1), R.id.status_textview);
        }
    }

    @Test
    public void cancellingAnOrderRefreshesTheOrderScreen() {
        OrderDetailsActivity order = open(history(), 0);
        OrderCancelBottomSheetDialog sheet = cancelSheet(order);
        ((TextView) sheet.getView().findViewById(R.id.comment_edittext)).setText("Ordered twice");
        // Submitting sends the cancel with the comment. After settling, the backend order is
        // Canceled, the sheet is removed, the cancel button is disabled and the trace ends in
        // Canceled.
        sheet.getView().findViewById(R.id.submit_button).performClick();
        Backend.settle();

        assertEquals("Canceled", orders().get(0).get("status").getAsString());
        assertEquals("Your order #" + orders().get(0).get("order_id").getAsString() + " has been cancelled.", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isAdded());
        assertFalse(((OrderDetailsFragment) tab(order, 0)).cancelOrderButton.isEnabled());
        assertEquals("Canceled", new TraceRows(tab(order, 1).getView()).lastStatus);
    }

    @Test
    public void aCancelAnsweredWhileTheAppIsInTheBackgroundStillClosesTheSheet() {
        OrderDetailsActivity order = open(history(), 0);
        OrderCancelBottomSheetDialog sheet = cancelSheet(order);
        sheet.getView().findViewById(R.id.submit_button).performClick();
        // The activity is paused, stopped and has its state saved while the cancel reply is
        // pending. The sheet must close and the toast must show even so.
        App.controller(order).pause().stop().saveInstanceState(new Bundle());
        Backend.settle();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Your order #" + orders().get(0).get("order_id").getAsString() + " has been cancelled.", ShadowToast.getTextOfLatestToast());
        // After returning to the foreground, the sheet stays gone and cancel stays disabled.
        App.controller(order).restart().start().resume();
        Backend.settle();
        assertFalse(sheet.isAdded());
        assertFalse(((OrderDetailsFragment) tab(order, 0)).cancelOrderButton.isEnabled());
    }

    @Test
    public void anOrderScreenAskedForAnotherOrderShowsThatOne() {
        OrderDetailsActivity order = open(history(), 0);
        String other = orders().get(1).get("order_id").getAsString();
        // A new intent whose ORDER_ID names the second order makes the same activity show that
        // order.
        App.controller(order).newIntent(new Intent().putExtra("ORDER_ID", other));
        Backend.settle();
        assertTrue(((OrderDetailsFragment) tab(order, 0)).orderIdTextView.getText().toString().endsWith(other));
    }

    @Test
    public void aCancelTheShopRefusesShowsItsReasonInTheSheet() {
        OrderDetailsActivity order = open(history(), 0);
        OrderCancelBottomSheetDialog sheet = cancelSheet(order);
        // Meanwhile the shop has shipped it.
        orders().get(0).addProperty("status", "Shipped");
        // The backend no longer allows the cancel, so the sheet stays open and shows the server's
        // reason in error_textview.
        sheet.getView().findViewById(R.id.submit_button).performClick();
        Backend.settle();

        assertTrue(sheet.isVisible());
        assertEquals("Order #" + orders().get(0).get("order_id").getAsString() + " is Shipped and can no longer be cancelled.",
                text(sheet.getView(), R.id.error_textview));
    }

    @Test
    public void reorderingAProductOfAPastOrderPutsItInTheCart() {
        // Position 1 is the older past order; its first product row is product 42.
        OrderDetailsActivity order = open(history(), 1);
        View details = tab(order, 0).getView();
        productRow(details, 0).findViewById(R.id.reorder_textview).performClick();
        Backend.settle();
        assertEquals("Success: You have added Alphonso Mango to your shopping cart!", ShadowToast.getTextOfLatestToast());
        // The cart size in preferences, the backend cart line and the local CartTable all reflect
        // the reordered product 42 with a quantity of 2.
        assertEquals(2, new AppPreference(order).getCartSize());
        Shop.CartLine line = server.shop.customers.get("1").cart.get(0);
        assertEquals("42", line.product_id);
        CartTable cart = new CartTable(order);
        // The table is opened before the query and closed after it.
        cart.openCartTable();
        assertEquals("2", cart.getQuantityForProduct("42").getQuantity());
        cart.closeCartTable();

        // Dragon fruit has run out since.
        productRow(details, 2).findViewById(R.id.reorder_textview).performClick();
        // The third product of that order is now out of stock, so the reorder is refused with a
        // toast naming it.
        Backend.settle();
        assertEquals("Dragon Fruit is out of stock.", ShadowToast.getTextOfLatestToast());
    }
}
