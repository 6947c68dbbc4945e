/*
 * Drives the cart screen through Carts.open, which puts lines into the cart of customer "1" on a
 * fresh BackendServer and reaches the cart through the home screen's cart button. After each tap
 * that changes the cart, the tests call Backend.settle. They then check the change in three
 * places: the server's cart list, the rendered rows and totals, and the cart count kept in
 * AppPreference. The last test checks that checkout refuses a cart holding an out-of-stock
 * product.
 */
package in.wellerio.reseller.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** The cart screen: lines and totals from the stand-in, quantities, removal, emptying, the badge. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Reassigned from Backend.fresh before each test; the tests read and change server.shop
     * through it.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    @Test
    public void theCartShowsItsLinesTotalsAndCount() {
        // Arguments come in product id then quantity pairs: two of "42" and one of "43".
        CartListActivity cart = Carts.open(server, "42", 2, "43", 1);
        RecyclerView lines = cart.findViewById(R.id.recyclerview);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("Alphonso Mango", Carts.text(lines.getChildAt(0), R.id.product_name_textview));
        // A line's price is quantity times unit price, so 798.00 for two means "42" costs 399.00.
        assertEquals("₹798.00", Carts.text(lines.getChildAt(0), R.id.price_textview));
        // 858.00 is 798.00 plus 60.00 for the single "43"; nothing is added between sub-total and
        // total here.
        assertEquals("Sub-Total ₹858.00; Total ₹858.00", Carts.totals(cart));
        // The count adds quantities, not lines: 2 + 1 = 3.
        assertEquals(3, new AppPreference(cart).getCartSize());
    }

    @Test
    public void plusChangesALinesQuantityAndRemoveTakesALineOut() {
        CartListActivity cart = Carts.open(server, "42", 2, "43", 1);
        // Plus on row 0 takes "42" from 2 to 3 on the server.
        Carts.tapRow(cart, R.id.recyclerview, 0, R.id.plus_textview);
        Backend.settle();
        assertEquals(3, Carts.asha(server).get(0).quantity);
        // 3 × 399.00 = 1197.00; the sub-total below adds the 60.00 line to reach 1257.00, and the
        // count becomes 3 + 1 = 4.
        assertEquals("₹1197.00", Carts.text(((RecyclerView) cart.findViewById(R.id.recyclerview)).getChildAt(0), R.id.price_textview));
        assertEquals("Sub-Total ₹1257.00; Total ₹1257.00", Carts.totals(cart));
        assertEquals(4, new AppPreference(cart).getCartSize());

        // Row 1 is the "43" line; removing it drops 60.00 and one unit, leaving one row worth
        // 1197.00 and a count of 3.
        Carts.tapRow(cart, R.id.recyclerview, 1, R.id.remove_imageview);
        Backend.settle();
        assertEquals(1, ((RecyclerView) cart.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(1, Carts.asha(server).size());
        assertEquals("Sub-Total ₹1197.00; Total ₹1197.00", Carts.totals(cart));
        assertEquals(3, new AppPreference(cart).getCartSize());
    }

    @Test
    public void twoLinesOfOneProductChangeApartAndMinusAtOneRemovesALine() {
        // Two lines share product "42"; Carts.put gives each its own cart_id.
        CartListActivity cart = Carts.open(server, "42", 2, "42", 1);
        Carts.tapRow(cart, R.id.recyclerview, 0, R.id.plus_textview);
        Backend.settle();
        RecyclerView lines = cart.findViewById(R.id.recyclerview);
        // Only row 0 changed: 3 × 399.00, while row 1 stays at 1 × 399.00.
        assertEquals("₹1197.00", Carts.text(lines.getChildAt(0), R.id.price_textview));
        assertEquals("₹399.00", Carts.text(lines.getChildAt(1), R.id.price_textview));

        // Minus on a line whose quantity is 1 removes the line rather than leaving it at zero.
        Carts.tapRow(cart, R.id.recyclerview, 1, R.id.minus_textview);
        Backend.settle();
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals(1, Carts.asha(server).size());
    }

    @Test
    public void emptyingTheCartAfterTheQuestionLeavesTheEmptyScreen() {
        CartListActivity cart = Carts.open(server, "42", 2, "43", 1);
        // The empty icon opens a confirmation AlertDialog; its positive button is what empties the
        // cart.
        cart.findViewById(R.id.empty_imageview).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
        assertTrue(Carts.asha(server).isEmpty());
        // With no lines left, the empty-cart layout is shown and the count drops to 0.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layout_cart_empty).getVisibility());
        assertEquals(0, new AppPreference(cart).getCartSize());
    }

    @Test
    public void checkoutStopsAtAProductOutOfStock() {
        // Product "45" is the out-of-stock one; "42" is an ordinary line placed before it.
        CartListActivity cart = Carts.open(server, "42", 1, "45", 1);
        // Drains any activity start already recorded on the cart screen, so the null check below
        // reflects only the checkout click.
        shadowOf(cart).getNextStartedActivity();
        cart.findViewById(R.id.checkout_button).performClick();
        assertEquals("Dragon Fruit is out of stock", ShadowToast.getTextOfLatestToast());
        // Checkout shows the toast and starts no screen.
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
