/*
 * Exercises the product details screen against the stub backend. The tests cover opening it from a
 * category list, the cart and wishlist buttons, reading and writing reviews, the sign-in detour a
 * guest takes to write one, and image zoom and share. Most tests open the screen through details,
 * which signs in and starts it with the same PRODUCT_ID intent a list row builds. They then act
 * through tap, which clicks and then settles the backend. Results are checked on the screen's
 * views, in toasts and dialogs, and in customer "1"'s cart and wishlist on the server.
 */
package in.wellerio.reseller.product_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.product_list.Screens;
import in.wellerio.reseller.search.SearchActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.Shop;

/** The product details screen, opened from a product list row. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    private BackendServer server;

    @Before
    public void setUp() throws ReflectiveOperationException {
        server = Backend.fresh();
        // The see-more state is static: a new app process starts with the description collapsed.
        java.lang.reflect.Field collapsed = DetailsFragment.class.getDeclaredField("isDetailsHidden");
        collapsed.setAccessible(true);
        // The field is static, so it is set with a null target. setAccessible lets reflection
        // write it whatever its access.
        collapsed.set(null, true);
    }

    /** The intent a list row's tap builds for the product. */
    private static Intent row(String productId) {
        // Only PRODUCT_ID is set, and the component names ProductDetailsActivity directly.
        return new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("PRODUCT_ID", productId);
    }

    /** A signed-in user's details of the product, as a list row opens them. */
    private static ProductDetailsActivity details(String productId) {
        // The tests then read customer "1"'s cart and wishlist on the server for the effects of
        // this session.
        App.signedIn();
        ProductDetailsActivity details = (ProductDetailsActivity) App.start(row(productId));
        Backend.settle();
        return details;
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void tap(Activity screen, int id) {
        // Every tap is followed by Backend.settle before the test reads the cart or the screen.
        screen.findViewById(id).performClick();
        Backend.settle();
    }

    private static AlertDialog dialog() {
        // Casts to the support AlertDialog, so a latest dialog of another class would throw.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private List<Shop.CartLine> cart() {
        // The live server-side list, so each call sees the cart as it is at that moment.
        return server.shop.customers.get("1").cart;
    }

    @Test
    public void aListRowOpensTheProductWithItsDetailsTagsAndRelatedProducts() {
        // Category row 1 opens the fruits list, whose row 0 opens the mango.
        RecyclerView categories = Screens.home().findViewById(R.id.category_recyclerview);
        Activity fruits = Screens.open(Screens.row(categories, 1, R.id.parent_layout));
        ProductDetailsActivity details = (ProductDetailsActivity) Screens.open(
                Screens.row(fruits.findViewById(R.id.product_listview), 0, R.id.parent_layout));
        assertEquals("Alphonso Mango", text(details, R.id.product_name_textview));
        assertEquals("₹399.00", text(details, R.id.special_price_textview));
        assertEquals("₹450.00", text(details, R.id.price_textview));
        assertEquals("1 Reviews", text(details, R.id.text_ratings_reviews));
        // One product image, so the image pager has a single page.
        assertEquals(1, details.productDetailsViewpager.getAdapter().getCount());
        // A description of 100 characters or fewer is shown whole from the start.
        assertEquals("Sweet Alphonso mangoes from Ratnagiri, hand picked and ripened naturally without carbide.",
                text(details, R.id.details_textview).trim());
        // Related: the other fruits.
        assertEquals(3, details.relatedRecyclerView.getAdapter().getItemCount());
        // With three related items, the related card is shown.
        assertEquals(View.VISIBLE, details.relatedCardView.getVisibility());

        // A tag opens the search for it.
        TabLayout tabs = details.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        // The second tab is selected and the main looper idled, so the tag page is laid out before
        // its views are read.
        details.tabViewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // tag_view holds rows of tags, and the first tag of the first row is clicked.
        ViewGroup tagRow = (ViewGroup) ((ViewGroup) details.findViewById(R.id.tag_view)).getChildAt(0);
        tagRow.getChildAt(0).performClick();
        // The search intent is taken from the application's queue of started activities and
        // carries the tag name in TAG_NAME.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("mango", search.getStringExtra("TAG_NAME"));
    }

    @Test
    public void addToCartAndTheStepperChangeTheCartLine() {
        ProductDetailsActivity details = details("43");
        // Add puts one line of product 43 into the server cart and shows the stepper at 1.
        tap(details, R.id.add_cart_layout);
        assertEquals(1, cart().size());
        assertEquals("1", text(details, R.id.quantity_textview));
        tap(details, R.id.plus_imageview);
        assertEquals(2, cart().get(0).quantity);
        assertEquals("2", text(details, R.id.quantity_textview));
        // Two minus taps take the quantity from 2 to 1, then from 1 to 0. That removes the line
        // and swaps the stepper back for the add button.
        tap(details, R.id.minus_imageview);
        tap(details, R.id.minus_imageview);
        assertTrue(cart().isEmpty());
        assertEquals(View.VISIBLE, details.addCartLayout.getVisibility());
        assertEquals(View.GONE, details.quantityLayout.getVisibility());
    }

    @Test
    public void theWishlistButtonAddsAndRemovesTheProduct() {
        ProductDetailsActivity details = details("42");
        // The same button toggles: the first tap adds "42" and the second removes it.
        tap(details, R.id.wishlist_layout);
        assertTrue(server.shop.customers.get("1").wishlist.contains("42"));
        tap(details, R.id.wishlist_layout);
        assertTrue(server.shop.customers.get("1").wishlist.isEmpty());
    }

    @Test
    public void reviewsAreReadAndANewOneIsWritten() {
        ProductDetailsActivity details = details("42");
        // The reviews open in a dialog message, each written as name (rating/5), date, then the
        // text on the next line.
        tap(details, R.id.text_ratings_reviews);
        assertTrue(message(dialog()).startsWith("Ravi K (5/5), 2026-03-02\nSold out in a day at my shop."));
        // The reading dialog's positive button leads to the writing dialog, which appears once the
        // main looper idles.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog write = dialog();
        // Without a rating nothing is sent.
        ((EditText) write.findViewById(R.id.review_edittext)).setText("Good for my customers");
        // No rating is set, so the submit is refused with the review_invalid toast.
        write.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(details.getString(R.string.review_invalid), ShadowToast.getTextOfLatestToast());

        // The reviews are reopened to reach a fresh writing dialog.
        tap(details, R.id.text_ratings_reviews);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        write = dialog();
        ((RatingBar) write.findViewById(R.id.review_ratingbar)).setRating(4);
        ((EditText) write.findViewById(R.id.review_edittext)).setText("Good for my customers");
        // This time a rating of 4 and the text are sent, and settling lets the thank-you toast
        // appear.
        write.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
        assertEquals("Thank you for your review.", ShadowToast.getTextOfLatestToast());
        tap(details, R.id.text_ratings_reviews);
        // The new review is listed under the signed-in customer's name with 4/5.
        assertTrue(message(dialog()).contains("Asha Patil (4/5)"));
    }

    @Test
    public void aGuestWhoWantsToWriteAReviewSignsInAndComesBackToWriteIt() {
        // No sign-in here. buildActivity keeps a controller, so the later intent can be delivered
        // to this same activity.
        App.returning();
        ActivityController<ProductDetailsActivity> controller = Robolectric.buildActivity(ProductDetailsActivity.class, row("42"));
        ProductDetailsActivity details = controller.setup().visible().get();
        Backend.settle();
        tap(details, R.id.text_ratings_reviews);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A guest asking to write is sent to the login screen instead of the writing dialog.
        Intent toLogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        Activity login = App.start(toLogin);
        ((EditText) login.findViewById(R.id.email_edittext)).setText("asha@example.com");
        ((EditText) login.findViewById(R.id.password_edittext)).setText("secret1");
        login.findViewById(R.id.custom_signin_button).performClick();
        Intent[] back = new Intent[1];
        // Backend.until repeats the check until an activity is started. The one-element array lets
        // the lambda keep the intent it finds, since a lambda can't assign a local.
        Backend.until(() -> (back[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // getIntExtra defaults to 0, so a missing FROM_FLAG fails this check.
        assertEquals(4, back[0].getIntExtra("FROM_FLAG", 0));
        // The intent goes to the same activity through newIntent, so the product stays loaded and
        // the write dialog follows.
        controller.newIntent(back[0]);
        Backend.settle();
        assertNotNull(dialog().findViewById(R.id.review_edittext));
        assertEquals("Alphonso Mango", text(details, R.id.product_name_textview));
    }

    @Test
    public void theImageZoomsAndIsSharedThroughTheFileProvider() {
        ProductDetailsActivity details = details("42");
        ViewPager images = details.productDetailsViewpager;
        // Tapping the first pager image shows the expanded view, and tapping that view hides it
        // again.
        images.getChildAt(0).findViewById(R.id.imageview).performClick();
        assertEquals(View.VISIBLE, details.expandedImageView.getVisibility());
        details.expandedImageView.performClick();
        assertEquals(View.GONE, details.expandedImageView.getVisibility());

        // Sharing waits until the product image holds a drawable whose class simple name is
        // PicassoDrawable.
        Backend.until(() -> details.productImageView.getDrawable() != null
                && details.productImageView.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        details.findViewById(R.id.share_layout).performClick();
        // Share starts a chooser, whose EXTRA_INTENT holds the share intent itself.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes as a content URI under the app's file provider authority, with the
        // product name as the text.
        assertEquals("in.wellerio.fileprovider", image.getAuthority());
        assertEquals("Alphonso Mango", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
