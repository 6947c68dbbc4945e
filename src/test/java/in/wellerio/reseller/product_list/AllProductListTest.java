/*
 * Robolectric tests of the all-products list as each home-screen entry point opens it: the first
 * category row, the best-sellers rail's view-all link, the offers button of the bottom bar, and a
 * module rail's view-all link. Each test gets a new backend in setUp and reaches the list through
 * the Screens helpers. It then checks the header title and the names gathered by names(), which
 * keeps scrolling until enough rows have paged in.
 */
package in.wellerio.reseller.product_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The all-products screen for each of its sources, opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AllProductListTest {

    @Before
    public void setUp() {
        // Each test starts from the backend that Backend.fresh() sets up, so the page sizes and
        // names asserted below hold for every test.
        Backend.fresh();
    }

    private static String title(Activity list) {
        // These list screens show their title in the farmfresh_textview header.
        return ((TextView) list.findViewById(R.id.farmfresh_textview)).getText().toString();
    }

    /** The names of the first rows, once scrolling to the end has brought at least that many and the replies stopped. */
    private static List<String> names(Activity list, int expected) {
        RecyclerView rows = list.findViewById(R.id.all_product_recyclerview);
        // Each turn scrolls to the current last row, which is what makes the list ask for its next
        // page. The loop ends once the adapter holds at least expected rows.
        Backend.until(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return rows.getAdapter().getItemCount() >= expected;
        });
        // Lets any reply still in flight land before the rows are read.
        Backend.settle();
        return Screens.names(rows, expected);
    }

    /** The "view all" link of the home rail (best sellers or a module). */
    private static Activity viewAll(Activity home, int rails) {
        ViewGroup container = home.findViewById(rails);
        // rails is the id of a container whose first child is the rail; its view-all link is what
        // gets tapped.
        return Screens.open(container.getChildAt(0).findViewById(R.id.viewall_textview));
    }

    @Test
    public void theAllProductsCategoryPagesThroughEveryProduct() {
        RecyclerView categories = Screens.home().findViewById(R.id.category_recyclerview);
        // Row 0 of the home categories opens the All Products list.
        Activity list = Screens.open(Screens.row(categories, 0, R.id.parent_layout));
        assertTrue(list instanceof AllProductListActivity);
        assertEquals("All Products", title(list));
        // Six a page: the second page brings the last two.
        assertEquals(8, names(list, 8).size());
    }

    @Test
    public void bestSellersPageOnFromWhereThePreviousPageEnded() {
        Activity list = viewAll(Screens.home(), R.id.bestseller_layout);
        assertEquals(list.getString(R.string.best_sellers), title(list));
        // Seven names with six to a page: the seventh comes from the second page, so the order
        // shows paging picks up where the first page stopped.
        assertEquals(Arrays.asList("Alphonso Mango", "Banana Robusta", "Kiwi", "Spinach", "Tomato", "Basmati Rice", "Toor Dal"),
                names(list, 7));
    }

    @Test
    public void theOffersTabListsTheProductsOnSpecial() {
        Activity home = Screens.home();
        // Offers are reached from the bottom bar's discount button rather than from a rail.
        Activity list = Screens.open(home.findViewById(R.id.btndiscount));
        assertEquals("Offers", title(list));
        assertEquals(Arrays.asList("Alphonso Mango", "Dragon Fruit", "Toor Dal"), names(list, 3));
        // The opened list keeps the discount button checked in its own bottom bar.
        assertEquals(R.id.btndiscount, ((RadioGroup) list.findViewById(R.id.bottom_navigation)).getCheckedRadioButtonId());
    }

    @Test
    public void aHomeModuleListsItsProducts() {
        // The first child of the modules container is the "New launches" rail.
        Activity list = viewAll(Screens.home(), R.id.modules_layout);
        assertEquals("New launches", title(list));
        assertEquals(Arrays.asList("Kiwi", "Dragon Fruit", "Basmati Rice", "Toor Dal"), names(list, 4));
    }
}
