/*
 * Checks that choices made in the options sheet travel with add to cart. A signed-in user opens
 * the Grocery list and taps add on the first product. The app shows the options sheet, and after
 * the choices are made the server cart holds one line carrying the option map.
 */
package in.wellerio.reseller.product_details;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.google.gson.JsonParser;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.product_list.ProductListActivity;
import in.wellerio.reseller.product_list.Screens;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;
import stub.backend.Shop;

/** The options sheet of a product that needs options, from a list row's add button. */
@RunWith(RobolectricTestRunner.class)
public class ProductOptionsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    @Test
    public void theChosenRadioCheckboxAndSelectOptionsGoWithTheAddToCart() {
        App.signedIn();
        // The category name is passed with &amp; exactly as written, alongside category id "40".
        Intent grocery = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("categoryName", "Grocery &amp; Staples").putExtra("categoryId", "40");
        Activity list = App.start(grocery);
        Backend.settle();
        // Basmati Rice needs a pack: the shop refuses it without, and the app asks for its options.
        Screens.row(list.findViewById(R.id.product_listview), 0, R.id.add_cart_textview).performClick();
        Backend.settle();
        // The sheet is found in the support fragment manager by its fragment tag "TAG".
        DialogFragment sheet = (DialogFragment) ((AppCompatActivity) list).getSupportFragmentManager().findFragmentByTag("TAG");
        ViewGroup options = sheet.getView().findViewById(R.id.options_layout);
        // The options layout has four children.
        assertEquals(4, options.getChildCount());
        // The stored choice of the radio option is shown checked.
        assertEquals(39, ((RadioGroup) sheet.getView().findViewById(5)).getCheckedRadioButtonId());
        // View 41 is clicked, the value that later appears under option 227.
        sheet.getView().findViewById(41).performClick();
        // Clicking the fourth child of the options layout leads to the add checked below on the
        // server cart.
        options.getChildAt(3).performClick();
        Backend.settle();

        List<Shop.CartLine> cart = server.shop.customers.get("1").cart;
        assertEquals(1, cart.size());
        assertEquals("48", cart.get(0).product_id);
        // The option ids map to values: 226 to "39", the radio choice shown checked; 227 to the
        // array ["41"] from the clicked view; and 228 to "19". Gson compares the contents here,
        // not the order of the keys.
        assertEquals(new JsonParser().parse("{\"226\":\"39\",\"227\":[\"41\"],\"228\":\"19\"}"), cart.get(0).option);
    }
}
