/*
 * Tests the category browser opened from the home screen's category button. categories() reaches
 * it through HomeTest helpers and Backend.settle, and row() gives the item view at an adapter
 * position. The first test checks the sub-category list and the product grid, which is sized to
 * every product on the server. It also checks expanding the first sub-category, and the intents
 * started by the second sub-category and by view all. The second test toggles a product's wishlist
 * button twice and expects an add, then a removal with a single toast.
 */
package in.wellerio.reseller.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.home.HomeTest;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.product_list.AllProductListActivity;
import in.wellerio.reseller.product_list.ProductListActivity;
import in.wellerio.reseller.App;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** The category browser, reached from the home screen's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    private static CategoryActivity categories() {
        // HomeTest.tap returns the intent the tap started; App.start turns it into the running
        // CategoryActivity.
        MainActivity home = HomeTest.home();
        CategoryActivity categories = (CategoryActivity) App.start(HomeTest.tap(home.findViewById(R.id.btnCategory)));
        Backend.settle();
        return categories;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position not yet laid out, so callers
        // use positions already on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theBrowserShowsSubCategoriesExpandsThemAndShowsAllProducts() {
        CategoryActivity screen = categories();
        RecyclerView subCategories = screen.findViewById(R.id.sub_category_recycler);
        assertEquals(3, subCategories.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.product_cardview).getVisibility());
        // The all-products card lists every product the server holds, not just one category's.
        assertEquals(server.shop.products().size(), ((RecyclerView) screen.findViewById(R.id.productRecyclerView)).getAdapter().getItemCount());

        // Seasonal Fruits has Mangoes and Bananas below it; opening it twice keeps one grid spacing.
        for (int i = 0; i < 3; i++) {
            // An odd number of taps ends expanded (open, close, open), so the grid checked below
            // is visible.
            HomeTest.tap(row(subCategories, 0).findViewById(R.id.expand_imageview));
        }
        RecyclerView grid = row(subCategories, 0).findViewById(R.id.sub_sub_category_recyclerview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        // The count would read 2 if each opening added its own spacing.
        assertEquals(1, grid.getItemDecorationCount());

        // The second row's expand icon starts ProductListActivity for category "29" instead of
        // expanding in place.
        Intent exotic = HomeTest.tap(row(subCategories, 1).findViewById(R.id.expand_imageview));
        assertEquals(ProductListActivity.class.getName(), exotic.getComponent().getClassName());
        assertEquals("29", exotic.getStringExtra("categoryId"));
        Intent all = HomeTest.tap(screen.findViewById(R.id.viewall_textview));
        assertEquals(AllProductListActivity.class.getName(), all.getComponent().getClassName());
    }

    @Test
    public void removingFromTheWishlistToastsOnce() {
        CategoryActivity screen = categories();
        RecyclerView products = screen.findViewById(R.id.productRecyclerView);
        // The first tap adds the product to customer "1"'s wishlist on the server.
        HomeTest.tap(row(products, 0).findViewById(R.id.wishlist_imagebutton));
        Backend.settle();
        assertEquals(1, server.shop.customers.get("1").wishlist.size());

        // Counts toasts shown so far, so the check below isolates the removal: exactly one more.
        int toasts = ShadowToast.shownToastCount();
        HomeTest.tap(row(products, 0).findViewById(R.id.wishlist_imagebutton));
        Backend.settle();
        assertTrue(server.shop.customers.get("1").wishlist.isEmpty());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}
