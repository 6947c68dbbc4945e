/*
 * Tests the category product list, reached by tapping a home category or by starting
 * ProductListActivity with categoryId and categoryName extras. They cover the sub-category chips
 * and the lower all-products card, and the sort sheet both before and after the screen is
 * recreated. They also cover the list/grid toggle and its carry-over to the next list, and paging
 * at the bottom of the nested scroll view, including a failed page hiding its spinner. The helpers
 * share one order: sign in, start the screen, then Backend.settle() so the replies are in before
 * anything is asserted.
 */
package in.wellerio.reseller.product_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The category product list, reached from a home category. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    @Before
    public void setUp() {
        Backend.fresh();
    }

    /** The home screen's "Fruits" category, tapped. */
    private static Activity fruits() {
        RecyclerView categories = Screens.home().findViewById(R.id.category_recyclerview);
        // Row 1 of the home categories is Fruits; row 0 is All Products.
        return Screens.open(Screens.row(categories, 1, R.id.parent_layout));
    }

    /** A signed-in user's list of the category, opened as a category row opens it. */
    private static Activity category(String id, String name) {
        App.signedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class);
        intent.putExtra("categoryName", name);
        intent.putExtra("categoryId", id);
        Activity list = App.start(intent);
        Backend.settle();
        return list;
    }

    private static RecyclerView products(Activity list) {
        return list.findViewById(R.id.product_listview);
    }

    /** Scrolls the page to its very bottom, where the list asks for its next page. */
    private static void scrollToBottom(Activity list) {
        NestedScrollView page = list.findViewById(R.id.nested_scrollview);
        // The bottom offset is the content height minus the viewport height. Scrolling that far is
        // what makes the list ask for its next page.
        page.scrollTo(0, page.getChildAt(0).getMeasuredHeight() - page.getMeasuredHeight());
    }

    @Test
    public void aHomeCategoryListsItsProductsSubCategoriesAndOtherProducts() {
        Activity list = fruits();
        assertEquals("Fruits", ((TextView) list.findViewById(R.id.farmfresh_textview)).getText().toString());
        assertEquals(Arrays.asList("Alphonso Mango", "Banana Robusta", "Kiwi", "Dragon Fruit"), Screens.names(products(list)));
        // Fruits has two sub-category chips.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.category_list_recycler_view)).getAdapter().getItemCount());
        // Fewer than six rows: the lower card offers every product.
        assertEquals(8, ((RecyclerView) list.findViewById(R.id.all_product_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void theSortSheetReordersTheList() {
        Activity list = category("27", "Fruits");
        list.findViewById(R.id.filter_textview).performClick();
        // Idling commits the sheet's fragment transaction, so it can be found by the "SORT" tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) ((AppCompatActivity) list).getSupportFragmentManager().findFragmentByTag("SORT");
        ListView sorts = sheet.getView().findViewById(R.id.sort_listview);
        // Position 2 of the sort list gives the names from Z to A.
        sorts.performItemClick(null, 2, 2);
        Backend.settle();
        assertEquals(Arrays.asList("Kiwi", "Dragon Fruit", "Banana Robusta", "Alphonso Mango"), Screens.names(products(list)));
        // Picking a sort also dismisses the sheet.
        assertNull(((AppCompatActivity) list).getSupportFragmentManager().findFragmentByTag("SORT"));

        // The sheet open again when the screen turns: the system makes both anew.
        list.findViewById(R.id.filter_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet open before recreate() is restored on the new activity, so it is looked up
        // there and not on the old one.
        AppCompatActivity turned = (AppCompatActivity) App.controller(list).recreate().get();
        Backend.settle();
        sheet = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("SORT");
        ((ListView) sheet.getView().findViewById(R.id.sort_listview)).performItemClick(null, 1, 1);
        Backend.settle();
        // Position 1 gives the names from A to Z, applied to the recreated screen's list.
        assertEquals(Arrays.asList("Alphonso Mango", "Banana Robusta", "Dragon Fruit", "Kiwi"), Screens.names(products(turned)));
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("SORT"));
    }

    @Test
    public void theLayoutButtonSwitchesBetweenListAndGrid() {
        Activity list = category("27", "Fruits");
        // A new backend opens the list with a linear layout.
        assertTrue(!(products(list).getLayoutManager() instanceof GridLayoutManager));
        list.findViewById(R.id.changelayout_button).performClick();
        // Idles so the tap's layout change is applied before the layout manager is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(products(list).getLayoutManager() instanceof GridLayoutManager);
        // The choice is kept: the next list opens as a grid.
        assertTrue(products(category("33", "Vegetables")).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void aSubCategoryChipOpensItsOwnList() {
        RecyclerView chips = category("27", "Fruits").findViewById(R.id.category_list_recycler_view);
        // The first chip of Fruits is Seasonal Fruits, which opens its own list with two products.
        Activity seasonal = Screens.open(Screens.row(chips, 0, R.id.category_name_textview));
        assertEquals("Seasonal Fruits", ((TextView) seasonal.findViewById(R.id.farmfresh_textview)).getText().toString());
        assertEquals(Arrays.asList("Alphonso Mango", "Banana Robusta"), Screens.names(products(seasonal)));
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPage() {
        Activity list = category("20", "All Products");
        // Category 20 holds eight products, so the first page shows six.
        assertEquals(6, products(list).getAdapter().getItemCount());
        scrollToBottom(list);
        // Scrolling brings the second page, with the last two products: 6 + 2 = 8.
        Backend.until(() -> products(list).getAdapter().getItemCount() == 8);
        Backend.settle();
        // The paging spinner is hidden once the last page arrives.
        assertEquals(View.GONE, ((ProductListActivity) list).progressBar.getVisibility());
    }

    @Test
    public void aPageThatFailsToArriveHidesThePagingSpinner() {
        Activity list = category("27", "Fruits");
        scrollToBottom(list);
        // The spinner shows while the next-page request is pending.
        assertEquals(View.VISIBLE, ((ProductListActivity) list).progressBar.getVisibility());
        // What NetworkManager passes on when the page request fails in transport.
        ProductListManager.getInstance().onNetworkResponseFailed("No connection", 15);
        // A failed page hides the spinner and shows its message as a toast.
        assertEquals(View.GONE, ((ProductListActivity) list).progressBar.getVisibility());
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
    }
}
