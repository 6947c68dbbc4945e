/*
 * Tests the list that a PRODUCTS_LIST push opens, where the extra is a JSON array of product ids.
 * open() signs in, starts NotificationProductListActivity with that extra and waits for the
 * replies. One test checks that known ids become rows and an unknown id is dropped but still
 * counted toward hiding the spinner. The other checks that tapping add-to-cart on a product the
 * shop refuses without its options leaves the row count unchanged.
 */
package in.wellerio.reseller.product_list;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product list of a PRODUCTS_LIST push, opened as its notification opens it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationProductListTest {

    @Before
    public void setUp() {
        Backend.fresh();
    }

    /** The list that a signed-in user's push of these product ids opens. */
    private static NotificationProductListActivity open(String products) {
        App.signedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationProductListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("PRODUCTS_LIST", products);
        NotificationProductListActivity list = (NotificationProductListActivity) App.start(intent);
        Backend.settle();
        return list;
    }

    @Test
    public void itListsEachProductOfThePushAndCountsTheOnesThatFail() {
        // Two known ids and 999, which matches no product and so yields no row.
        NotificationProductListActivity list = open("[\"42\",\"45\",\"999\"]");
        RecyclerView rows = list.findViewById(R.id.all_product_recyclerview);
        // Rows are compared as a set, and found below with indexOf, because the test does not rely
        // on the order in which the rows arrive.
        assertEquals(new HashSet<>(Arrays.asList("Alphonso Mango", "Dragon Fruit")), new HashSet<>(Screens.names(rows)));
        // The unknown product is counted too, so the spinner goes once all three answered.
        assertEquals(View.GONE, list.progressBar.getVisibility());
        int dragonFruit = Screens.names(rows).indexOf("Dragon Fruit");
        assertEquals("Out Of Stock", ((TextView) Screens.row(rows, dragonFruit, R.id.stock_textview)).getText().toString());
        // With two rows, 1 - dragonFruit is the other row's index (0 gives 1, 1 gives 0). That
        // in-stock product hides its stock layout.
        assertEquals(View.GONE, Screens.row(rows, 1 - dragonFruit, R.id.stock_layout).getVisibility());
    }

    @Test
    public void aProductTheShopRefusesWithoutItsOptionsKeepsItsOneRow() {
        NotificationProductListActivity list = open("[\"48\",\"42\"]");
        RecyclerView rows = list.findViewById(R.id.all_product_recyclerview);
        // Tapping add-to-cart on the product that needs options makes the shop refuse the cart
        // request.
        Screens.row(rows, Screens.names(rows).indexOf("Basmati Rice"), R.id.add_cart_textview).performClick();
        Backend.settle();
        // The refusal must neither add nor drop a row: the count stays at the two pushed ids.
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
