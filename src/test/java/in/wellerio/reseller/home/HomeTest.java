/*
 * Drives the home screen through Robolectric against the stub backend. home signs in, launches the
 * app and waits for the screen's replies. rail and card find product cards inside a section,
 * scrolling a position into view first, and tap clicks a view and returns the intent of the screen
 * it started, which tests may open with App.start to follow the flow. After each action that calls
 * the server, Backend.settle or Backend.until waits before asserting. Checks look both at the
 * screen and at customer 1 in the stub shop, whose cart and wishlist record what the app sent.
 */
package in.wellerio.reseller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.offer.OfferActivity;
import in.wellerio.reseller.order_history.OrderReviewDialog;
import in.wellerio.reseller.product_details.ProductDetailsOptionBottomSheet;
import in.wellerio.reseller.product_list.AllProductListActivity;
import in.wellerio.reseller.product_list.ProductListActivity;
import in.wellerio.reseller.search.SearchActivity;
import in.wellerio.reseller.signup.MapActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.RatingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.Shop;

/** The home screen: its sections, the taps that leave it, order feedback, the location and the quick actions. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The stub backend; tests read its shop's customers and its count of answered requests.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Fresh for every test, so cart, wishlist and pending feedback start from the stub's data.
        server = Backend.fresh();
    }

    /** The start as a signed-in user: the home screen with its replies in. */
    public static MainActivity home() {
        App.signedIn();
        // Launching goes through the app's start-up, and App.next returns the screen it moved to;
        // for a signed-in user that is the home screen.
        App.launch();
        MainActivity home = (MainActivity) App.next();
        // Lets the home screen's requests finish so the rails, categories and banners are filled
        // before callers look at them.
        Backend.settle();
        return home;
    }

    /** The product rail in the container (bestseller_layout or modules_layout). */
    public static RecyclerView rail(Activity home, int container) {
        // The section's first child is the included layout that holds the rail; an empty section
        // makes getChildAt(0) null and this throws a NullPointerException.
        return ((ViewGroup) home.findViewById(container)).getChildAt(0).findViewById(R.id.module_recyclerview);
    }

    /** The rail's card at this position, scrolled into view. */
    public static View card(RecyclerView rail, int position) {
        rail.scrollToPosition(position);
        // A view holder exists only after a layout pass, so the lookup is polled until the
        // scrolled position is bound.
        Backend.until(() -> rail.findViewHolderForAdapterPosition(position) != null);
        return rail.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the view and returns the intent of the screen it started. The main looper runs before and
     * after, so ButterKnife's one-tap-at-a-time guard is free again for the next tap.
     */
    public static Intent tap(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Robolectric hands each started intent out once, so a later call sees only later starts;
        // it is null if the tap started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Customer 1 of the stub shop is the signed-in user, so their cart and wishlist show what the
     * app sent.
     */
    private Shop.Customer asha() {
        return server.shop.customers.get("1");
    }

    @Test
    public void theHomeScreenShowsTheRailsAndItsTapsOpenWhatTheyName() {
        MainActivity home = home();
        RecyclerView bestSellers = rail(home, R.id.bestseller_layout), launches = rail(home, R.id.modules_layout);
        // The rail must show every bestseller-flagged product in the stub data, with no cap.
        assertEquals(server.shop.products().stream().filter(p -> p.get("bestseller").getAsBoolean()).count(), bestSellers.getAdapter().getItemCount());
        assertEquals(4, launches.getAdapter().getItemCount());
        assertEquals("Alphonso Mango", ((TextView) card(bestSellers, 0).findViewById(R.id.product_name_textview)).getText().toString());
        assertEquals("Kiwi", ((TextView) card(launches, 0).findViewById(R.id.product_name_textview)).getText().toString());
        assertEquals("3 pcs", text(card(launches, 0), R.id.weight_textview));

        RecyclerView categories = home.findViewById(R.id.category_recyclerview);
        // Category position 0 is the entry for all products; position 1 is a real category and
        // passes its id as a string extra.
        Intent all = tap(categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parent_layout));
        assertEquals(AllProductListActivity.class.getName(), all.getComponent().getClassName());
        Intent fruits = tap(categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.parent_layout));
        assertEquals(ProductListActivity.class.getName(), fruits.getComponent().getClassName());
        assertEquals("27", fruits.getStringExtra("categoryId"));

        Intent viewAllBest = tap(((ViewGroup) home.findViewById(R.id.bestseller_layout)).findViewById(R.id.viewall_textview));
        // FROM_FLAG tells the list which source to show: 1 after the bestseller "view all", 3
        // after a module's, which also passes MODULE_ID. getIntExtra's default of 0 cannot be told
        // apart from a sent 0.
        assertEquals(1, viewAllBest.getIntExtra("FROM_FLAG", 0));
        Intent viewAllModule = tap(((ViewGroup) home.findViewById(R.id.modules_layout)).findViewById(R.id.viewall_textview));
        assertEquals(3, viewAllModule.getIntExtra("FROM_FLAG", 0));
        assertEquals("1", viewAllModule.getStringExtra("MODULE_ID"));
        assertEquals(SearchActivity.class.getName(), tap(home.findViewById(R.id.search_textview)).getComponent().getClassName());
    }

    @Test
    public void aPendingOrderFeedbackIsAskedForAndPostedOnce() {
        home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OrderReviewDialog);
        // Submitting with no overall rating shows a warning and keeps the dialog open.
        dialog.findViewById(R.id.submit_button).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_rate_overall),
                ((TextView) dialog.findViewById(R.id.warning_textview)).getText().toString());

        ((RatingView) dialog.findViewById(R.id.rate_overall)).setRating(4);
        dialog.findViewById(R.id.submit_button).performClick();
        // Waits for the feedback post before checking the toast and that the dialog closed.
        Backend.settle();
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // Clears the record of earlier dialogs so null below means the second home screen opened
        // none; the server no longer has feedback to ask for.
        ShadowDialog.reset();
        home();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Pans the map screen's map to the place, as a finger does, and waits for the pincode check. */
    static void pan(Activity map, double latitude, double longitude) {
        SupportMapFragment fragment = (SupportMapFragment) ((MapActivity) map).getSupportFragmentManager().findFragmentById(R.id.map);
        // Moves the camera as a finger pan would; the map screen reacts to the camera by looking
        // up the pincode of the new centre.
        fragment.getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17f)));
        Backend.settle();
    }

    @Test
    public void theLocationIsChangedOnTheMapWhereTheShopDelivers() {
        MainActivity home = home();
        Intent map = tap(home.findViewById(R.id.location_layout));
        // FROM_FLAG 2 tells the map screen it was opened from the home screen, so proceeding
        // returns there.
        assertEquals(2, map.getIntExtra("FROM_FLAG", 0));
        Activity mapScreen = App.start(map);
        pan(mapScreen, 18.5308, 73.8475);
        // The latest dialog is closed: no warning was left for a served pincode.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Intent back = tap(mapScreen.findViewById(R.id.proceed_button));
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        Activity newHome = App.start(back);
        assertEquals("Shivajinagar, Pune", ((TextView) newHome.findViewById(R.id.location_textview)).getText().toString());
        // The picked pincode is saved in preferences as well as shown on the new home screen.
        assertEquals("411005", new AppPreference(home).getPincode());
    }

    @Test
    public void aPincodeTheShopDoesNotServeShowsTheServersMessage() {
        MainActivity home = home();
        Activity mapScreen = App.start(tap(home.findViewById(R.id.location_layout)));
        pan(mapScreen, 12.9756, 77.6066);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the server's own message rather than a text from the app.
        assertEquals("Sorry, we do not deliver to 560001 yet",
                ((TextView) dialog.findViewById(R.id.warning_textview)).getText().toString());
    }

    @Test
    public void aBannerTapOpensTheOffersWhichAskTheShopForThem() {
        MainActivity home = home();
        android.support.v4.view.ViewPager banners = home.findViewById(R.id.header_viewpager);
        Intent offers = tap(banners.getChildAt(0));
        assertEquals(OfferActivity.class.getName(), offers.getComponent().getClassName());
        // Settled before the count is read so the home screen's own requests are not mistaken for
        // the offers screen's.
        Backend.settle();
        int answered = server.answered.get();
        Activity screen = App.start(offers);
        // Waits for at least one new answer, which only the offers screen's request can produce.
        Backend.until(() -> server.answered.get() > answered);
        Backend.settle();
        // The hidden loader shows the screen handled that reply.
        assertEquals(View.GONE, screen.findViewById(R.id.loader_layout).getVisibility());
    }

    @Test
    public void theRailsAddToCartChangeTheQuantityAndShowTheCount() {
        MainActivity home = home();
        View mango = card(rail(home, R.id.bestseller_layout), 0);
        TextView badge = home.findViewById(R.id.badge);

        // Adding puts one line in the server cart and shows the badge with its count.
        mango.findViewById(R.id.add_cart_textview).performClick();
        Backend.settle();
        assertEquals(1, asha().cart.size());
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // The card is looked up again after each reply, so the click reaches the card as it is
        // bound now, not a view kept from before.
        mango = card(rail(home, R.id.bestseller_layout), 0);
        mango.findViewById(R.id.plus_textview).performClick();
        Backend.settle();
        assertEquals(2, asha().cart.get(0).quantity);
        assertEquals("2", badge.getText().toString());

        mango = card(rail(home, R.id.bestseller_layout), 0);
        mango.findViewById(R.id.minus_textview).performClick();
        Backend.settle();
        mango = card(rail(home, R.id.bestseller_layout), 0);
        // From quantity 2, two minus taps empty the cart: the badge hides and the add button
        // returns.
        mango.findViewById(R.id.minus_textview).performClick();
        Backend.settle();
        assertTrue(asha().cart.isEmpty());
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.VISIBLE, card(rail(home, R.id.bestseller_layout), 0).findViewById(R.id.add_cart_textview).getVisibility());
    }

    @Test
    public void aPackPickedOnARailShowsItsPricesAndAddsItsQuantity() {
        View mango = card(rail(home(), R.id.bestseller_layout), 0);
        // The card starts on the 1 kg pack; the sheet lists three packs and item 1 is 3 kg.
        assertEquals("1 kg", text(mango, R.id.weight_spinner));
        mango.findViewById(R.id.weight_spinner_layout).performClick();
        ListView packs = ShadowDialog.getLatestDialog().findViewById(R.id.item_listview);
        assertEquals(3, packs.getAdapter().getCount());
        shadowOf(packs).performItemClick(1);
        // For the 3 kg pack the saving is 1350.00 - 1197.00 = 153.00, and 153 / 1350 is about
        // 11.3%, shown as 11% off.
        assertEquals("3 kg ₹1197.00 ₹1350.00 Save ₹153.00 11% off Incl. 5% GST 3 Add", text(mango, R.id.weight_spinner) + " "
                + text(mango, R.id.special_price_textview) + " " + text(mango, R.id.price_textview) + " " + text(mango, R.id.save_textview)
                + " " + text(mango, R.id.discount_textview) + " " + text(mango, R.id.tax_textview) + " " + text(mango, R.id.add_cart_textview));
        mango.findViewById(R.id.add_cart_textview).performClick();
        Backend.settle();
        // Adding with that pack chosen puts quantity 3 in the cart.
        assertEquals(3, asha().cart.get(0).quantity);
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aProductWithRequiredOptionsOpensTheOptionSheet() {
        MainActivity home = home();
        // The modules rail's third product has required options, so its add button opens the
        // option sheet tagged "TAG" instead of adding to the cart.
        card(rail(home, R.id.modules_layout), 2).findViewById(R.id.add_cart_textview).performClick();
        Backend.until(() -> home.getSupportFragmentManager().findFragmentByTag("TAG") instanceof ProductDetailsOptionBottomSheet);
        assertTrue(asha().cart.isEmpty());
        assertEquals("48", home.getSupportFragmentManager().findFragmentByTag("TAG").getArguments().getString("PRODUCT_ID"));
    }

    @Test
    public void theWishlistHeartAddsAndRemovesForASignedInUser() {
        MainActivity home = home();
        card(rail(home, R.id.bestseller_layout), 0).findViewById(R.id.wishlist_imagebutton).performClick();
        Backend.settle();
        assertTrue(asha().wishlist.contains("42"));
        View heart = card(rail(home, R.id.bestseller_layout), 0).findViewById(R.id.wishlist_imagebutton);
        // After the add, the rebound heart uses the red drawable.
        assertEquals(R.drawable.wishlist_red, shadowOf(((android.widget.ImageButton) heart).getDrawable()).getCreatedFromResId());

        // A second tap on the same product removes it, and the server's success text appears as a
        // toast.
        heart.performClick();
        Backend.settle();
        assertFalse(asha().wishlist.contains("42"));
        assertEquals("Success: You have removed Alphonso Mango from your wishlist!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestsWishlistIsKeptOnThePhone() {
        // A returning user who is not signed in starts on the login screen; skipping it opens home
        // as a guest.
        App.returning();
        App.launch();
        Activity login = App.next();
        MainActivity home = (MainActivity) App.start(tap(login.findViewById(R.id.skip_textview)));
        Backend.settle();
        card(rail(home, R.id.bestseller_layout), 0).findViewById(R.id.wishlist_imagebutton).performClick();
        Backend.settle();
        assertEquals("You must login or create an account to save products to your wishlist!", ShadowToast.getTextOfLatestToast());
        in.wellerio.reseller.db.WishlistTable table = new in.wellerio.reseller.db.WishlistTable(home);
        table.openWishlistTable();
        // For a guest the product is saved only in the phone's wishlist table, while the server
        // wishlist stays empty.
        assertEquals("42", table.getFromWishlistTable().get(0).getProduct_id());
        assertTrue(asha().wishlist.isEmpty());
    }
}
