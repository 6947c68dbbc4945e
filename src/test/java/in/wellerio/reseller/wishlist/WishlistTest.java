package in.wellerio.reseller.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.product_details.ProductDetailsActivity;
import in.wellerio.reseller.product_list.Screens;

import java.util.Arrays;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

/** The wishlist screen of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest {

    private BackendServer server;
    private Set<String> wishlist;

    @Before
    public void setUp() {
        server = Backend.fresh();
        // This is the server's own set, not a copy, so ids added here are what the screen loads
        // and removals made by the screen show up here.
        wishlist = server.shop.customers.get("1").wishlist;
    }

    /** The wishlist, as the profile menu opens it. */
    private static Activity open() {
        // Signing in must come before the start, because the screen asks the backend for the
        // signed-in user's wishlist.
        App.signedIn();
        Activity screen = App.start(new Intent(RuntimeEnvironment.getApplication(), WishlistActivity.class));
        // Lets the backend answer the screen's load, without which the list would still be empty
        // when a test checks it.
        Backend.settle();
        return screen;
    }

    private static RecyclerView rows(Activity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    @Test
    public void theProfileMenuOpensTheSavedProductsAndOneIsRemoved() {
        wishlist.addAll(Arrays.asList("42", "43"));
        Activity profile = Screens.open(Screens.home().findViewById(R.id.btnProfile));
        // Row 3 of the profile menu is the wishlist entry; opening it this way also checks the
        // menu path, not only a direct start.
        Activity screen = Screens.open(Screens.row(profile.findViewById(R.id.profile_recycler), 3, R.id.parent_layout));
        assertTrue(screen instanceof WishlistActivity);
        assertEquals(Arrays.asList("Alphonso Mango", "Banana Robusta"), Screens.names(rows(screen)));
        Screens.row(rows(screen), 0, R.id.remove_imageview).performClick();
        // Settling after the tap lets the remove request reach the server before the list is
        // checked again.
        Backend.settle();
        assertEquals(Arrays.asList("Banana Robusta"), Screens.names(rows(screen)));
        // Only 43 remains in the server's set, so the removal went to the backend and did not just
        // hide a row.
        assertEquals("[43]", wishlist.toString());
    }

    @Test
    public void aSavedProductGoesToTheCartOrToItsPageWhenItNeedsOptions() {
        wishlist.addAll(Arrays.asList("43", "48"));
        Activity screen = open();
        Screens.row(rows(screen), 0, R.id.add_cart_textview).performClick();
        Backend.settle();
        // Product 43 needs no options, so its add button puts it straight into the customer's cart
        // as the first item.
        assertEquals("43", server.shop.customers.get("1").cart.get(0).product_id);
        Screens.row(rows(screen), 1, R.id.add_cart_textview).performClick();
        Backend.settle();
        // Product 48 needs options, so the same button starts the product page with its id instead
        // of adding to the cart.
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("48", details.getStringExtra("PRODUCT_ID"));
    }

    @Test
    public void anEmptyWishlistOffersToContinueShopping() {
        // Nothing was added to the wishlist, so the screen loads an empty list.
        Activity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_wishlist_empty).getVisibility());
        assertEquals(View.GONE, rows(screen).getVisibility());
        // The continue-shopping link on the empty view starts the home screen.
        screen.findViewById(R.id.wishlist_textview).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }
}
